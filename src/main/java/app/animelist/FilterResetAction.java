/*
 * Applies one preset filter or selection change to a WatchlistViewModel and returns
 * Unit2.INSTANCE. Only three filter presets and one clearSelection call exist. Cases 1 and 4, 2
 * and 5, 3 and 6, and 0 and the default are identical pairs.
 */
package app.animelist;

import app.functions.Callback;

import app.core.Unit2;

public final class FilterResetAction implements Callback {
    public final int function;
    public final WatchlistViewModel viewModel;

    public FilterResetAction(WatchlistViewModel watchlistViewModel, int function) {
        this.function = function;
        this.viewModel = watchlistViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.function) {
            case 0:
                // The last argument sets one bit for each argument passed as null. 3 covers the
                // first two, so only the status is given; 6 covers the last two; 5 covers the
                // first and third.
                WatchlistViewModel.setFilters$default(this.viewModel, null, null, "All statuses", 3);
                return Unit2.INSTANCE;
            case 1:
                // Cases 1 and 4 change no filter and only call clearSelection.
                this.viewModel.clearSelection();
                return Unit2.INSTANCE;
            case 2:
                WatchlistViewModel.setFilters$default(this.viewModel, "Recently Updated", null, null, 6);
                return Unit2.INSTANCE;
            case 3:
                WatchlistViewModel.setFilters$default(this.viewModel, null, "All formats", null, 5);
                return Unit2.INSTANCE;
            case 4:
                this.viewModel.clearSelection();
                return Unit2.INSTANCE;
            case 5:
                WatchlistViewModel.setFilters$default(this.viewModel, "Recently Updated", null, null, 6);
                return Unit2.INSTANCE;
            case 6:
                WatchlistViewModel.setFilters$default(this.viewModel, null, "All formats", null, 5);
                return Unit2.INSTANCE;
            default:
                WatchlistViewModel.setFilters$default(this.viewModel, null, null, "All statuses", 3);
                return Unit2.INSTANCE;
        }
    }
}
