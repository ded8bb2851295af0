/*
 * Turns a label, an enabled flag, a modifier and a click callback into a Composer-and-Integer
 * function. $switch 0 draws gameButton and any other value draws choiceButton, both with identical
 * arguments in identical order.
 */
package app.games;

import androidx.compose.runtime.Composer;
import app.settings.ProfileScreenKt;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final int $switch;
    public final String $value;
    public final boolean $enabled;
    public final androidx.compose.ui.Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final int $$changed;

    /**
     * n becomes $$changed and n2 selects the branch. The click callback is only stored here and
     * passed on to the button.
     */
    public TextLambda(String string, boolean z, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, int n, int n2) {
        this.$switch = n2;
        this.$value = string;
        this.$enabled = z;
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.$switch) {
            case 0: {
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                // The incoming Integer is cast and checked for null but otherwise unused.
                // $$changed 2 becomes 3 before g1.t_2.L.
                int changed = g1.t_2.L(this.$$changed | 1);
                EpisodeNavigator.gameButton(this.$value, this.$enabled, this.$modifier, this.$onClick, composer, changed);
                break;
            }
            default: {
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                int changed = g1.t_2.L(this.$$changed | 1);
                ProfileScreenKt.choiceButton(this.$value, this.$enabled, this.$modifier, this.$onClick, composer, changed);
                break;
            }
        }
        return yj.b0_2.a;
    }
}
