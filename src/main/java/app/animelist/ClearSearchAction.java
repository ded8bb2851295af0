/*
 * Clears a search. It empties the query held in one MutableState, sets a second MutableState to
 * false, then asks the WatchlistViewModel to reset its filters. It returns Unit2.INSTANCE.
 */
package app.animelist;


import androidx.compose.runtime.MutableState;
import app.functions.Callback;

import app.core.Unit2;

public final class ClearSearchAction implements Callback {
    /**
     * Picks a switch branch, but case 0 and the default run the same three steps, so any value of
     * i gives the same result.
     */
    public final int i;
    public final WatchlistViewModel viewModel;
    public final MutableState queryState;
    public final MutableState expandedState;

    public ClearSearchAction(WatchlistViewModel watchlistViewModel, MutableState mutableState, MutableState mutableState2, int i) {
        this.i = i;
        this.viewModel = watchlistViewModel;
        this.queryState = mutableState;
        this.expandedState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0:
                this.queryState.setValue("");
                this.expandedState.setValue(Boolean.FALSE);
                this.viewModel.resetFilters();
                return Unit2.INSTANCE;
            default:
                this.queryState.setValue("");
                this.expandedState.setValue(Boolean.FALSE);
                this.viewModel.resetFilters();
                return Unit2.INSTANCE;
        }
    }
}
