/*
 * Runs one of several fixed calls on a WatchViewModel, picked by an integer code given at
 * construction. Most codes either open a settings page or select a tab by name. Code 1 instead
 * resets the view model's cached request state and rewrites its UI state. SessionSetupLambda
 * stores instances with codes 12 and 10 as the first callback it hands to the server list, and
 * both codes lead to showSettingsPage(null).
 */
package app.comments;

/**
 * No-argument actions on the watch view model, selected by {@link #kind}.
 */
public final class PlayerAction implements ok.a_2 {
    /**
     * Several codes share one outcome: 0, 5, 6, 7, 10 and 12 all call showSettingsPage(null), and
     * 2 and 8 both select "info". Any code outside 0 to 12, negative ones included, behaves like
     * 3.
     */
    public final int kind;
    public final WatchViewModel viewModel;

    public PlayerAction(WatchViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.viewModel.showSettingsPage(null);
                break;
            case 1:
                // Bump the generation, drop the cached values and clear two flags in the UI state
                WatchViewModel watchViewModel = this.viewModel;
                watchViewModel.generation++;
                watchViewModel.cachedResult = null;
                watchViewModel.cachedRequest = null;
                rn.w0_2 mutableStateFlow = watchViewModel.uiStateFlow;
                // Each pass reads the current value, builds a copy from it and calls i with both.
                // When i returns false, the loop reads again and retries, so each copy is built
                // from the value just read.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    if (mutableStateFlow.i(value, WatchUiState.copy((WatchUiState) value, null, false, false, null, null, null, null, 0, null, null, null, null, null, null, null, null, false, null, 0.0d, null, false, 0.0d, null, false, null, null, false, null, null, null, false, false, false, false, false, false, 0, 0, null, null, null, null, false, false, null, null, false, false, false, false, null, null, null, null, null, null, null, -13, 29360127))) {
                        break;
                    }
                }
                break;
            case 2:
                this.viewModel.selectTab("info");
                break;
            case 3:
                this.viewModel.selectTab("episodes");
                break;
            case 4:
                this.viewModel.showSettingsPage(SettingsPage.SUBTITLES);
                break;
            case 5:
                this.viewModel.showSettingsPage(null);
                break;
            case 6:
                this.viewModel.showSettingsPage(null);
                break;
            case 7:
                this.viewModel.showSettingsPage(null);
                break;
            case 8:
                this.viewModel.selectTab("info");
                break;
            case 9:
                this.viewModel.selectTab("comments");
                break;
            case 10:
                this.viewModel.showSettingsPage(null);
                break;
            case 11:
                this.viewModel.selectTab(null);
                break;
            case 12:
                this.viewModel.showSettingsPage(null);
                break;
            default:
                this.viewModel.selectTab("episodes");
                break;
        }
        // Every branch ends here and returns the same yj.b0_2.a value.
        return yj.b0_2.a;
    }
}
