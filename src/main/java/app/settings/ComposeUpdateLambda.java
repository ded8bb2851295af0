/*
 * Wraps a call to one of two ProfileScreenKt composables as a (Composer, Integer) function. A
 * classId of 0 selects downloadsSection and any other value selects storageManagement. Both
 * receive the same stored state, the two actions, content, the two handlers and the $$changed
 * flags with the low bit set, so each instance re-runs the section it was built for.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ComposeUpdateLambda implements Function2 {
    public final int $$changed;
    public final int classId;
    public final Function2 content;
    public final kotlin.jvm.functions.Function1 firstHandler;
    public final kotlin.jvm.functions.Function1 secondHandler;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final SettingsUiState state;

    /**
     * The arguments arrive in a different order from the fields: the two Function0 callbacks come
     * before content, and classId comes last.
     */
    public ComposeUpdateLambda(SettingsUiState settingsUiState, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2, Function2 function2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, int i, int classId) {
        this.classId = classId;
        this.state = settingsUiState;
        this.firstAction = callback;
        this.secondAction = callback2;
        this.content = function2;
        this.firstHandler = function1;
        this.secondHandler = function12;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is only unboxed and never used, and a null there throws
                // NullPointerException. 1 is ORed into the stored flags before g1.t_2.L, so 4
                // becomes 5.
                int changed = g1.t_2.L(this.$$changed | 1);
                ProfileScreenKt.downloadsSection(this.state, this.firstAction, this.secondAction, this.content, this.firstHandler, this.secondHandler, composer, changed);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = g1.t_2.L(this.$$changed | 1);
                ProfileScreenKt.storageManagement(this.state, this.firstAction, this.secondAction, this.content, this.firstHandler, this.secondHandler, composer2, changed2);
                break;
        }
        return yj.b0_2.a;
    }
}
