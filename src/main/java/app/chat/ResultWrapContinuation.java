/*
 * Continuation for CircularIndicator.load that keeps a force flag, an HTTP response and Json
 * settings across suspensions. invokeSuspend calls load with false and this continuation, passes a
 * suspension marker through unchanged and wraps any other value in yj.o_2.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultWrapContinuation extends ContinuationImpl {
    public boolean force;
    public io.ktor.client.statement.HttpResponse request;
    public kotlinx.serialization.json.Json settings;
    public Object result;
    public int label;
    public final CircularIndicator owner;

    public ResultWrapContinuation(CircularIndicator indicator, ContinuationImpl continuation) {
        super(continuation);
        this.owner = indicator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // 0x80000000 is the same top bit as Integer.MIN_VALUE used by the sibling continuations.
        this.label = label | 0x80000000;
        Object loadAll = owner.load(false, this);
        if (loadAll == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadAll;
        }
        return new yj.o_2(loadAll);
    }
}
