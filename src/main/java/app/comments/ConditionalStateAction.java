/*
 * Runs as a no-argument callback that starts episode playback through EpisodeListBar.playEpisode
 * only after two permission checks pass. Storage permission is checked before notification
 * permission. When one is missing, its MutableState flag is set to true and nothing else happens.
 * With no download stream, the call does nothing at all.
 */
package app.comments;

import androidx.compose.runtime.MutableState;
import app.download.MediaHelper;
import app.functions.Callback;
import kotlin.Unit;

public final class ConditionalStateAction implements Callback<Unit> {
    public final WatchDownloadStream controller;
    public final MutableState firstFlag;
    public final MutableState secondFlag;
    public final WatchUiState state;
    public final String url;
    public final String title;
    public final boolean isEnabled;
    public final kotlin.jvm.functions.Function0 onDone;
    public final MutableState flag;

    public ConditionalStateAction(WatchDownloadStream eps, MutableState controller, MutableState composer,
                           WatchUiState state, String id, String title, boolean isDownloaded,
                           kotlin.jvm.functions.Function0 done, MutableState message) {
        this.controller = eps;
        this.firstFlag = controller;
        this.secondFlag = composer;
        this.state = state;
        this.url = id;
        this.title = title;
        this.isEnabled = isDownloaded;
        this.onDone = done;
        this.flag = message;
    }

    @Override
    public final Unit call() {
        // A null stream skips both checks and playback, and the callback still returns Unit.
        if (this.controller != null) {
            // Storage is checked first, so at most one flag is raised per call, and a missing
            // notification permission surfaces only once storage is granted.
            if (!MediaHelper.hasStoragePermission()) {
                this.firstFlag.setValue(Boolean.TRUE);
            } else if (!MediaHelper.hasNotificationPermission()) {
                this.secondFlag.setValue(Boolean.TRUE);
            } else {
                // Playback is reached only when both permissions are present.
                EpisodeListBar.playEpisode(
                        this.controller, this.state, this.url, this.title,
                        this.isEnabled, this.onDone, this.flag);
            }
        }
        return Unit.INSTANCE;
    }
}
