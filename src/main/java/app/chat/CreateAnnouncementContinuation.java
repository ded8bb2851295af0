/*
 * Suspended state for AnnouncementApi.createAnnouncement, keeping the api, the
 * AnnouncementCreateRequest and an attempt count between suspensions.
 */
package app.chat;

import com.gallavex.belvirel.data.models.AnnouncementCreateRequest;

public final class CreateAnnouncementContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public AnnouncementApi api;
    public AnnouncementCreateRequest request;
    public int attempt;
    public final AnnouncementApi source;

    public CreateAnnouncementContinuation(AnnouncementApi source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume so createAnnouncement continues from its saved label.
        this.label |= Integer.MIN_VALUE;
        Object createAnnouncement = source.createAnnouncement(null, this);
        // The suspension sentinel is returned unchanged; a completed value is wrapped in a new
        // yj.o_2.
        if (createAnnouncement == ek.a_2.COROUTINE_SUSPENDED) {
            return createAnnouncement;
        }
        return new yj.o_2(createAnnouncement);
    }
}
