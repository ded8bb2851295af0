/*
 * Suspended-call state for WatchlistRepository.update. invokeSuspend stores the resumed value,
 * sets the label's sign bit to signal a resumption, and calls update again with this object,
 * handing back whatever update returns.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WatchlistUpdateContinuation extends ContinuationImpl {
    public Integer savedSecond;
    public boolean savedFlag;
    public Object result;
    public final WatchlistRepository this$0;
    public int label;
    public String savedName;
    public Integer savedFirst;
    public Boolean savedFlagObj;

    public WatchlistUpdateContinuation(WatchlistRepository repositoryA, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repositoryA;
    }

    @Override
    public final Object invokeSuspend(Object resultObj) {
        this.result = resultObj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.update(null, null, null, false, this);
    }
}
