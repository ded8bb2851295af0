/*
 * Handles a tap, only when the player is not fullscreen, by splitting the width into thirds. The
 * left and right thirds move a pending seek target back or forward by the configured step, and the
 * middle third sets controls visibility. A side tap also adds the step to the shared offset,
 * counts the tap and replaces the running seek job with a new StateSyncCoroutine. Every tap then
 * writes the controls flag and the mark through PlayerUtils.
 */
package app.player2;


import androidx.compose.runtime.MutableState;
public final class TapZoneHandler implements ok.k {
    public final MutableState $controlsTrigger;
    public final MutableState $controlsVisible;
    public final o2.y_2 $densityTimelineRow;
    public final MutableState $direction;
    public final MutableState $offset;
    public final MutableState $seekJob;
    public final MutableState $seekPosition;
    /**
     * The CoroutineScope each new seek job is started in.
     */
    public final kotlinx.coroutines.CoroutineScope $tapCount;
    public final MutableState $text;
    public final PlayerState state;

    public TapZoneHandler(PlayerState playerState, o2.y_2 pointerScope, kotlinx.coroutines.CoroutineScope coroutineScope, MutableState direction, MutableState offset, MutableState text, MutableState seekPosition, MutableState seekJob, MutableState controlsVisible, MutableState controlsTrigger) {
        this.state = playerState;
        this.$densityTimelineRow = pointerScope;
        this.$tapCount = coroutineScope;
        this.$direction = direction;
        this.$offset = offset;
        this.$text = text;
        this.$seekPosition = seekPosition;
        this.$seekJob = seekJob;
        this.$controlsVisible = controlsVisible;
        this.$controlsTrigger = controlsTrigger;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        String zone;
        
        MutableState seekStep = this.state.seekStep;
        androidx.compose.ui.geometry.Offset tap = (androidx.compose.ui.geometry.Offset) p0;
        if (!this.state.isFullscreen()) {
            o2.m0_2 pointerScope = (o2.m0_2) this.$densityTimelineRow;
            // Width and tap x both come from the high 32 bits of packed longs, the tap x as float
            // bits. The thirds use integer division, so a width of 1000 gives bounds 333 and 666,
            // and x 500 lands in the center.
            int width = (int) (pointerScope.O >> 32);
            if (Float.intBitsToFloat((int) (tap.a >> 32)) < width / 3) {
                zone = "left";
            } else {
                zone = Float.intBitsToFloat((int) (tap.a >> 32)) > (width * 2) / 3 ? "right" : "center";
            }
            // The outer thirds seek by the configured step, the middle toggles the controls.
            if (zone.equals("left")) {
                // The step comes from the PlayerSettings held in seekStep and is added to the
                // offset even on left taps, so two left taps with a step of 10 leave the offset at
                // 20.
                int intValue = ((PlayerSettings) seekStep.getValue()).seekStep;
                this.$direction.setValue("left");
                MutableState offset = this.$offset;
                offset.setValue(Integer.valueOf(((Number) offset.getValue()).intValue() + intValue));
                MutableState text = this.$text;
                text.setValue(Integer.valueOf(((Number) text.getValue()).intValue() + 1));
                double value = this.state.getPosition() - intValue;
                // Clamped at zero: position 5 with step 10 targets 0.
                if (value < 0.0d) {
                    value = 0.0d;
                }
                this.state.setSeekTarget(value);
                this.$seekPosition.setValue(value);
                kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) this.$seekJob.getValue();
                // The previous job is cancelled first so only the latest tap's job keeps running;
                // the job returned by on.h.c is stored for the next tap to cancel.
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                this.$seekJob.setValue(on.h.c(this.$tapCount, null, new StateSyncCoroutine(this.$direction, this.$offset, null, 0), 3));
            } else if (zone.equals("right")) {
                int intValue2 = ((PlayerSettings) seekStep.getValue()).seekStep;
                this.$direction.setValue("right");
                MutableState offset2 = this.$offset;
                offset2.setValue(Integer.valueOf(((Number) offset2.getValue()).intValue() + intValue2));
                MutableState text2 = this.$text;
                text2.setValue(Integer.valueOf(((Number) text2.getValue()).intValue() + 1));
                double value2 = this.state.getPosition() + intValue2;
                double duration = this.state.getDuration();
                // Clamped at the duration: position 95, step 10 and duration 100 target 100, and
                // while the duration is still 0 every right tap targets 0.
                if (value2 > duration) {
                    value2 = duration;
                }
                this.state.setSeekTarget(value2);
                this.$seekPosition.setValue(value2);
                kotlinx.coroutines.Job job2 = (kotlinx.coroutines.Job) this.$seekJob.getValue();
                if (job2 != null) {
                    job2.cancel((java.util.concurrent.CancellationException) null);
                }
                this.$seekJob.setValue(on.h.c(this.$tapCount, null, new StateSyncCoroutine(this.$direction, this.$offset, null, 1), 3));
            } else {
                // A middle tap shows the controls, or hides them while buffering.
                this.state.setControlsVisible(!this.state.isBuffering());
            }
            PlayerUtils.writeFlag(this.$controlsVisible, true);
            PlayerUtils.markTimestamp(this.$controlsTrigger, this.$controlsVisible, false);
        }
        return yj.b0_2.a;
    }
}
