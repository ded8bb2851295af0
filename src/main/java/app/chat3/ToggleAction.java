package app.chat3;

/**
 * Mode 0 calls runToggle with false as its final argument, and every other mode passes true. All
 * other captured values go through unchanged.
 */
public final class ToggleAction implements ok.a_2 {
    public final int mode;
    public final kotlinx.coroutines.CoroutineScope model;
    public final g1.z0_2 state;
    public final HomeViewModel viewModel;
    public final String query;
    public final ok.a_2 onConfirm;
    public final g1.z0_2 flagState;

    public ToggleAction(kotlinx.coroutines.CoroutineScope scope, g1.z0_2 state, HomeViewModel viewModel, String query, ok.a_2 onConfirm, g1.z0_2 flagState, int mode) {
        this.mode = mode;
        this.model = scope;
        this.state = state;
        this.viewModel = viewModel;
        this.query = query;
        this.onConfirm = onConfirm;
        this.flagState = flagState;
    }

    @Override
    public final Object a() {
        int i = this.mode;
        g1.z0_2 flag = this.flagState;
        switch (i) {
            case 0:
                ActionConstants.runToggle(this.model, this.state, this.viewModel, this.query, this.onConfirm, flag, false);
                break;
            default:
                ActionConstants.runToggle(this.model, this.state, this.viewModel, this.query, this.onConfirm, flag, true);
                break;
        }
        return yj.b0_2.a;
    }
}
