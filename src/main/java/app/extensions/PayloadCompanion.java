/*
 * Returns the shared SubtitleSerializer instance for kotlinx.serialization callers.
 */
package app.extensions;

import kotlinx.serialization.KSerializer;

public final class PayloadCompanion {
    public final KSerializer serializer() {
        return SubtitleSerializer.INSTANCE;
    }
}
