/*
 * Turns a received Float into a scroll animation on the captured LazyListState. Each call builds
 * an AnimateScrollSuspendLambda from the state, the value and a variant number chosen by kind, and
 * launches it in the captured scope. invoke returns Unit2.INSTANCE straight after launching,
 * without waiting for the animation. The input must be a Float or the cast throws
 * ClassCastException.
 */
package app.home;

import concurrent.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import functions.Function12;
import androidx.compose.foundation.lazy.LazyListState;
import misc.Unit2;

// Launches an AnimateScrollSuspendLambda coroutine with the received float value.
// Input: scope (CoroutineScope), state (the list's LazyListState), kind selector via constructor flag.
public final class FloatLaunchHandler implements Function12 {
    public final int kind;
    public final CoroutineScope scope;
    public final LazyListState state;

    public FloatLaunchHandler(CoroutineScope scope, LazyListState state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        float value = (Float) input;
        // Kind maps to the lambda's last argument: 0 gives 1, 1 gives 0, 2 gives 4, anything else
        // gives 3. The launch call is the same in every branch.
        switch(kind) {
            case 0: {
                AnimateScrollSuspendLambda lambda = new AnimateScrollSuspendLambda(this.state, value, null, 1);
                // A new coroutine starts on every invoke, so several rapid values each start their
                // own animation on the same list state.
                CoroutineLauncher.launch(this.scope, null, lambda, 3);
                break;
            }
            case 1: {
                AnimateScrollSuspendLambda lambda = new AnimateScrollSuspendLambda(this.state, value, null, 0);
                CoroutineLauncher.launch(this.scope, null, lambda, 3);
                break;
            }
            case 2: {
                AnimateScrollSuspendLambda lambda = new AnimateScrollSuspendLambda(this.state, value, null, 4);
                CoroutineLauncher.launch(this.scope, null, lambda, 3);
                break;
            }
            default: {
                AnimateScrollSuspendLambda lambda = new AnimateScrollSuspendLambda(this.state, value, null, 3);
                CoroutineLauncher.launch(this.scope, null, lambda, 3);
                break;
            }
        }
        return Unit2.INSTANCE;
    }
}
