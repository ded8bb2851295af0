/*
 * Callback that asks the captured HomeViewModel to reload the home data through loadHome(true).
 * Every kind value makes the same call, so kind does not change what happens.
 */
package app.home;

public final class RefreshAction implements ok.a_2 {
    public final int kind;
    public final HomeViewModel viewModel;

    public RefreshAction(HomeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                viewModel.loadHome(true);
                break;
            case 1:
                viewModel.loadHome(true);
                break;
            case 2:
                viewModel.loadHome(true);
                break;
            default:
                viewModel.loadHome(true);
                break;
        }
        return yj.b0_2.a;
    }
}
