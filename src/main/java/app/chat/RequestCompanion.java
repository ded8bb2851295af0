package app.chat;

public final class RequestCompanion {
    /**
     * Returns the shared RequestSerializer.INSTANCE; no serializer is created per call.
     */
    public final jo.a_2 serializer() {
        return RequestSerializer.INSTANCE;
    }
}
