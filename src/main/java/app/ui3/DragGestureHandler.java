/*
 * Installs drag detection on a pointer-input scope by passing four callbacks to DragJobs.detect.
 * All four share the same dragState. The drag callback also gets the threshold, offset and
 * density. Two StateToggleAction instances, variants 3 and 4, act on dragState alone. The
 * ComposeLambda also receives the pointer target.
 */
package app.ui3;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.belvirel.jobs.DragJobs;
import app.animelist.StateToggleAction;
import kotlin.coroutines.Continuation;
import app.drag.DragLambda;
import app.input.PointerInputScope;
import app.pointer.PointerTarget;
import app.unit.Unit2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final float dragThreshold;
    public final MutableState offsetState;
    public final State densityState;
    public final MutableState dragState;
    public final PointerTarget pointerTarget;

    public DragGestureHandler(float dragThreshold, MutableState offsetState, State densityState, MutableState dragState, PointerTarget pointerTarget) {
        this.dragThreshold = dragThreshold;
        this.offsetState = offsetState;
        this.densityState = densityState;
        this.dragState = dragState;
        this.pointerTarget = pointerTarget;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // The caller's continuation is passed straight through, so this call suspends for as long
        // as detection runs.
        Object result = DragJobs.detect(pointerInputScope, new DragLambda(dragThreshold, offsetState, densityState, dragState, 2), new StateToggleAction(dragState, 3), new StateToggleAction(dragState, 4), new ComposeLambda(pointerTarget, dragState, offsetState, densityState, 0), continuation);
        // COROUTINE_SUSPENDED is returned unchanged so the coroutine can be resumed later. Any
        // completed result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit2.INSTANCE;
    }
}
