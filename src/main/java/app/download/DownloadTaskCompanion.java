package app.download;

public final class DownloadTaskCompanion {
    /**
     * Returns the static DownloadTaskSerializer.INSTANCE field.
     */
    public final jo.a_2 serializer() {
        return DownloadTaskSerializer.INSTANCE;
    }
}
