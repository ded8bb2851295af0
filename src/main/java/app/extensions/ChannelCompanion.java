/*
 * Gives callers the single ExtensionEpisodeSerializer instance for kotlinx.serialization.
 */
package app.extensions;

import kotlinx.serialization.KSerializer;

public final class ChannelCompanion {
    public final KSerializer serializer() {
        return ExtensionEpisodeSerializer.INSTANCE;
    }
}
