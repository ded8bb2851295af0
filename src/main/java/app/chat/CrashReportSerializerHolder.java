package app.chat;

/** Companion exposing the generated serializer. */
public final class CrashReportSerializerHolder {

    /**
     * Returns the shared singleton, so every call yields the same serializer object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return CrashReportSerializer.INSTANCE;
    }
}
