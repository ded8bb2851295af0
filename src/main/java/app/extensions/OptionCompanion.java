/*
 * Returns the shared ExtensionMediaSerializer instance for kotlinx.serialization callers.
 */
package app.extensions;

import kotlinx.serialization.KSerializer;

public final class OptionCompanion {
    public final KSerializer serializer() {
        return ExtensionMediaSerializer.INSTANCE;
    }
}
