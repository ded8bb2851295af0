/*
 * Gives access to the single ResponseSerializer instance as a KSerializer.
 */
package app.chat;

public final class ResponseCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ResponseSerializer.INSTANCE;
    }
}
