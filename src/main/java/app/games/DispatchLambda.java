/*
 * Wraps a Function0 callback as a Composer-and-Integer function that forwards it to refreshButton,
 * BuyBerriesSection or LevelUpDialog.show, picked by $switch.
 */
package app.games;

import androidx.compose.runtime.Composer;
import app.settings.LevelUpDialog;
import app.settings.StoreComponents;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    public final int $switch;
    public final int $$changed;
    public final kotlin.jvm.functions.Function0 $tmp0;

    /**
     * Always selects the LevelUpDialog branch (2). n2 is not stored.
     */
    public DispatchLambda(int n, kotlin.jvm.functions.Function0 callback, int n2) {
        this.$switch = 2;
        this.$$changed = n;
        this.$tmp0 = callback;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int $switch = this.$switch;
        Composer composer = (Composer) object;
        Integer changed = (Integer) object2;
        switch ($switch) {
            case 0:
                changed.intValue();
                EpisodeNavigator.refreshButton(this.$tmp0, composer, g1.t_2.L(this.$$changed | 1));
                break;
            case 1:
                changed.intValue();
                StoreComponents.BuyBerriesSection(this.$tmp0, composer, g1.t_2.L(this.$$changed | 1));
                break;
            default:
                changed.getClass();
                // Unlike cases 0 and 1, $$changed is the dialog's first argument here, and the
                // last argument is the fixed L(49).
                LevelUpDialog.show(this.$$changed, this.$tmp0, composer, g1.t_2.L(49));
                break;
        }
        return yj.b0_2.a;
    }

    /**
     * Takes $switch from n2. Values 0 and 1 pick their own branches, and any other value falls to
     * the default.
     */
    public DispatchLambda(kotlin.jvm.functions.Function0 callback, int n, int n2) {
        this.$switch = n2;
        this.$tmp0 = callback;
        this.$$changed = n;
    }
}
