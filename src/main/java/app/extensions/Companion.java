package app.extensions;

import kotlinx.serialization.KSerializer;

/**
 * Companion exposing the generated {@link AsxIndexSerializer}.
 */
public final class Companion {
    
    /**
     * Every call returns the same shared INSTANCE and allocates nothing.
     */
    public final KSerializer serializer() {
        return AsxIndexSerializer.INSTANCE;
    }
}
