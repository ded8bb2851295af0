/*
 * Sets up the player's pointer input by passing the pointer scope to c3_2.d along with four
 * callbacks built from the captured state: a TapZoneHandler, a variant-0 ControlsToggleHandler, a
 * SuspendedSeekCheck and a ComposeCallback. All of them receive the same MutableState objects, so
 * a seek job or tap job stored by one is seen by the others.
 */
package app.player2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.ui4.ComposeCallback;
import app.belvirel.jobs.c3_2;

public final class PlayerGestureHandler implements PointerInputEventHandler {
    public final MutableState $isPlaying;
    public final boolean $locked;
    public final PlayerState $mpv;
    public final kotlin.jvm.functions.Function1 $onTap;
    public final MutableState $resetTrigger;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final MutableState $seekJob;
    public final MutableState $seekOffset;
    public final MutableState $seekPosition;
    public final MutableState $tapCount;
    public final MutableState $tapJob;
    public final MutableState $text;

    public PlayerGestureHandler(PlayerState playerState, kotlinx.coroutines.CoroutineScope coroutineScope, MutableState seekOffset, MutableState tapCount, MutableState text, MutableState isPlaying, MutableState seekPosition, MutableState seekJob, MutableState tapJob, boolean locked, kotlin.jvm.functions.Function1 onTap, MutableState resetTrigger) {
        this.$mpv = playerState;
        this.$scope = coroutineScope;
        this.$seekOffset = seekOffset;
        this.$tapCount = tapCount;
        this.$text = text;
        this.$isPlaying = isPlaying;
        this.$seekPosition = seekPosition;
        this.$seekJob = seekJob;
        this.$tapJob = tapJob;
        this.$locked = locked;
        this.$onTap = onTap;
        this.$resetTrigger = resetTrigger;
    }

    @Override
    public final Object invoke(o2.y_2 pointerScope, kotlin.coroutines.Continuation continuation) {
        // Arguments are matched by position: TapZoneHandler's direction through controlsTrigger
        // slots receive seekOffset, tapCount, text, isPlaying, seekPosition, seekJob and tapJob,
        // and ControlsToggleHandler's trigger and text receive tapJob and seekJob.
        Object result = c3_2.d(pointerScope, new TapZoneHandler(this.$mpv, pointerScope, this.$scope, this.$seekOffset, this.$tapCount, this.$text, this.$isPlaying, this.$seekPosition, this.$seekJob, this.$tapJob), new ControlsToggleHandler(this.$mpv, this.$locked, this.$onTap, this.$tapJob, this.$seekJob, 0), new SuspendedSeekCheck(this.$mpv, this.$locked, this.$onTap, null, 0), new ComposeCallback(this.$mpv, this.$locked, this.$seekJob, this.$tapJob, this.$resetTrigger), continuation);
        // A suspended result is passed back unchanged so the caller can resume later; any other
        // result is replaced with yj.b0_2.a.
        return result == ek.a_2.COROUTINE_SUSPENDED ? result : yj.b0_2.a;
    }
}
