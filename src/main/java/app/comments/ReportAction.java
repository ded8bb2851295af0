/*
 * Two report actions on the view model: kind 0 marks loading and clears any previous report
 * status. Any other kind clears loading and picks an id, then either stores an error message in
 * the UI state or launches the report task in the view model's scope with that id and the current
 * episode number.
 */
package app.comments;

import androidx.compose.runtime.MutableState;
import com.gallavex.belvirel.data.models.AnimeItem;
import com.gallavex.belvirel.data.models.WatchInfoResponse;

import androidx.lifecycle.ViewModelKt;
import app.chat.GameCoroutine;
import core.Unit2;
import coroutinecore.CoroutineLauncher;
import kotlinx.coroutines.flow.MutableStateFlow;
import functions.Callback;

public final class ReportAction implements Callback {
    @Override
    public Object run() {
        switch (this.kind) {
            case 0:
                this.loadingState.setValue(true);
                this.owner.setReportStatus(null);
                return Unit2.INSTANCE;
            default:
                // Loading is cleared before validation, so it is off whether the id check fails or
                // the task is launched.
                this.loadingState.setValue(false);
                MutableStateFlow _uiState = this.owner._uiState;
                WatchUiState watchUiState = (WatchUiState) _uiState.getValue();
                // A streamingAnilistId that is set but not positive is kept, and then fails the
                // check below instead of falling back.
                Integer reportId = watchUiState.streamingAnilistId;
                WatchInfoResponse data = watchUiState.episodeData;
                // Fall back to the anime's AniList id, then to the response's own one
                if (reportId == null) {
                    reportId = null;
                    // Example: streamingAnilistId null, anime id 0 and response id 21 give 21;
                    // anime id 0 with a null response id leave reportId null.
                    if (data != null) {
                        AnimeItem anime = data.getAnime();
                        if (anime != null) {
                            Integer anilistId = anime.getAnilistId();
                            if (anilistId != null && anilistId.intValue() > 0) {
                                reportId = anilistId;
                            }
                        }
                        if (reportId == null) {
                            Integer anilistId2 = data.getAnilistId();
                            if (anilistId2 != null && anilistId2.intValue() > 0) {
                                reportId = anilistId2;
                            } else {
                                reportId = null;
                            }
                        }
                    }
                }
                int episodeNumber = watchUiState.currentEpisodeNumber;
                // Both the id and the episode number must be positive.
                if (reportId == null || reportId.intValue() <= 0 || episodeNumber <= 0) {
                    WatchUiState watchUiState2;
                    // Retry until the error message is stored without losing a concurrent update
                    do {
                        watchUiState2 = (WatchUiState) _uiState.getValue();
                    } while (!_uiState.compareAndSet(watchUiState2, watchUiState2.withStatusMessage("Missing AniList ID for report")));
                } else {
                    // The task receives the chosen id and the episode number read from the same
                    // state value that passed validation.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this.owner), null, new GameCoroutine(this.owner, reportId, episodeNumber, null, 8), 3);
                }
                return Unit2.INSTANCE;
        }
    }
    public final int kind;
    public final WatchViewModel owner;
    public final MutableState loadingState;
    public ReportAction(WatchViewModel owner, MutableState ownerstate, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.loadingState = ownerstate;
    }
}
