/*
 * Suspended state for AuthTokenSource.loadPage; resuming records the delivered value, flags the
 * label as a resume and hands this object back to loadPage.
 */
package app.chat;

public final class PageLoadContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final AuthTokenSource source;

    public PageLoadContinuation(AuthTokenSource source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.loadPage(this);
    }
}
