/*
 * Suspended state for AnimeDetailsRepository.batchScrape; its fields carry the start index, count,
 * a nullable total, anime id, title, provider, payload, response and start time across each
 * suspension so the method can resume partway through.
 */
package app.chat;

import com.gallavex.belvirel.data.models.BatchScrapeResponse;

public final class BatchScrapeContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public int start;
    public int count;
    public Integer total;
    public String animeId;
    public String title;
    public String provider;
    public Object payload;
    public BatchScrapeResponse response;
    public long startTime;
    public final AnimeDetailsRepository source;

    public BatchScrapeContinuation(AnimeDetailsRepository source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume of batchScrape.
        this.label |= Integer.MIN_VALUE;
        return source.batchScrape(0, 0, null, null, this);
    }
}
