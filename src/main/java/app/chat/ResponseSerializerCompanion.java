/*
 * Supplies the BffPremiumCheckoutSessionResponseSerializer singleton as a KSerializer, so callers
 * reach it without naming the class.
 */
package app.chat;

import kotlinx.serialization.KSerializer;

public final class ResponseSerializerCompanion {
    public final KSerializer serializer() {
        return BffPremiumCheckoutSessionResponseSerializer.INSTANCE;
    }
}
