/*
 * Resumption state for WatchlistTracker.isSyncEnabled. When resumed, it saves the result, sets
 * label's sign bit and calls isSyncEnabled again with itself as the continuation.
 */
package app.chat;

public final class SyncCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final WatchlistTracker this$0;

    public SyncCheckContinuation(WatchlistTracker watchlistTracker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = watchlistTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is combined with the stored state number rather than replacing it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isSyncEnabled(this);
    }
}
