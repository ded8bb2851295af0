/*
 * Supplies the UpdateWatchlistRequestSerializer singleton as an untyped KSerializer.
 */
package app.chat;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
    public final KSerializer serializer() {
        return UpdateWatchlistRequestSerializer.INSTANCE;
    }
}
