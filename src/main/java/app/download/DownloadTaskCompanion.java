/*
 * Returns the shared DownloadTask serializer object, the same INSTANCE on every call.
 */
package app.download;

public final class DownloadTaskCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return DownloadTaskSerializer.INSTANCE;
    }
}
