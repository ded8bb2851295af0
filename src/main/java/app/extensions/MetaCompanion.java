/*
 * Returns the shared PluginManifestSerializer instance for kotlinx.serialization callers.
 */
package app.extensions;

import kotlinx.serialization.KSerializer;

public final class MetaCompanion {
    public final KSerializer serializer() {
        return PluginManifestSerializer.INSTANCE;
    }
}
