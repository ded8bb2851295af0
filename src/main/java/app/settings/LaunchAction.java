/*
 * Zero-argument action that starts work on a captured coroutine scope for an ExtensionManager and
 * three MutableState holders. Modes 0 and 1 wrap the manager and stateA in an EpisodeNavigator and
 * pass it with stateB and stateC to ExtensionsScreens.launchWithState. Any other mode builds a
 * CoroutineTask over all three states and hands it, with the scope, to on.h.c.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import app.extensions.ExtensionManager;
import app.websocket.CoroutineTask;

public final class LaunchAction implements ok.a_2 {
    public final int mode;
    public final ExtensionManager scope;
    public final MutableState stateA;
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final MutableState stateB;
    public final MutableState stateC;

    /**
     * Takes the mode explicitly; the second constructor fixes it at 2.
     */
    public LaunchAction(int mode, ExtensionManager scope, MutableState stateA, MutableState stateB, MutableState stateC, kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.mode = mode;
        this.scope = scope;
        this.stateA = stateA;
        this.coroutineScope = coroutineScope;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                // Mode 0 gives EpisodeNavigator a last int of 2, while mode 1 gives it 0. Only
                // stateA goes into the navigator.
                EpisodeNavigator navigator0 = new EpisodeNavigator(this.scope, this.stateA, null, 2);
                ExtensionsScreens.launchWithState(this.coroutineScope, this.stateB, this.stateC, navigator0);
                break;
            case 1:
                EpisodeNavigator navigator1 = new EpisodeNavigator(this.scope, this.stateA, null, 0);
                ExtensionsScreens.launchWithState(this.coroutineScope, this.stateB, this.stateC, navigator1);
                break;
            default:
                // The three states go in the order A, B, C; null and 14 are fixed arguments.
                CoroutineTask task = new CoroutineTask(this.scope, this.stateA, this.stateB, this.stateC, null, 14);
                on.h.c(this.coroutineScope, null, task, 3);
                break;
        }
        return yj.b0_2.a;
    }

    /**
     * A mode of 2 falls to the default branch, so an action built this way always launches a
     * CoroutineTask.
     */
    public LaunchAction(kotlinx.coroutines.CoroutineScope coroutineScope, ExtensionManager scope, MutableState stateA, MutableState stateB, MutableState stateC) {
        this.mode = 2;
        this.coroutineScope = coroutineScope;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }
}
