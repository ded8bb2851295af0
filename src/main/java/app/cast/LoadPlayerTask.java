/*
 * Runs on the cast manager's handler once DispatchTask has prepared a load. It builds a media load
 * request from the HLS flag, request, subtitle tracks, clamped start time, active track ids and
 * primary URL. It then sends the request through the remote media client. The returned result is
 * given a PrimaryLoadCallback holding the same inputs plus the plain video URL, the prepared
 * subtitles and the cast session.
 */
package app.cast;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import java.util.ArrayList;
import java.util.List;

public final class LoadPlayerTask implements Runnable {
    public final RemoteMediaClient session;

    public final String primaryUrl;

    public final boolean isHls;

    public final CastManager loader;

    public final CastMediaRequest request;

    public final ArrayList tracks;

    public final long startTime;

    public final long[] trackIds;

    public final CastSession listener;

    public final String url;

    /**
     * Stored as Object and cast back to List when the callback is created.
     */
    public final Object subtitles;

    public LoadPlayerTask(long startTime, CastManager loader, CastMediaRequest request, String primaryUrl, String url, ArrayList tracks, List subtitles, CastSession listener, RemoteMediaClient session, boolean isHls, long[] trackIds) {
        this.session = session;
        this.primaryUrl = primaryUrl;
        this.isHls = isHls;
        this.loader = loader;
        this.request = request;
        this.tracks = tracks;
        this.startTime = startTime;
        this.trackIds = trackIds;
        this.listener = listener;
        this.url = url;
        this.subtitles = subtitles;
    }

    @Override
    public final void run() {
        boolean z = this.isHls;
        CastMediaRequest request = this.request;
        ArrayList tracks = this.tracks;
        long startTime2 = this.startTime;
        long[] trackIds = this.trackIds;
        String primaryUrl = this.primaryUrl;
        MediaLoadRequestData loadRequest = CastManager.buildLoadRequest(z, request, tracks, startTime2, trackIds, primaryUrl, true);
        RemoteMediaClient client = this.session;
        // The callback gets both primaryUrl (possibly the muxed playlist) and url (the resolved
        // video URL), so it has both addresses available.
        client.load(loadRequest).k0(new PrimaryLoadCallback(startTime2, this.loader, request, primaryUrl, this.url, tracks, (List) this.subtitles, this.listener, client, z, trackIds));
    }
}
