/*
 * Suspended state for WatchViewModel.loadEpisodes. The fields keep the title, UI state, results,
 * stream result and counters across suspension, and resuming calls loadEpisodes again with this
 * continuation.
 */
package app.comments;

import kotlin.coroutines.Continuation;
import app.extensions.ExtensionStreamResult;

import java.util.List;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String title;
    public WatchUiState state;
    public List results;
    public ExtensionStreamResult streamResult;
    public int position;
    public int total;
    public Object result;
    public int label;
    public final WatchViewModel owner;

    public LoadContinuation(WatchViewModel watchViewModel, Continuation continuation) {
        super(continuation);
        this.owner = watchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, in the same way as the fetch continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadEpisodes(0, 0, this, null);
    }
}
