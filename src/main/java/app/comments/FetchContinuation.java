/*
 * Holds the suspended state of WatchViewModel.fetchEpisodes. Its fields keep that function's
 * locals across suspension, and invokeSuspend re-enters it when the coroutine resumes.
 */
package app.comments;

import kotlin.coroutines.Continuation;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String animeId;
    public String title;
    public Integer startEpisode;
    public Integer endEpisode;
    public Object result;
    public int label;
    public final WatchViewModel owner;

    public FetchContinuation(WatchViewModel watchViewModel, Continuation continuation) {
        super(continuation);
        this.owner = watchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label, so fetchEpisodes can tell a resumed continuation
        // from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return WatchViewModel.fetchEpisodes(this.owner, null, null, this);
    }
}
