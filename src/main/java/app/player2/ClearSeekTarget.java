/*
 * Coroutine body that drops a pending seek target once playback has caught up with it. It reads
 * the Double in seekTarget and, if the player's position is within 2.0 of it, sets the state back
 * to null. create makes a new instance that shares the same player and state, and invoke runs that
 * instance once. invokeSuspend does the check without suspending, and both modes run the same
 * code.
 */
package app.player2;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import core.Unit2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import helpers.ResultKt2;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearSeekTarget extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only carried through create: any nonzero value is rebuilt as 1, and both branches below
     * behave alike.
     */
    public final int mode;
    public final PlayerState player;
    public final MutableState seekTarget;

    public ClearSeekTarget(PlayerState playerState, MutableState seekTarget, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.player = playerState;
        this.seekTarget = seekTarget;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a fresh instance for each start, so nothing from an earlier run is reused.
        switch (this.mode) {
            case 0: {
                MutableState target = this.seekTarget;
                return new ClearSeekTarget(this.player, target, continuation, 0);
            }
            default: {
                MutableState target = this.seekTarget;
                return new ClearSeekTarget(this.player, target, continuation, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.mode) {
            case 0: {
                // invokeSuspend never suspends here, so its return value is dropped and Unit is
                // returned straight away.
                ClearSeekTarget clearSeekTarget = (ClearSeekTarget) create((CoroutineScope) scope, (Continuation) continuation);
                kotlin.Unit unit2 = Unit2.INSTANCE;
                clearSeekTarget.invokeSuspend(unit2);
                return unit2;
            }
            default: {
                ClearSeekTarget clearSeekTarget = (ClearSeekTarget) create((CoroutineScope) scope, (Continuation) continuation);
                kotlin.Unit unit2 = Unit2.INSTANCE;
                clearSeekTarget.invokeSuspend(unit2);
                return unit2;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        double position;
        switch (this.mode) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when the coroutine was resumed with a failure instead of a value.
                ResultKt2.throwOnFailure(result);
                Double target = (Double) this.seekTarget.getValue();
                // A null target means no seek is pending, so nothing changes.
                if (target != null) {
                    double doubleValue = target.doubleValue();
                    position = this.player.getPosition();
                    // The comparison is strict. Target 30.0 with position 31.5 gives 1.5 and
                    // clears the target, while position 32.0 gives exactly 2.0 and keeps it, as
                    // does 28.0.
                    if (Math.abs(position - doubleValue) < 2.0d) {
                        this.seekTarget.setValue(null);
                    }
                }
                return Unit2.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt2.throwOnFailure(result);
                Double target = (Double) this.seekTarget.getValue();
                if (target != null) {
                    double doubleValue = target.doubleValue();
                    position = this.player.getPosition();
                    if (Math.abs(position - doubleValue) < 2.0d) {
                        this.seekTarget.setValue(null);
                    }
                }
                return Unit2.INSTANCE;
            }
        }
    }
}
