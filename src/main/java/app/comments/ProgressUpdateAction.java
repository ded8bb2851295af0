/*
 * Starts a background progress sync from the view model's scope: kind 0 checks isSyncingMal and
 * passes mode 1, and any other kind checks isSyncingAnilist and passes mode 0. The sync is
 * launched only when the view model has an auth token source and the matching flag is false. It
 * receives that source, start, the current episode number and end.
 */
package app.comments;

import androidx.lifecycle.ViewModelKt;
import app.chat.AuthTokenSource;
import core.Unit2;
import coroutinecore.CoroutineLauncher;
import kotlinx.coroutines.flow.MutableStateFlow;
import functions.Callback;

public final class ProgressUpdateAction implements Callback {
    @Override
    public Object run() {
        switch (this.kind) {
            case 0:
                // Unboxing start throws NullPointerException when it is null; end is passed boxed
                // and may be null.
                int episodeNumber = this.start.intValue();
                WatchViewModel watchViewModel = this.owner;
                MutableStateFlow _uiState = watchViewModel._uiState;
                AuthTokenSource value = watchViewModel.authTokenSource;
                // The flag is read from the current state, so a run while it is set launches
                // nothing; this action never sets the flag itself.
                if (value != null && !((WatchUiState) _uiState.getValue()).isSyncingMal) {
                    // The UI state is read again for the current episode number, so that value can
                    // differ from the state checked above if it changed in between.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(watchViewModel), null, new MediaSyncLambda(watchViewModel, value, episodeNumber, ((WatchUiState) _uiState.getValue()).currentEpisodeNumber, this.end, null, 1), 3);
                }
                return Unit2.INSTANCE;
            default:
                int i = this.start.intValue();
                WatchViewModel watchViewModel2 = this.owner;
                MutableStateFlow _uiState2 = watchViewModel2._uiState;
                AuthTokenSource value2 = watchViewModel2.authTokenSource;
                if (value2 != null && !((WatchUiState) _uiState2.getValue()).isSyncingAnilist) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(watchViewModel2), null, new MediaSyncLambda(watchViewModel2, value2, i, ((WatchUiState) _uiState2.getValue()).currentEpisodeNumber, this.end, null, 0), 3);
                }
                return Unit2.INSTANCE;
        }
    }
    public final int kind;
    public final WatchViewModel owner;
    public final Integer start;
    public final Integer end;
    public ProgressUpdateAction(WatchViewModel owner, Integer start, Integer end, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.start = start;
        this.end = end;
    }
}
