/*
 * Suspended state for AuthTokenSource.fetchDetail, keeping an int id between suspensions; resuming
 * stores the delivered value and calls fetchDetail with this object again.
 */
package app.chat;

public final class FetchDetailContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public int id;
    public final AuthTokenSource source;

    public FetchDetailContinuation(AuthTokenSource source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.fetchDetail(0, this);
    }
}
