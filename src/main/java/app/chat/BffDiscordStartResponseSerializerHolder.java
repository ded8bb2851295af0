package app.chat;

import app.serial.KSerializer;

public final class BffDiscordStartResponseSerializerHolder {
    /**
     * Always returns the same singleton serializer.
     */
    public final KSerializer<BffDiscordStartResponse> serializer() {
        BffDiscordStartResponseSerializer obj = BffDiscordStartResponseSerializer.INSTANCE;
        return obj;
    }
}
