package app.chat;

/** Companion exposing the generated serializer. */
public final class IntegrationsSerializerHolder {

    /**
     * Returns the shared singleton, so every call yields the same serializer object.
     */
    public final jo.a_2 serializer() {
        return MalTokenRefreshResponseSerializer.INSTANCE;
    }
}
