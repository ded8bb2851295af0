/*
 * Suspended state for AnnouncementApi.listAnnouncements, keeping page, attempt, query, the refresh
 * flag and the api across suspensions.
 */
package app.chat;

public final class FilterContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public int page;
    public int attempt;
    public String query;
    public AnnouncementApi api;
    public boolean refresh;
    public final AnnouncementApi source;

    public FilterContinuation(AnnouncementApi source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume so listAnnouncements continues at its saved step.
        this.label |= Integer.MIN_VALUE;
        Object listAnnouncements = source.listAnnouncements(0, null, false, this);
        // A COROUTINE_SUSPENDED result is returned as is; any other result is wrapped in a new
        // yj.o_2.
        if (listAnnouncements == ek.a_2.COROUTINE_SUSPENDED) {
            return listAnnouncements;
        }
        return new yj.o_2(listAnnouncements);
    }
}
