/*
 * Supplies the PreferencesSerializer singleton, reached through PreferencesRequest.Companion.
 */
package app.chat;

import kotlinx.serialization.KSerializer;

public final class PreferencesSerializerCompanion {
    public final KSerializer serializer() {
        return PreferencesSerializer.INSTANCE;
    }
}
