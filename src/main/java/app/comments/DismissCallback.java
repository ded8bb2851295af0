/*
 * Handles a boolean callback by hiding the shared visible state and then starting playback through
 * EpisodeListBar.playEpisode. It passes along the captured stream, view model, ids, flag, callback
 * and pending state.
 */
package app.comments;

import androidx.compose.runtime.MutableState;
import app.callbacks.Callback;
import app.callbacks.Function12;
import app.core.Unit2;

public final class DismissCallback implements Function12 {
    public final MutableState visible;
    public final WatchDownloadStream viewState;
    public final WatchUiState viewModel;
    public final String animeId;
    public final String title;
    public final boolean dismissable;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final MutableState pending;

    public DismissCallback(MutableState visible, WatchDownloadStream viewState, WatchUiState viewModel, String animeId, String title, boolean dismissable, kotlin.jvm.functions.Function0 onDismiss, MutableState pending) {
        this.visible = visible;
        this.viewState = viewState;
        this.viewModel = viewModel;
        this.animeId = animeId;
        this.title = title;
        this.dismissable = dismissable;
        this.onDismiss = onDismiss;
        this.pending = pending;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        Boolean visibility = false;
        // visible is cleared before playEpisode runs, so the new value is already in place when
        // playback starts.
        visible.setValue(visibility);
        EpisodeListBar.playEpisode(viewState, viewModel, animeId, title, dismissable, onDismiss, pending);
        return Unit2.INSTANCE;
    }
}
