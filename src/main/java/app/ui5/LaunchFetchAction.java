/*
 * Callback that starts a coroutine in the held scope running a SessionPoller built around the
 * LazyListState, then returns Unit2 without waiting for it.
 */
package app.ui5;

import app.auth.SessionPoller;
import app.callbacks.Callback;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.lazy.LazyListState;
import app.util.Unit2;

public final class LaunchFetchAction implements Callback {
    public final int kind;
    public final CoroutineScope scope;
    public final LazyListState launcher;

    public LaunchFetchAction(CoroutineScope scope, LazyListState launcher, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.launcher = launcher;
    }

    @Override
    public final Object run() {
        switch (kind) {
            // Kind 0 builds the poller with 1 as its first argument and every other kind with 3;
            // the launch call is the same for both.
            case 0:
                SessionPoller poller0 = new SessionPoller(1, null, launcher);
                CoroutineLauncher.launch(scope, null, poller0, 3);
                break;
            default:
                SessionPoller poller1 = new SessionPoller(3, null, launcher);
                CoroutineLauncher.launch(scope, null, poller1, 3);
                break;
        }
        return Unit2.INSTANCE;
    }
}
