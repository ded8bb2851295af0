package app.extensions;

import kotlinx.serialization.KSerializer;

/**
 * Companion exposing the generated {@link AsxIndexEntrySerializer}.
 */
public final class Companion3 {
    
    /**
     * Each call hands back the same shared INSTANCE.
     */
    public final KSerializer serializer() {
        return AsxIndexEntrySerializer.INSTANCE;
    }
}
