/*
 * Installs the drag gesture for the seek slider. Each invocation passes y.k0_2.f four pieces that
 * share one duration, scope and set of states: SeekDragHandler, ProgressCommitAction, a
 * ResetStateAction from app.player2 and SliderValueMapper. ProgressCommitAction is what sends the
 * final position to the room and to onChange.
 */
package app.chat3;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.player2.PlayerState;
import app.player2.SeekDragHandler;
import app.player2.SliderValueMapper;

public final class SeekPointerHandler implements PointerInputEventHandler {
    public final double duration;
    public final MutableState positionState;
    public final MutableState draggingState;
    public final MutableState seekState;
    public final MutableState pendingState;
    public final PlayerState room;
    public final kotlin.jvm.functions.Function1 onChange;
    public final MutableState progressState;

    public SeekPointerHandler(
            double duration, MutableState positionState, MutableState draggingState,
            MutableState seekState, MutableState pendingState, MutableState progressState,
            PlayerState room, kotlin.jvm.functions.Function1 onChange) {
        this.duration = duration;
        this.positionState = positionState;
        this.draggingState = draggingState;
        this.seekState = seekState;
        this.pendingState = pendingState;
        this.room = room;
        this.onChange = onChange;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, kotlin.coroutines.Continuation cont) {
        // ProgressCommitAction receives its states by position: pendingState fills its
        // positionState slot, progressState its progressState, positionState its draggingState,
        // seekState stays seekState and draggingState fills its pendingState. So the commit reads
        // the position from pendingState and clears this class's positionState. Reorder these
        // arguments and the commit reads and clears the wrong states.
        Object result = y.k0_2.f(scope,
                new SeekDragHandler(this.duration, scope, this.positionState,
                        this.draggingState, this.seekState, this.pendingState, 1),
                new ProgressCommitAction(this.duration, this.pendingState, this.progressState,
                        this.positionState, this.seekState, this.draggingState,
                        this.room, this.onChange),
                new app.player2.ResetStateAction(this.positionState, this.seekState, this.draggingState, 1),
                new SliderValueMapper(this.duration, scope, this.pendingState, 1),
                cont);
        return result == ek.a_2.COROUTINE_SUSPENDED ? result : yj.b0_2.a;
    }
}
