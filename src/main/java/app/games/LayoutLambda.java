/*
 * Draws the game header when $switch is 0 and the footer for any other value. Both branches pass
 * the stored GameUiState and $$changed ORed with 1 through g1.t_2.L.
 */
package app.games;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class LayoutLambda implements Function2 {
    public final int $switch;
    public final GameUiState $uiState;
    public final int $$changed;

    public LayoutLambda(GameUiState gameUiState, int n, int n2) {
        this.$switch = n2;
        this.$uiState = gameUiState;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int $switch = this.$switch;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch ($switch) {
            case 0:
                EpisodeNavigator.gameHeader(this.$uiState, composer, g1.t_2.L(this.$$changed | 1));
                break;
            default:
                EpisodeNavigator.gameFooter(this.$uiState, composer, g1.t_2.L(this.$$changed | 1));
                break;
        }
        return yj.b0_2.a;
    }
}
