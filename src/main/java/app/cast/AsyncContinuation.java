package app.cast;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class AsyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final RetryingFetcher owner;
    public Function2 block;
    public Exception error;
    public int label;

    public AsyncContinuation(RetryingFetcher retryingFetcher, Continuation completion) {
        super(completion);
        this.owner = retryingFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumed call. updateData reads its state from this
        // object, which is why it gets null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateData(null, this);
    }
}
