/*
 * Returns the serializer kept in ExtensionEngine's lazy delegate, which creates it on first
 * access.
 */
package app.extensions;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class LevelCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) ExtensionEngine.cloudTypeSerializer$delegate).getValue();
    }
}
