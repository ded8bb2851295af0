/*
 * Suspended state for AnnouncementApi.postStatus, with an attempt counter kept across suspensions;
 * resuming records the value and calls postStatus with this object.
 */
package app.chat;

public final class CancelContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public int attempt;
    public final AnnouncementApi source;

    public CancelContinuation(AnnouncementApi source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.postStatus(this);
    }
}
