/*
 * Suspended state for BffRequestClient.syncHistory, keeping the token and a client reference
 * across suspensions.
 */
package app.chat;

public final class SessionCloseContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public String token;
    public BffRequestClient client;
    public final BffRequestClient source;

    public SessionCloseContinuation(BffRequestClient source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object syncHistory = source.syncHistory(null, this);
        // The suspension sentinel is passed through unchanged; any finished syncHistory value is
        // wrapped in a new yj.o_2 first.
        if (syncHistory == ek.a_2.COROUTINE_SUSPENDED) {
            return syncHistory;
        }
        return new yj.o_2(syncHistory);
    }
}
