/*
 * Suspended state for SessionStore.loadItem; when resumed it stores the delivered value, sets the
 * label's sign bit and calls loadItem again with itself.
 */
package app.chat;

public final class LoadItemContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final SessionStore source;

    public LoadItemContinuation(SessionStore source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.loadItem(null, this);
    }
}
