/*
 * Returns the shared ExtensionMappingSerializer instance for kotlinx.serialization callers.
 */
package app.extensions;

import kotlinx.serialization.KSerializer;

public final class HeaderCompanion {
    public final KSerializer serializer() {
        return ExtensionMappingSerializer.INSTANCE;
    }
}
