/*
 * Renders one of seven game sections from a GameViewModel and GameUiState captured at
 * construction, as a function of a Composer and an Integer. $switch values 0 to 5 each pick one
 * section, and any other value shows the rules. Every branch passes the same view model, the same
 * state and $$changed ORed with 1.
 */
package app.games;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {
    public final int $switch;
    public final GameViewModel $viewModel;
    public final GameUiState $uiState;
    public final int $$changed;

    /**
     * The third parameter, n, is $$changed and the fourth, n2, is $switch. Swapping them would
     * pick the wrong section.
     */
    public RecomposeLambda(GameViewModel gameViewModel, GameUiState gameUiState, int n, int n2) {
        this.$switch = n2;
        this.$viewModel = gameViewModel;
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
                EpisodeNavigator.wheelGameSection($viewModel, $uiState, composer, g1.t_2.L($$changed | 1));
                break;
            case 1:
                EpisodeNavigator.higherLowerSection($viewModel, $uiState, composer, g1.t_2.L($$changed | 1));
                break;
            case 2:
                EpisodeNavigator.guessGameSection($viewModel, $uiState, composer, g1.t_2.L($$changed | 1));
                break;
            case 3:
                EpisodeNavigator.minesGameSection($viewModel, $uiState, composer, g1.t_2.L($$changed | 1));
                break;
            case 4:
                EpisodeNavigator.gameHistorySection($viewModel, $uiState, composer, g1.t_2.L($$changed | 1));
                break;
            case 5:
                EpisodeNavigator.gameStatusSection($viewModel, $uiState, composer, g1.t_2.L($$changed | 1));
                break;
            default:
                EpisodeNavigator.gameRulesSection($viewModel, $uiState, composer, g1.t_2.L($$changed | 1));
                break;
        }
        return yj.b0_2.a;
    }
}
