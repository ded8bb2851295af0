/*
 * Gives access to the single RequestSerializer instance as a KSerializer.
 */
package app.chat;

public final class RequestCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return RequestSerializer.INSTANCE;
    }
}
