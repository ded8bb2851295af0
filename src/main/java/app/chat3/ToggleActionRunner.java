/*
 * Bundles a playback toggle and a layered dismiss behind one a() call. Which one runs depends on
 * the constructor used, since both take the same states, scope, view model, url and callback. Mode
 * 0 always calls Reply.togglePlayback. Mode 1 closes the first open thing it finds, in a fixed
 * order, and toggles playback only when nothing is open.
 */
package app.chat3;


import androidx.compose.runtime.MutableState;
public final class ToggleActionRunner implements ok.a_2 {
    public final int state;
    public final MutableState isBusy;
    public final MutableState playerState;
    public final MutableState pendingState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState stateHolder;
    public final HomeViewModel owner;
    public final String url;
    public final kotlin.jvm.functions.Function0 onDone;

    public ToggleActionRunner(MutableState isBusy, MutableState playerState,
                              MutableState pendingState, kotlinx.coroutines.CoroutineScope scope,
                              MutableState stateHolder, HomeViewModel owner,
                              String url, kotlin.jvm.functions.Function0 onDone) {
        // This constructor, with the states first, gives mode 0. The other, with the view model
        // first, gives mode 1. Both signatures have the same parameter types in a different order,
        // so the argument order picks the mode.
        this.state = 0;
        this.isBusy = isBusy;
        this.playerState = playerState;
        this.pendingState = pendingState;
        this.scope = scope;
        this.stateHolder = stateHolder;
        this.owner = owner;
        this.url = url;
        this.onDone = onDone;
    }

    public ToggleActionRunner(HomeViewModel owner, MutableState isBusy,
                              MutableState playerState, MutableState pendingState,
                              kotlinx.coroutines.CoroutineScope scope, MutableState stateHolder,
                              String url, kotlin.jvm.functions.Function0 onDone) {
        this.state = 1;
        this.owner = owner;
        this.isBusy = isBusy;
        this.playerState = playerState;
        this.pendingState = pendingState;
        this.scope = scope;
        this.stateHolder = stateHolder;
        this.url = url;
        this.onDone = onDone;
    }

    @Override
    public final Object a() {
        // Any state other than 0 runs the default branch; only the constructors set the value, and
        // they set only 0 or 1.
        switch (this.state) {
            case 0: {
                String url = this.url;
                kotlin.jvm.functions.Function0 onDone = this.onDone;
                Reply.togglePlayback(this.isBusy, this.playerState, this.pendingState,
                        this.scope, this.stateHolder, this.owner, url, onDone);
                return yj.b0_2.a;
            }

            default: {
                MutableState isBusy = this.isBusy;
                // Each call undoes only the first open thing, in this order: isBusy, host picker,
                // pendingState, chat sheet. For example, with isBusy true and the chat sheet open,
                // the first call clears isBusy and a second call closes the chat sheet. isBusy and
                // pendingState must hold Booleans, and playerState a W2gUiState.
                if (((Boolean) isBusy.getValue())) {
                    isBusy.setValue(Boolean.FALSE);
                } else {
                    MutableState playerState = this.playerState;
                    if (((W2gUiState) playerState.getValue()).hostPicker.isOpen) {
                        this.owner.dismiss();
                    } else {
                        MutableState pendingState = this.pendingState;
                        if (((Boolean) pendingState.getValue())) {
                            pendingState.setValue(Boolean.FALSE);
                        } else if (((W2gUiState) playerState.getValue()).chatSheetOpen) {
                            this.owner.setChatSheetOpen(false);
                        } else {
                            // Arguments are passed in the same order as in state 0.
                            Reply.togglePlayback(isBusy, playerState, pendingState,
                                    this.scope, this.stateHolder, this.owner,
                                    this.url, this.onDone);
                        }
                    }
                }
                return yj.b0_2.a;
            }
        }
    }
}
