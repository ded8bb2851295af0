/*
 * Finishes a slider drag. It takes the position held in positionState and sends it to the room as
 * the seek target, to the optional onChange callback and to progressState. It then turns dragging
 * off and calls Reply.resetSeekState. SeekPointerHandler builds this class with its states in
 * another order, so a field here can hold a state that has another name there.
 */
package app.chat3;

import androidx.compose.runtime.MutableState;
import app.player2.PlayerState;

public final class ProgressCommitAction implements ok.a_2 {
    public final double duration;
    public final PlayerState room;
    public final kotlin.jvm.functions.Function1 onChange;
    public final MutableState positionState;
    public final MutableState progressState;
    public final MutableState draggingState;
    public final MutableState seekState;
    public final MutableState pendingState;

    public ProgressCommitAction(double duration, MutableState positionState,
                                MutableState progressState, MutableState draggingState,
                                MutableState seekState, MutableState pendingState,
                                PlayerState room, kotlin.jvm.functions.Function1 onChange) {
        this.duration = duration;
        this.room = room;
        this.onChange = onChange;
        this.positionState = positionState;
        this.progressState = progressState;
        this.draggingState = draggingState;
        this.seekState = seekState;
        this.pendingState = pendingState;
    }

    @Override
    public final Object a() {
        // A duration of zero or below makes the commit do nothing, so no seek is sent while the
        // length is unknown.
        if (this.duration > 0.0) {
            // The value is read through floatValue and widened back to double, so it keeps float
            // precision only, e.g. 12.3456789 comes out near 12.345679.
            double position = ((Number) this.positionState.getValue()).floatValue();
            Double positionValue = position;
            // The room gets the target first, then the callback, then progressState, so the
            // callback runs after the seek is set.
            this.room.setSeekTarget(positionValue);
            kotlin.jvm.functions.Function1 onChange = this.onChange;
            if (onChange != null) {
                onChange.invoke(position);
            }
            Double progressValue = position;
            this.progressState.setValue(progressValue);
            // Dragging is cleared before resetSeekState runs, with seekState first, pendingState
            // second and false.
            Boolean off = Boolean.FALSE;
            this.draggingState.setValue(off);
            Reply.resetSeekState(this.seekState, this.pendingState, false);
        }
        return yj.b0_2.a;
    }
}
