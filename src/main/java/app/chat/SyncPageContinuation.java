/*
 * Suspended state for AuthTokenSource.syncPage, keeping page, attempt and token across
 * suspensions; resuming stores the delivered value and calls syncPage again with this object.
 */
package app.chat;

public final class SyncPageContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public int page;
    public int attempt;
    public String token;
    public final AuthTokenSource source;

    public SyncPageContinuation(AuthTokenSource source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.syncPage(0, this);
    }
}
