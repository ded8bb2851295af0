/*
 * Suspended-call state for PrefsCollector.invoke. Resuming stores the value in result, sets the
 * label's sign bit so invoke treats the call as a resumption, and returns invoke's result
 * unchanged.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefsCollectorContinuation extends ContinuationImpl {
    public Object result;
    public final PrefsCollector this$0;
    public int label;

    public PrefsCollectorContinuation(PrefsCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
