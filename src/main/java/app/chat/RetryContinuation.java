/*
 * Continuation for SkipApi.skip that keeps the attempt count across suspensions and re-enters skip
 * with itself after storing the result.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public int attempt;
    public Object result;
    public int label;
    public final SkipApi owner;

    public RetryContinuation(SkipApi skipApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = skipApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        return owner.skip(0, this);
    }
}
