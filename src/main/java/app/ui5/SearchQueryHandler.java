/*
 * Handler invoked with a query string that either clears the query state or starts a search
 * coroutine. A null query sets queryState to null and launches nothing. A non-null query is first
 * passed to ColorHolder.record, then bundled with the paging source, the result callback and every
 * held state into a PayoutRetryCoroutine launched in the held scope. invoke returns Unit2 right
 * after the launch, without waiting for the coroutine.
 */
package app.ui5;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.callbacks.Function12;
import app.callbacks.ResultHandler;
import app.cast.ColorHolder;
import app.chat.LayoutRepository;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.util.Unit2;

public final class SearchQueryHandler implements Function12 {
    public final CoroutineScope scope;
    public final MutableState queryState;
    public final LayoutRepository pagingSource;
    public final ResultHandler onResult;
    public final MutableState sortState;
    public final MutableState orderState;
    public final MutableState filterState;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final State listState;
    public final State gridState;
    public final MutableState searchState;
    public final MutableState visibleState;

    /**
     * Stores the references as given with no null checks, so a null scope or state only fails
     * later, when invoke or the launched coroutine uses it.
     */
    public SearchQueryHandler(CoroutineScope scope, MutableState queryState, LayoutRepository pagingSource, ResultHandler onResult, MutableState sortState, MutableState orderState, MutableState filterState, MutableState loadingState, MutableState errorState, State listState, State gridState, MutableState searchState, MutableState visibleState) {
        this.scope = scope;
        this.queryState = queryState;
        this.pagingSource = pagingSource;
        this.onResult = onResult;
        this.sortState = sortState;
        this.orderState = orderState;
        this.filterState = filterState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.listState = listState;
        this.gridState = gridState;
        this.searchState = searchState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument fails this cast with a ClassCastException before any state is
        // touched.
        String query = (String) obj;
        MutableState state = queryState;
        if (query == null) {
            state.setValue(null);
        } else {
            ColorHolder.record(query);
            // The coroutine receives queryState itself rather than its value, along with the
            // query, so it reads and writes the same state objects as this handler.
            PayoutRetryCoroutine payoutRetryCoroutine = new PayoutRetryCoroutine(pagingSource, query, state, onResult, sortState, orderState, filterState, loadingState, errorState, listState, gridState, searchState, visibleState, null);
            CoroutineLauncher.launch(scope, null, payoutRetryCoroutine, 3);
        }
        return Unit2.INSTANCE;
    }
}
