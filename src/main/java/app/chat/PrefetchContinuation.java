/*
 * Suspended state for AnnouncementApi.markAllRead, keeping the api and an attempt count across
 * suspensions.
 */
package app.chat;

public final class PrefetchContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public AnnouncementApi api;
    public int attempt;
    public final AnnouncementApi source;

    public PrefetchContinuation(AnnouncementApi source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object markAllRead = source.markAllRead(this);
        // A COROUTINE_SUSPENDED return passes through so the caller suspends; any other value is
        // wrapped in a new yj.o_2.
        if (markAllRead == ek.a_2.COROUTINE_SUSPENDED) {
            return markAllRead;
        }
        return new yj.o_2(markAllRead);
    }
}
