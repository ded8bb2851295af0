/*
 * Returns the shared PlayerStateSerializer instance as the deserialization strategy.
 */
package app.player2;

import app.serial.DeserializationStrategy;

public final class StateSerializers {
    public final DeserializationStrategy serializer() {
        return PlayerStateSerializer.INSTANCE;
    }
}
