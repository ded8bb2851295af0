/*
 * Runs one of two actions on an AnimeDetailViewModel. Variants 0 and 1 call loadAnilistData. Any
 * other variant hands a CoroutineTask to on.h.c, scoped by androidx.lifecycle.p0_2.h of the view
 * model. It does so only when the view model's animeId and the current UI state's anisurgeId and
 * details are all non-null.
 */
package app.ui5;

import app.chat.CoroutineTask;

import com.gallavex.belvirel.data.models.AnimeDetails;

public final class ViewModelAction implements ok.a_2 {
    // Selects which action body runs.
    public final int variant;
    public final AnimeDetailViewModel viewModel;

    public ViewModelAction(AnimeDetailViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                this.viewModel.loadAnilistData();
                break;
            case 1:
                this.viewModel.loadAnilistData();
                break;
            default: {
                AnimeDetailViewModel animeDetailViewModel = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow uiState = animeDetailViewModel.mutableUiState;
                String animeId = animeDetailViewModel.animeId;
                if (animeId != null) {
                    // The UI state is read once for anisurgeId and again for details. A null at
                    // any of the three checks returns without doing anything.
                    String anisurgeId = ((AnimeInfoUiState) uiState.getValue()).anisurgeId;
                    if (anisurgeId != null) {
                        AnimeDetails details = ((AnimeInfoUiState) uiState.getValue()).details;
                        if (details != null) {
                            on.h.c(androidx.lifecycle.p0_2.h(animeDetailViewModel), null, new CoroutineTask(animeDetailViewModel, animeId, anisurgeId, details, null, 19), 3);
                        }
                    }
                }
                return yj.b0_2.a;
            }
        }
        return yj.b0_2.a;
    }
}
