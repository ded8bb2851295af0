package app.chat;

/** Companion exposing the generated serializer. */
public final class GuessSessionSerializerHolderB {

    /**
     * Always returns the same shared serializer instance, never a new one.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return AuthDeviceSessionSerializer.INSTANCE;
    }
}
