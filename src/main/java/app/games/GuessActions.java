/*
 * Turns one GameViewModel call into a no-argument action chosen by $switch: a spin with true or
 * false, a higher or lower guess, a hint request, or, for any other value, a status reload with
 * false. Only case 4 reads the UI state before acting.
 */
package app.games;

import androidx.lifecycle.p0_2;
import app.suspend.ActionSuspendLambda;

public final class GuessActions implements ok.a_2 {
    public final int $switch;
    public final GameViewModel $viewModel;

    public GuessActions(GameViewModel gameViewModel, int n) {
        this.$switch = n;
        this.$viewModel = gameViewModel;
    }

    @Override
    public final Object a() {
        int $switch = this.$switch;
        switch ($switch) {
            case 0:
                this.$viewModel.spinWheel(true);
                break;
            case 1:
                this.$viewModel.spinWheel(false);
                break;
            case 2:
                this.$viewModel.submitHigherLowerGuess("higher");
                break;
            case 3:
                this.$viewModel.submitHigherLowerGuess("lower");
                break;
            case 4: {
                GameViewModel gameViewModel = this.$viewModel;
                AnimeGuessState session = gameViewModel.getUiState().session;
                // Request a hint only while a round is running and no other action is pending.
                if (session != null && session.status.equals("playing") && gameViewModel.getUiState().pendingAction == null) {
                    // The copy holding "guess-hint" is stored before on.h.c receives the
                    // ActionSuspendLambda. That lambda gets the session read above, not a fresh
                    // read.
                    gameViewModel.setUiState(GameUiState.copy$default(gameViewModel.getUiState(), false, null, null, null, "guess-hint", null, null, null, null, null, null,
                            null, null, null, null, null, null, null, 1048555));
                    on.h.c(p0_2.h(gameViewModel), null, new ActionSuspendLambda(gameViewModel, session, null, 9), 3);
                }
                // When the guard fails, for example because the session is null or the status is
                // not "playing", nothing changes.
                return yj.b0_2.a;
            }
            default:
                this.$viewModel.loadGameStatus(false);
                break;
        }
        return yj.b0_2.a;
    }
}
