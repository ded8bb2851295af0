/*
 * Installs the drag gesture for the progress bar. On each invocation it builds a
 * ProgressDragHandler bound to the current pointer scope and passes it to y.c3_2.e, which turns
 * pointer positions into seek targets.
 */
package app.chat3;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.player2.PlayerState;

public final class ProgressDragGesture implements PointerInputEventHandler {
    public final double duration;
    public final PlayerState room;
    public final kotlin.jvm.functions.Function1 onChange;
    public final MutableState positionState;
    public final MutableState draggingState;
    public final MutableState seekState;

    public ProgressDragGesture(
            double duration, MutableState positionState, MutableState draggingState,
            MutableState seekState, PlayerState room, kotlin.jvm.functions.Function1 onChange) {
        this.duration = duration;
        this.room = room;
        this.onChange = onChange;
        this.positionState = positionState;
        this.draggingState = draggingState;
        this.seekState = seekState;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, kotlin.coroutines.Continuation cont) {
        // The handler is built afresh for each scope, so it measures against the scope in use now.
        // null and 7 are fixed extra arguments to y.c3_2.e.
        Object result = y.c3_2.e(scope, null,
                new ProgressDragHandler(this.duration, scope, this.room,
                        this.onChange, this.positionState, this.draggingState, this.seekState),
                cont, 7);
        // The suspended marker is passed up so that the caller suspends too; any other result
        // becomes yj.b0_2.a.
        return result == ek.a_2.COROUTINE_SUSPENDED ? result : yj.b0_2.a;
    }
}
