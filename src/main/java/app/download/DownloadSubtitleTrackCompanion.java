package app.download;

public final class DownloadSubtitleTrackCompanion {
    /**
     * Returns the static DownloadSubtitleTrackSerializer.INSTANCE field.
     */
    public final jo.a_2 serializer() {
        return DownloadSubtitleTrackSerializer.INSTANCE;
    }
}
