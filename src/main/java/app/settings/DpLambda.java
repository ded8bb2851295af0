package app.settings;

import kotlin.jvm.functions.Function2;

public final class DpLambda implements Function2 {
    public final float $dp;

    /**
     * classId is accepted but not stored. Every instance calls DpSpacer with the fixed flags 7.
     */
    public DpLambda(int classId, float dp) {
        this.$dp = dp;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        g1.s_2 composer = (g1.s_2) obj;
        ((Integer) obj2).getClass();
        int changed = g1.t_2.L(7);
        ProfileScreenKt.DpSpacer(this.$dp, composer, changed);
        return yj.b0_2.a;
    }
}
