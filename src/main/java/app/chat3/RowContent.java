/*
 * Compose content function that forwards two booleans and three callbacks, in constructor order,
 * to ActionConstants.controlRow with the current Composer.
 */
package app.chat3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class RowContent implements Function2 {
    public final boolean expanded;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onFirst;
    public final kotlin.jvm.functions.Function0 onSecond;
    public final kotlin.jvm.functions.Function0 onThird;

    public RowContent(boolean expanded, boolean enabled, kotlin.jvm.functions.Function0 onFirst, kotlin.jvm.functions.Function0 onSecond, kotlin.jvm.functions.Function0 onThird, int i) {
        this.expanded = expanded;
        this.enabled = enabled;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The caller's flags are unboxed but not used; controlRow always receives g1.t_2.L(385).
        int changedFlags = g1.t_2.L(385);
        // The three Function0 arguments share a type, so swapping onFirst, onSecond or onThird
        // would compile and change which callback controlRow gets in each position.
        ActionConstants.controlRow(this.expanded, this.enabled, this.onFirst, this.onSecond, this.onThird, composer, changedFlags);
        return yj.b0_2.a;
    }
}
