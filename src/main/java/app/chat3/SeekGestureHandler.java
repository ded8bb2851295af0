/*
 * Installs the tap gestures for the player surface. Each invocation builds four handlers that
 * share the room, host flag, callbacks and states: SeekTapHandler for taps, ControlsToggleHandler,
 * SuspendedSeekCheck and AutoPlayHandler. All four go to y.c3_2.d with the continuation. The
 * states pass by position, so one state can carry different names in different handlers.
 */
package app.chat3;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.anime.ui2.AutoPlayHandler;
import app.player2.ControlsToggleHandler;
import app.player2.PlayerState;
import app.player2.SuspendedSeekCheck;

public final class SeekGestureHandler implements PointerInputEventHandler {
    public final PlayerState room;
    public final kotlin.jvm.functions.Function1 onSeek;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlin.jvm.functions.Function1 onPause;
    public final MutableState positionState;
    public final MutableState volumeState;
    public final MutableState speedState;
    public final MutableState pausedState;
    public final MutableState loadingState;
    public final MutableState readyState;
    public final MutableState bufferState;
    public final boolean isHost;
    public final kotlin.jvm.functions.Function1 onEnd;
    public final boolean autoPlay;

    public SeekGestureHandler(
            PlayerState room, kotlin.jvm.functions.Function1 onSeek, kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function1 onPause,
            MutableState positionState, MutableState volumeState, MutableState speedState,
            MutableState pausedState, MutableState loadingState, MutableState readyState,
            MutableState bufferState, boolean isHost, kotlin.jvm.functions.Function1 onEnd, boolean autoPlay) {
        this.room = room;
        this.onSeek = onSeek;
        this.scope = scope;
        this.onPause = onPause;
        this.positionState = positionState;
        this.volumeState = volumeState;
        this.speedState = speedState;
        this.pausedState = pausedState;
        this.loadingState = loadingState;
        this.readyState = readyState;
        this.bufferState = bufferState;
        this.isHost = isHost;
        this.onEnd = onEnd;
        this.autoPlay = autoPlay;
    }

    @Override
    public final Object invoke(o2.y_2 scope, kotlin.coroutines.Continuation cont) {
        // SeekTapHandler receives the states in constructor order, so positionState becomes its
        // sideLabel, volumeState its seekCount, speedState its tapCount, pausedState its
        // positionState, loadingState its jobState, readyState its busyState and bufferState its
        // flagState. readyState and bufferState also go to ControlsToggleHandler and
        // AutoPlayHandler. The pointer scope doubles as the tap handler's measureScope.
        Object result = y.c3_2.d(scope,
                new SeekTapHandler(this.room, scope, this.onSeek, this.scope, this.onPause,
                        this.positionState, this.volumeState, this.speedState, this.pausedState,
                        this.loadingState, this.readyState, this.bufferState),
                new ControlsToggleHandler(this.room, this.isHost, this.onEnd,
                        this.bufferState, this.readyState, 1),
                new SuspendedSeekCheck(this.room, this.isHost, this.onEnd, null, 1),
                new AutoPlayHandler(this.room, this.autoPlay, this.isHost,
                        this.readyState, this.bufferState, this.positionState),
                cont);
        // The suspended marker is passed on unchanged; any other result becomes yj.b0_2.a.
        return result == ek.a_2.COROUTINE_SUSPENDED ? result : yj.b0_2.a;
    }
}
