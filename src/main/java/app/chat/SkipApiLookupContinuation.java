/*
 * Suspended-call state for SkipApi.lookup. Resuming stores the delivered value, sets the label's
 * sign bit and re-enters lookup with this object. lookup's return, including a suspension marker,
 * goes back unchanged.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SkipApiLookupContinuation extends ContinuationImpl {
    public Integer savedFirst;
    public Integer savedSecond;
    public int savedCount;
    public double savedValue;
    public Object result;
    public int label;
    public final SkipApi this$0;

    public SkipApiLookupContinuation(SkipApi c, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = c;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.lookup(null, 0, 0.0d, this);
    }
}
