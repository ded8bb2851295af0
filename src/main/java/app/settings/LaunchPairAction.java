/*
 * Zero-argument action that launches work through ExtensionsScreens.launchWithStates on a captured
 * coroutine scope with two MutableState holders. Modes 0 and 1 build a StoreLoadLambda from the
 * ExtensionManager. Any other mode builds an EpisodeNavigator over stateA and passes the two
 * states in swapped order.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import app.extensions.ExtensionManager;

public final class LaunchPairAction implements ok.a_2 {
    public final int mode;
    public final ExtensionManager scope;
    public final MutableState stateA;
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final MutableState stateB;

    /**
     * Sets mode to 2, so this constructor always leads to the default branch. Its parameter names
     * tie stateA to auto-play and stateB to auto-next.
     */
    public LaunchPairAction(ExtensionManager scope, MutableState autoPlayState, kotlinx.coroutines.CoroutineScope coroutineScope, MutableState autoNextState) {
        this.mode = 2;
        this.scope = scope;
        this.stateA = autoPlayState;
        this.coroutineScope = coroutineScope;
        this.stateB = autoNextState;
    }

    /**
     * Takes the mode explicitly as the last parameter.
     */
    public LaunchPairAction(ExtensionManager scope, kotlinx.coroutines.CoroutineScope coroutineScope, MutableState stateA, MutableState stateB, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.coroutineScope = coroutineScope;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                // Mode 0 gives StoreLoadLambda a last int of 1, while mode 1 gives it 0. Both pass
                // stateA before stateB.
                StoreLoadLambda autoNext1 = new StoreLoadLambda(this.scope, null, 1);
                ExtensionsScreens.launchWithStates(this.coroutineScope, this.stateA, stateB, autoNext1);
                break;
            case 1:
                StoreLoadLambda autoNext2 = new StoreLoadLambda(this.scope, null, 0);
                ExtensionsScreens.launchWithStates(this.coroutineScope, this.stateA, stateB, autoNext2);
                break;
            default:
                // stateB goes first and stateA second here, the reverse of modes 0 and 1. stateA
                // also feeds the navigator.
                EpisodeNavigator autoPlayNext = new EpisodeNavigator(this.scope, stateA, null, 1);
                ExtensionsScreens.launchWithStates(coroutineScope, stateB, stateA, autoPlayNext);
                break;
        }
        return yj.b0_2.a;
    }

}
