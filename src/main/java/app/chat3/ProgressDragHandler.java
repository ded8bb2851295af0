/*
 * Maps a pointer position on the progress bar to a playback time. It sends that time to the room
 * as the seek target, to the optional onChange callback and to positionState, then calls
 * Reply.resetSeekState.
 */
package app.chat3;

import androidx.compose.runtime.MutableState;
import app.player2.PlayerState;

public final class ProgressDragHandler implements ok.k {
    public final double duration;
    public final androidx.compose.ui.input.pointer.PointerInputScope measureScope;
    public final PlayerState room;
    public final kotlin.jvm.functions.Function1 onChange;
    public final MutableState positionState;
    public final MutableState draggingState;
    public final MutableState seekState;

    public ProgressDragHandler(
            double duration, androidx.compose.ui.input.pointer.PointerInputScope measureScope, PlayerState room,
            kotlin.jvm.functions.Function1 onChange, MutableState positionState,
            MutableState draggingState, MutableState seekState) {
        this.duration = duration;
        this.measureScope = measureScope;
        this.room = room;
        this.onChange = onChange;
        this.positionState = positionState;
        this.draggingState = draggingState;
        this.seekState = seekState;
    }

    @Override
    public final Object invoke(Object offsetVal) {
        androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset) offsetVal;
        // Written as !(duration <= 0.0), so zero, negative and NaN durations all skip the update.
        if (!(this.duration <= 0.0)) {
            // The x of the Offset is the float in the upper 32 bits of its packed value. It is
            // divided by the int in the upper 32 bits of o2.m0_2.O(measureScope), scaled by
            // duration and passed to yb.d_2.f with 0.0 and duration. Example: x 150 over 300 with
            // duration 600 gives 300.0 before that call.
            double target = yb.d_2.f(
                    Float.intBitsToFloat((int) (offset.getPackedValue() >> 32))
                            / (int) (o2.m0_2.O(this.measureScope) >> 32) * this.duration,
                    0.0, this.duration);
            Double targetValue = target;
            this.room.setSeekTarget(targetValue);
            kotlin.jvm.functions.Function1 onChange = this.onChange;
            if (onChange != null) {
                onChange.invoke(target);
            }
            Double positionValue = target;
            this.positionState.setValue(positionValue);
            // Called with draggingState, seekState and false, in that order, after positionState
            // is set.
            Reply.resetSeekState(this.draggingState, this.seekState, false);
        }
        return yj.b0_2.a;
    }
}
