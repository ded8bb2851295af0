/*
 * Suspended state for SessionRepository.refresh, keeping a fk.i_2 block field across suspensions;
 * resuming stores the delivered value and re-enters refresh with this object.
 */
package app.chat;

public final class RefreshContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public fk.i_2 block;
    public final SessionRepository source;

    public RefreshContinuation(SessionRepository source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.refresh(null, this);
    }
}
