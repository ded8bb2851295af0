package app.extensions;

import kotlinx.serialization.KSerializer;

/**
 * Companion exposing the generated {@link ExtensionRepositorySerializer}.
 */
public final class Companion2 {
    
    /**
     * Returns the one shared INSTANCE, so repeated calls never build a new serializer.
     */
    public final KSerializer serializer() {
        return ExtensionRepositorySerializer.INSTANCE;
    }
}
