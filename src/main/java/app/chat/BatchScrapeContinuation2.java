/*
 * Holds the suspended state of AnimeDetailsRepository.scrapeBatch: title, response and episodes
 * keep their values across suspension points, and invokeSuspend feeds each resumed result back
 * into that method.
 */
package app.chat;

import com.gallavex.belvirel.data.models.BatchScrapeResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchScrapeContinuation2 extends ContinuationImpl {
    public String title;
    public BatchScrapeResponse response;
    public xn.c_2 episodes;
    public Object result;
    public int label;
    public final AnimeDetailsRepository owner;

    public BatchScrapeContinuation2(AnimeDetailsRepository animeDetailsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = animeDetailsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the resume while the lower bits still hold the step to
        // continue from.
        this.label = label | Integer.MIN_VALUE;
        return owner.scrapeBatch(null, null, this);
    }
}
