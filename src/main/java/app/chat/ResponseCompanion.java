package app.chat;

public final class ResponseCompanion {
    /**
     * Returns the shared ResponseSerializer.INSTANCE; no serializer is created per call.
     */
    public final jo.a_2 serializer() {
        return ResponseSerializer.INSTANCE;
    }
}
