/*
 * A pointer input handler that returns at once without awaiting any pointer event, so no gesture
 * is read or consumed through it.
 */
package app.player2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmptyPointerInputHandler implements PointerInputEventHandler {
    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
