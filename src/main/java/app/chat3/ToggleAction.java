/*
 * Calls ActionConstants.runToggle with the captured scope, state, view model, query, confirm
 * callback and flag state; the mode only chooses the final boolean.
 */
package app.chat3;


import androidx.compose.runtime.MutableState;
public final class ToggleAction implements ok.a_2 {
    public final int mode;
    public final kotlinx.coroutines.CoroutineScope model;
    public final MutableState state;
    public final HomeViewModel viewModel;
    public final String query;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final MutableState flagState;

    public ToggleAction(kotlinx.coroutines.CoroutineScope scope, MutableState state, HomeViewModel viewModel, String query, kotlin.jvm.functions.Function0 onConfirm, MutableState flagState, int mode) {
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
        MutableState flag = this.flagState;
        // Mode 0 passes false; every other value, including negatives, passes true.
        switch (i) {
            case 0:
                // flagState goes in sixth position, after onConfirm, and the mode-derived boolean
                // is always last.
                ActionConstants.runToggle(this.model, this.state, this.viewModel, this.query, this.onConfirm, flag, false);
                break;
            default:
                ActionConstants.runToggle(this.model, this.state, this.viewModel, this.query, this.onConfirm, flag, true);
                break;
        }
        return yj.b0_2.a;
    }
}
