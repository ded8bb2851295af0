/*
 * Applies active track ids to a remote media client by calling CastManager.setActiveTracks with
 * the stored session, ids and manager. Each branch of the kind switch makes this same call.
 */
package app.cast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class TrackLoadTask implements Runnable {
    /**
     * Used only to pick a switch branch. Every branch, including the default for values other than
     * 0 and 1, does the same work.
     */
    public final int kind;

    public final RemoteMediaClient session;

    /**
     * Passed to setActiveTracks exactly as given at construction.
     */
    public final long[] trackIds;

    public final CastManager loader;

    public TrackLoadTask(RemoteMediaClient session, long[] trackIds, CastManager loader, int kind) {
        this.kind = kind;
        this.session = session;
        this.trackIds = trackIds;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RemoteMediaClient client = this.session;
                CastManager.setActiveTracks(client, this.trackIds, this.loader);
                return;
            case 1:
                RemoteMediaClient client2 = this.session;
                CastManager.setActiveTracks(client2, this.trackIds, this.loader);
                return;
            default:
                RemoteMediaClient client3 = this.session;
                CastManager.setActiveTracks(client3, this.trackIds, this.loader);
                return;
        }
    }
}
