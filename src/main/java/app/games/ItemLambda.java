/*
 * Adapts a title, value, color and modifier into a Composer-and-Integer function. $switch 0 draws
 * them with statItem, and any other value draws them with infoRow. Both branches pass the same
 * arguments in the same order.
 */
package app.games;

import androidx.compose.runtime.Composer;
import app.settings.ProfileScreenKt;
import kotlin.jvm.functions.Function2;

public final class ItemLambda implements Function2 {
    public final int $switch;
    public final String $title;
    public final String $value;
    public final long $color;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $$changed;

    /**
     * The fifth parameter, n, becomes $$changed, and the sixth, n2, becomes $switch.
     */
    public ItemLambda(String string, String string2, long l, androidx.compose.ui.Modifier modifier, int n, int n2) {
        this.$switch = n2;
        this.$title = string;
        this.$value = string2;
        this.$color = l;
        this.$modifier = modifier;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.$switch) {
            case 0: {
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                // The incoming Integer is not used. The stored $$changed is ORed with 1 before it
                // goes through g1.t_2.L, so 6 becomes 7.
                int changed = g1.t_2.L(this.$$changed | 1);
                EpisodeNavigator.statItem(this.$title, this.$value, this.$color, this.$modifier, composer, changed);
                break;
            }
            default: {
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                int changed = g1.t_2.L(this.$$changed | 1);
                ProfileScreenKt.infoRow(this.$title, this.$value, this.$color, this.$modifier, composer, changed);
                break;
            }
        }
        return yj.b0_2.a;
    }
}
