package app.chat;

public final class PayloadCompanion {
    /**
     * Returns the shared PayloadSerializer.INSTANCE; no serializer is created per call.
     */
    public final jo.a_2 serializer() {
        return PayloadSerializer.INSTANCE;
    }
}
