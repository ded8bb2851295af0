/*
 * Returns the single LunarWatchlistItemSerializer instance as the KSerializer for
 * LunarWatchlistItem.
 */
package app.chat;

import kotlinx.serialization.KSerializer;

public final class LunarWatchlistItemSerializerHolder {
    public final KSerializer<LunarWatchlistItem> serializer() {
        LunarWatchlistItemSerializer obj = LunarWatchlistItemSerializer.INSTANCE;
        return obj;
    }
}
