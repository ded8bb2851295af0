/*
 * Stores the arguments of ProfileScreenKt.TrackerSyncSection and replays that call when invoked
 * with a Composer. The eight Function0 actions, the Function1 handler and the state are passed on
 * in constructor order, so swapping two constructor arguments swaps them in the call too.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ProfileCardLambda implements Function2 {
    public final SettingsUiState state;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final kotlin.jvm.functions.Function0 thirdAction;
    public final kotlin.jvm.functions.Function0 fourthAction;
    public final kotlin.jvm.functions.Function0 fifthAction;
    public final kotlin.jvm.functions.Function0 sixthAction;
    public final kotlin.jvm.functions.Function0 seventhAction;
    public final kotlin.jvm.functions.Function0 eighthAction;
    public final kotlin.jvm.functions.Function1 handler;
    public final int $$changed;

    /**
     * callback through callback8 map in order to firstAction through eighthAction; function1
     * becomes handler and i becomes the stored $$changed flags.
     */
    public ProfileCardLambda(SettingsUiState settingsUiState, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2, kotlin.jvm.functions.Function0 callback3, kotlin.jvm.functions.Function0 callback4, kotlin.jvm.functions.Function0 callback5, kotlin.jvm.functions.Function0 callback6, kotlin.jvm.functions.Function0 callback7, kotlin.jvm.functions.Function0 callback8, kotlin.jvm.functions.Function1 function1, int i) {
        this.state = settingsUiState;
        this.firstAction = callback;
        this.secondAction = callback2;
        this.thirdAction = callback3;
        this.fourthAction = callback4;
        this.fifthAction = callback5;
        this.sixthAction = callback6;
        this.seventhAction = callback7;
        this.eighthAction = callback8;
        this.handler = function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is only unboxed, and a null one throws NullPointerException. 1 is
        // ORed into $$changed before g1.t_2.L, so 6 becomes 7.
        int changed = g1.t_2.L(this.$$changed | 1);
        ProfileScreenKt.TrackerSyncSection(this.state, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, this.eighthAction, this.handler, composer, changed);
        return yj.b0_2.a;
    }
}
