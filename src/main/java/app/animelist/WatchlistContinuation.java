/*
 * Carries the resumed result, the step label and saved locals between suspension and resumption:
 * entries, the filter strings, uiState, response and counters.
 */
package app.animelist;

import com.gallavex.belvirel.data.models.WatchlistResponse;

import kotlin.coroutines.Continuation;

import java.util.List;

// Holds the suspended state of WatchlistViewModel.fetchWatchlist$default.
public final class WatchlistContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List entries;
    public Object result;
    public int label;
    public boolean flag;
    public int index;
    public int count;
    public int position;
    public HomeUiState uiState;
    public String sortOrder;
    public String format;
    public String status;
    public WatchlistResponse response;
    public final WatchlistViewModel this$0;

    public WatchlistContinuation(WatchlistViewModel watchlistViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = watchlistViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Re-enters with false as the flag argument and returns whatever fetchWatchlist$default
        // returns.
        return WatchlistViewModel.fetchWatchlist$default(this.this$0, false, this);
    }
}
