/*
 * Gives access to the single PayloadSerializer instance as a KSerializer.
 */
package app.chat;

public final class PayloadCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return PayloadSerializer.INSTANCE;
    }
}
