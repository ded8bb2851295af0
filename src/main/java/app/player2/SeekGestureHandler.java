/*
 * Pointer input handler that passes four gesture handlers to JobRunner.run and waits for it, all
 * four built from the same duration, states and scope. It returns the suspension marker when run
 * suspends and Unit once run has finished.
 */
package app.player2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;
import core.Unit2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.ui.input.pointer.PointerInputScope;
import jobs.JobRunner;

public final class SeekGestureHandler implements PointerInputEventHandler {
    public final double duration;
    public final MutableState positionState;
    public final MutableState bufferedState;
    public final MutableState volumeState;
    public final MutableState speedState;
    public final PlayerState player;
    public final MutableState seekState;

    /**
     * Parameter order differs from field order, with seekState before player here. The handlers
     * below also take the states in differing orders, so check each argument list when editing.
     */
    public SeekGestureHandler(double duration, MutableState positionState, MutableState bufferedState, MutableState volumeState, MutableState speedState, MutableState seekState, PlayerState player) {
        this.duration = duration;
        this.positionState = positionState;
        this.bufferedState = bufferedState;
        this.volumeState = volumeState;
        this.speedState = speedState;
        this.player = player;
        this.seekState = seekState;
    }

    @Override
    public final Object invoke(PointerInputScope episodeRef, Continuation continuation) {
        // Every handler gets the same MutableState instances, so a value one handler writes is
        // the value the others read.
        Object run = JobRunner.run(episodeRef, new SeekDragHandler(this.duration, episodeRef, this.positionState, this.bufferedState, this.volumeState, this.speedState, 0), new PositionSyncAction(this.duration, this.speedState, this.seekState, this.positionState, this.volumeState, this.bufferedState, this.player), new ResetStateAction(this.positionState, this.volumeState, this.bufferedState, 0), new SliderValueMapper(this.duration, episodeRef, this.speedState, 0), continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Passing COROUTINE_SUSPENDED up lets the caller suspend until run resumes. Any other
        // result means run completed, and Unit replaces it.
        if (run == coroutineSingletons) {
            return run;
        }
        return Unit2.INSTANCE;
    }
}
