/*
 * Calls ProfileScreenKt.DpSpacer with the stored $dp, flags from g1.t_2.L(7) and the Composer
 * passed as first argument. The Integer second argument is only null-checked through getClass.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class DpLambda implements Function2 {
    public final float $dp;

    public DpLambda(int classId, float dp) {
        this.$dp = dp;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = g1.t_2.L(7);
        ProfileScreenKt.DpSpacer(this.$dp, composer, changed);
        return yj.b0_2.a;
    }
}
