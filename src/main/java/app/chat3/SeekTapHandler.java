/*
 * Handles a tap on the player when it is not fullscreen. It splits the width into thirds: the left
 * and right thirds seek 10 seconds back or forward, raise two counters and replace a background
 * job, and the middle third sets control visibility from the buffering flag. Every handled tap
 * then calls Reply.setBusy and Reply.resetSeekState.
 */
package app.chat3;

import androidx.compose.runtime.MutableState;
import app.player2.PlayerState;
import app.player2.StateSyncCoroutine;

public final class SeekTapHandler implements ok.k {
    public final PlayerState room;
    public final o2.y_2 measureScope;
    public final kotlin.jvm.functions.Function1 onSeek;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlin.jvm.functions.Function1 onPause;
    public final MutableState sideLabel;
    public final MutableState seekCount;
    public final MutableState tapCount;
    public final MutableState positionState;
    public final MutableState jobState;
    public final MutableState busyState;
    public final MutableState flagState;

    public SeekTapHandler(
            PlayerState room, o2.y_2 measureScope, kotlin.jvm.functions.Function1 onSeek,
            kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function1 onPause,
            MutableState sideLabel, MutableState seekCount, MutableState tapCount,
            MutableState positionState, MutableState jobState,
            MutableState busyState, MutableState flagState) {
        this.room = room;
        this.measureScope = measureScope;
        this.onSeek = onSeek;
        this.scope = scope;
        this.onPause = onPause;
        this.sideLabel = sideLabel;
        this.seekCount = seekCount;
        this.tapCount = tapCount;
        this.positionState = positionState;
        this.jobState = jobState;
        this.busyState = busyState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke(Object offsetVal) {
        androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset) offsetVal;
        PlayerState room = this.room;
        // While room.isFullscreen() is true a tap returns at once and changes no state.
        if (!room.isFullscreen()) {
            // measureScope is cast to o2.m0_2, so any other scope type throws ClassCastException.
            // The int in the upper 32 bits of its O field serves as the width.
            int width = (int) (((o2.m0_2) this.measureScope).O >> 32);
            String side;
            // x is the float in the upper 32 bits of offset.a. width / 3 and width * 2 / 3 use
            // integer division, so width 1000 gives bounds 333 and 666. x 200 is left, 700 is
            // right and 500 is center; a point exactly on a bound counts as center.
            if (Float.intBitsToFloat((int) (offset.a >> 32)) < width / 3) {
                side = "left";
            } else if (Float.intBitsToFloat((int) (offset.a >> 32)) > width * 2 / 3) {
                side = "right";
            } else {
                side = "center";
            }
            boolean isLeft = side.equals("left");
            kotlin.jvm.functions.Function1 onSeek = this.onSeek;
            kotlinx.coroutines.CoroutineScope scope = this.scope;
            MutableState sideLabel = this.sideLabel;
            MutableState seekCount = this.seekCount;
            MutableState tapCount = this.tapCount;
            MutableState positionState = this.positionState;
            MutableState jobState = this.jobState;
            if (isLeft) {
                sideLabel.setValue("left");
                // Each side tap adds 10 to seekCount and 1 to tapCount on top of what they hold,
                // e.g. two left taps from 0 leave 20 and 2.
                seekCount.setValue(((Number) seekCount.getValue()).intValue() + 10);
                tapCount.setValue(((Number) tapCount.getValue()).intValue() + 1);
                // The target floors at 0: position 25.0 gives 15.0, and 4.0 gives 0.0. It goes to
                // the room, then positionState, then onSeek if present.
                double target = room.getPosition() - 10.0;
                if (target < 0.0) {
                    target = 0.0;
                }
                room.setSeekTarget(target);
                positionState.setValue(target);
                if (onSeek != null) {
                    onSeek.invoke(target);
                }
                // The cast needs jobState to hold a Job or null. The previous tap's job is
                // cancelled before the new value is stored, so a later tap replaces it.
                kotlinx.coroutines.Job value = (kotlinx.coroutines.Job) jobState.getValue();
                if (value != null) value.cancel((java.util.concurrent.CancellationException) null);
                // The value on.h.c returns for a new StateSyncCoroutine is kept in jobState for
                // the next tap to cancel. The coroutine gets mode 3 here and 4 on the right side.
                jobState.setValue(on.h.c(scope, null,
                        new StateSyncCoroutine(sideLabel, seekCount, null, 3), 3));
            } else if (side.equals("right")) {
                sideLabel.setValue("right");
                seekCount.setValue(((Number) seekCount.getValue()).intValue() + 10);
                tapCount.setValue(((Number) tapCount.getValue()).intValue() + 1);
                // The target is capped at room.getDuration(): position 115.0 with duration 120.0
                // gives 120.0, not 125.0.
                double target = room.getPosition() + 10.0;
                double duration = room.getDuration();
                if (target > duration) target = duration;
                room.setSeekTarget(target);
                positionState.setValue(target);
                if (onSeek != null) {
                    onSeek.invoke(target);
                }
                kotlinx.coroutines.Job value = (kotlinx.coroutines.Job) jobState.getValue();
                if (value != null) value.cancel((java.util.concurrent.CancellationException) null);
                jobState.setValue(on.h.c(scope, null,
                        new StateSyncCoroutine(sideLabel, seekCount, null, 4), 3));
            } else {
                // Middle tap: controls become visible only when not buffering, and onPause gets
                // the same flag, e.g. buffering true hides the controls and passes true.
                boolean buffering = room.isBuffering();
                room.setControlsVisible(!buffering);
                kotlin.jvm.functions.Function1 onPause = this.onPause;
                if (onPause != null) {
                    onPause.invoke(buffering);
                }
            }
            // This runs after every branch, the middle one included. flagState goes to
            // resetSeekState first and busyState second.
            MutableState busyState = this.busyState;
            Reply.setBusy(busyState, true);
            Reply.resetSeekState(this.flagState, busyState, false);
        }
        return yj.b0_2.a;
    }
}
