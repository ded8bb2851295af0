package app.chat3;

import com.gallavex.belvirel.data.models.BatchScrapeStreamData;
import com.gallavex.belvirel.data.models.W2gRoomDetail;

/* Continuation for HomeViewModel.refreshRoomDetail */
public final class ScrapeStreamContinuation extends fk.c_2 {
    /**
     * These fields keep refreshRoomDetail's locals across suspensions.
     */
    public HomeViewModel owner;
    public W2gRoomDetail detail;
    public BatchScrapeStreamData streamData;
    public String source;
    public Integer roomId;
    public String url;
    public String title;
    public String subtitle;
    public String language;
    public Integer seasonNumber;
    public Integer episodeNumber;
    public Integer episode;
    public int index;
    public Object result;
    public int label;
    public BatchScrapeStreamData nextStreamData;

    public ScrapeStreamContinuation(HomeViewModel owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        // Only owner2 is set here. The mutable owner field starts as null, and refreshRoomDetail is
        // called on owner2.
        this.owner2 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resume.
        this.label |= 0x80000000;
        return this.owner2.refreshRoomDetail(null, this);
    }

    public final HomeViewModel owner2;
}
