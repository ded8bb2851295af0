package app.chat;

/** Companion exposing the generated serializer. */
public final class PayloadSerializerHolder {

    /**
     * Returns the shared singleton, so every call yields the same serializer object.
     */
    public final jo.a_2 serializer() {
        return RevokeSessionResponseSerializer.INSTANCE;
    }
}
