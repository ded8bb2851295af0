/*
 * Returns the shared ExtensionBackupConfigSerializer instance for kotlinx.serialization callers.
 */
package app.extensions;

import kotlinx.serialization.KSerializer;

public final class ThumbnailCompanion {
    public final KSerializer serializer() {
        return ExtensionBackupConfigSerializer.INSTANCE;
    }
}
