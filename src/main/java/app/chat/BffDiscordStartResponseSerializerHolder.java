/*
 * Hands out the single BffDiscordStartResponseSerializer instance, typed as a KSerializer for
 * BffDiscordStartResponse.
 */
package app.chat;

import kotlinx.serialization.KSerializer;

public final class BffDiscordStartResponseSerializerHolder {
    public final KSerializer<BffDiscordStartResponse> serializer() {
        BffDiscordStartResponseSerializer obj = BffDiscordStartResponseSerializer.INSTANCE;
        return obj;
    }
}
