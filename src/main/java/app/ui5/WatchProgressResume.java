/*
 * Callback that resumes from stored watch progress: when the details carry a WatchProgress with a
 * non-null episode, that episode is passed to onEpisode; otherwise onNoProgress is invoked. Unit2
 * is returned afterwards. Every kind gives the same outcome, and exactly one of the two callbacks
 * runs per call.
 */
package app.ui5;

import app.callbacks.Function12;
import app.callbacks.Callback;
import app.util.Unit2;
import com.gallavex.belvirel.data.models.AnimeDetails;
import com.gallavex.belvirel.data.models.WatchProgress;

public final class WatchProgressResume implements Callback {
    public final int kind;
    public final AnimeDetails details;
    public final kotlin.jvm.functions.Function1 onEpisode;
    public final kotlin.jvm.functions.Function0 onNoProgress;

    public WatchProgressResume(AnimeDetails details, kotlin.jvm.functions.Function1 onEpisode, kotlin.jvm.functions.Function0 onNoProgress, int kind) {
        this.kind = kind;
        this.details = details;
        this.onEpisode = onEpisode;
        this.onNoProgress = onNoProgress;
    }

    @Override
    public final Object run() {
        // Used by kind 0 only, and stays null whenever watch progress is absent.
        Integer episode;
        switch (kind) {
            case 0:
                WatchProgress watchProgress = details.getWatchProgress();
                // Kind 0 reads getWatchProgress once and keeps the episode. For example, progress
                // with episode 5 calls onEpisode(5), while null progress or a null episode calls
                // onNoProgress.
                if (watchProgress != null) {
                    episode = watchProgress.getEpisode();
                } else {
                    episode = null;
                }
                if (episode != null) {
                    onEpisode.invoke(episode);
                } else {
                    onNoProgress.invoke();
                }
                return Unit2.INSTANCE;
            case 1: {
                AnimeDetails details = this.details;
                // Kinds 1 and above call getWatchProgress and getEpisode again for the check and
                // for the value, so they rely on repeated calls returning the same result.
                if (details.getWatchProgress() != null && (Integer) details.getWatchProgress().getEpisode() != null) {
                    Integer episode2 = details.getWatchProgress().getEpisode();
                    onEpisode.invoke(episode2);
                } else {
                    onNoProgress.invoke();
                }
                return Unit2.INSTANCE;
            }
            default: {
                AnimeDetails details = this.details;
                if (details.getWatchProgress() != null && (Integer) details.getWatchProgress().getEpisode() != null) {
                    Integer episode2 = details.getWatchProgress().getEpisode();
                    onEpisode.invoke(episode2);
                } else {
                    onNoProgress.invoke();
                }
                return Unit2.INSTANCE;
            }
        }
    }
}
