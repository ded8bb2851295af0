/*
 * Stores the arguments of LevelUiKt.showNameColorSection and replays that call when invoked with a
 * Composer.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ServerSettingsLambda implements Function2 {
    public final int $$changed;
    public final boolean enabled;
    public final boolean visible;
    public final boolean loading;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function0 onClick;
    public final String text;

    /**
     * z2 becomes loading and z3 becomes visible; the call passes them in that order after onClick.
     */
    public ServerSettingsLambda(String str, boolean z, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 callback, boolean z2, boolean z3, int i) {
        this.text = str;
        this.enabled = z;
        this.onChange = function1;
        this.onClick = callback;
        this.loading = z2;
        this.visible = z3;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unused apart from unboxing. The stored flags get their low bit
        // set before g1.t_2.L, so 2 becomes 3.
        int changed = g1.t_2.L(this.$$changed | 1);
        LevelUiKt.showNameColorSection(this.text, this.enabled, this.onChange, this.onClick, this.loading, this.visible, composer, changed);
        return yj.b0_2.a;
    }
}
