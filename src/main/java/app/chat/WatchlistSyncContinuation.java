/*
 * Resumption state for WatchlistRepository.syncWatchlist. When resumed, it saves the result, sets
 * label's sign bit and calls syncWatchlist again with itself as the continuation.
 */
package app.chat;

public final class WatchlistSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * These fields keep two ints and two strings alive across a suspension of syncWatchlist.
     */
    public int I$0;
    public int I$1;
    public String L$0;
    public String L$1;
    public int label;
    public Object result;
    public final WatchlistRepository this$0;

    public WatchlistSyncContinuation(WatchlistRepository watchlistRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = watchlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The other arguments are zeros and nulls, so any values needed after resuming come from
        // this object's fields.
        return this.this$0.syncWatchlist(0, 0, this, null, null);
    }
}
