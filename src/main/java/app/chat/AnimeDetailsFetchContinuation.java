/*
 * Suspended-call state for AnimeDetailsRepository.fetch. invokeSuspend records the resumed value
 * in result and re-enters fetch with this object, then passes fetch's return straight back.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AnimeDetailsFetchContinuation extends ContinuationImpl {
    public String savedKey;
    public Object result;
    public final AnimeDetailsRepository this$0;
    public int label;

    public AnimeDetailsFetchContinuation(AnimeDetailsRepository animeDetailsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = animeDetailsRepository;
        savedKey = null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so fetch reads its state from this object instead of
        // starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, null, this);
    }
}
