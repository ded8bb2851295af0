package app.chat3;


import androidx.compose.runtime.DisposableEffectResult;
/**
 * Mode 0 delegates to cancelLoading. Other modes call cancel(null) on any current job and then clear
 * the field, so a repeated dispose does nothing.
 */
public final class SessionDisposable implements DisposableEffectResult {
    public final int mode;
    public final HomeViewModel viewModel;

    public SessionDisposable(HomeViewModel homeViewModel, int i) {
        this.mode = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                this.viewModel.cancelLoading();
                break;
            default:
                HomeViewModel homeViewModel = this.viewModel;
                kotlinx.coroutines.Job job = homeViewModel.job;
                if (job != null) {
                    job.cancel(null);
                }
                homeViewModel.job = null;
                break;
        }
    }
}
