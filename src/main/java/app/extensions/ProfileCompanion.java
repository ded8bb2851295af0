/*
 * Returns the shared ExtensionVideoSerializer instance for kotlinx.serialization callers.
 */
package app.extensions;

import kotlinx.serialization.KSerializer;

public final class ProfileCompanion {
    public final KSerializer serializer() {
        return ExtensionVideoSerializer.INSTANCE;
    }
}
