package app.chat;

/** Companion exposing the generated serializer. */
public final class IntegrationsSerializerHolder {

    /**
     * Returns the shared singleton, so every call yields the same serializer object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return MalTokenRefreshResponseSerializer.INSTANCE;
    }
}
