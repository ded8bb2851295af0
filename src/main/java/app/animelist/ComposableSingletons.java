/*
 * Holds six composable lambdas built once, when the class is initialised. Each wraps a
 * UiLambdaDispatcher or ScreenSlotLambda with a fixed kind and a fixed key, so callers share these
 * instances instead of creating new ones on each composition.
 */
package app.animelist;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambda ComposableLambda1;
    public static final ComposableLambda ComposableLambda2;
    public static final ComposableLambda ComposableLambda3;
    public static final ComposableLambda ComposableLambda4;
    public static final ComposableLambda ComposableLambda5;
    public static final ComposableLambda ComposableLambda6;

    static {
        // The false argument makes each lambda untracked. That fits because each block holds only
        // a kind number and captures no changing state.
        ComposableLambda1 = new ComposableLambdaImpl(-957526251, false, new UiLambdaDispatcher(0));
        ComposableLambda2 = new ComposableLambdaImpl(-458285858, false, new UiLambdaDispatcher(1));
        ComposableLambda3 = new ComposableLambdaImpl(-1273633616, false, new ScreenSlotLambda(0));
        ComposableLambda4 = new ComposableLambdaImpl(-14986997, false, new ScreenSlotLambda(1));
        ComposableLambda5 = new ComposableLambdaImpl(1270156212, false, new ScreenSlotLambda(2));
        ComposableLambda6 = new ComposableLambdaImpl(1005186621, false, new UiLambdaDispatcher(2));
    }
}
