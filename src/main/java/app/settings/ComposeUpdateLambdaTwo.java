/*
 * Holds the arguments of ProfileScreenKt.AvatarSection and replays that call when invoked with a
 * Composer and an Integer. Both switch branches make the same call with the same arguments, so
 * classId does not change the outcome.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ComposeUpdateLambdaTwo implements Function2 {
    public final int classId;
    public final int $$changed;
    public final int $$changed1;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 handler;
    public final kotlin.jvm.functions.Function0 action;
    public final SettingsUiState state;

    /**
     * callback maps to action and function1 to handler; i becomes $$changed and i2 becomes
     * $$changed1.
     */
    public ComposeUpdateLambdaTwo(SettingsUiState settingsUiState, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function1 function1, boolean z, int i, int i2, int classId) {
        this.classId = classId;
        this.state = settingsUiState;
        this.action = callback;
        this.handler = function1;
        this.enabled = z;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                // Only $$changed gets its low bit set before g1.t_2.L, so 0 becomes 1. $$changed1
                // is passed through unchanged as the last argument.
                int changed = g1.t_2.L(this.$$changed | 1);
                ProfileScreenKt.AvatarSection(this.state, this.action, this.handler, this.enabled, composer, changed, this.$$changed1);
                break;
            default:
                Composer composer2 = (Composer) obj;
                Integer num2 = (Integer) obj2;
                num2.intValue();
                int changed2 = g1.t_2.L(this.$$changed | 1);
                ProfileScreenKt.AvatarSection(this.state, this.action, this.handler, this.enabled, composer2, changed2, this.$$changed1);
                break;
        }
        return yj.b0_2.a;
    }
}
