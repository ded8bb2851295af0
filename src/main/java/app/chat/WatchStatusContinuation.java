/*
 * Suspended-call state for WatchlistTracker.updateWatchStatus. On resume it stores the delivered
 * value in result, sets the label's sign bit so the call counts as a resumption, and re-enters
 * updateWatchStatus, returning its value unchanged.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WatchStatusContinuation extends ContinuationImpl {
    public Integer savedId;
    public int savedIndex;
    public ConnectionState savedState;
    public Integer savedEpisode;
    public Integer savedTotal;
    public Object result;
    public int label;
    public final WatchlistTracker this$0;

    public WatchStatusContinuation(WatchlistTracker tracker, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateWatchStatus(null, null, 0, null, this);
    }
}
