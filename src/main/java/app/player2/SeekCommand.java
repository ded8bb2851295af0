/*
 * Coroutine body that sends one absolute seek command to MPV for the stored position and returns
 * Unit without suspending.
 */
package app.player2;

import dev.jdtech.mpv.MPVLib;

import kotlin.coroutines.Continuation;
import core.Unit2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import helpers.ResultKt2;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SeekCommand extends SuspendLambda implements Function2<Object, Object, Object> {
    public final double position;

    public SeekCommand(double position, Continuation continuation) {
        super(2, continuation);
        this.position = position;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a fresh instance with the same position.
        return new SeekCommand(this.position, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SeekCommand seekCommand = (SeekCommand) create((CoroutineScope) scope, (Continuation) continuation);
        kotlin.Unit unit2 = Unit2.INSTANCE;
        seekCommand.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, so no seek is sent in that case.
        ResultKt2.throwOnFailure(result);
        // The position is sent as text, so 83.5 becomes "83.5"; "absolute" makes it a target time
        // rather than an offset from the current one.
        MPVLib.command(new String[]{"seek", String.valueOf(this.position), "absolute"});
        return Unit2.INSTANCE;
    }
}
