/*
 * Returns the shared DownloadSubtitleTrack serializer object, the same INSTANCE on every call.
 */
package app.download;

public final class DownloadSubtitleTrackCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return DownloadSubtitleTrackSerializer.INSTANCE;
    }
}
