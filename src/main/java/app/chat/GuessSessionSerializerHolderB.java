package app.chat;

/** Companion exposing the generated serializer. */
public final class GuessSessionSerializerHolderB {

    /**
     * Always returns the same shared serializer instance, never a new one.
     */
    public final jo.a_2 serializer() {
        return AuthDeviceSessionSerializer.INSTANCE;
    }
}
