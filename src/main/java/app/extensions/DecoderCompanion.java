/*
 * Supplies the shared EpisodeCacheSerializer instance to kotlinx.serialization callers.
 */
package app.extensions;

import kotlinx.serialization.KSerializer;

public final class DecoderCompanion {
    public final KSerializer serializer() {
        return EpisodeCacheSerializer.INSTANCE;
    }
}
