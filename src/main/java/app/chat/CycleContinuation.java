/*
 * Continuation for LatestAiredService.fetchLatestAired: invokeSuspend saves the resumed result,
 * sets the top bit of label and calls fetchLatestAired again with this object.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CycleContinuation extends ContinuationImpl {
    /**
     * Loop position kept across suspensions of fetchLatestAired.
     */
    public int index;
    public Object result;
    public int label;
    public final LatestAiredService owner;

    public CycleContinuation(LatestAiredService latestAiredService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = latestAiredService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        return owner.fetchLatestAired(0, null, null, this);
    }
}
