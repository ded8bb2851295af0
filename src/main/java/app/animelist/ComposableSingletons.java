package app.animelist;

import app.runtime.ComposableLambdaHolder;

/**
 * Holds six composable lambda holders, built once in the static initializer, so every reader
 * shares the same instances. Each holder pairs an integer key with a dispatcher and its kind
 * index.
 */
public abstract class ComposableSingletons {
    public static final ComposableLambdaHolder ComposableLambda1;
    public static final ComposableLambdaHolder ComposableLambda2;
    public static final ComposableLambdaHolder ComposableLambda3;
    public static final ComposableLambdaHolder ComposableLambda4;
    public static final ComposableLambdaHolder ComposableLambda5;
    public static final ComposableLambdaHolder ComposableLambda6;

    static {
        ComposableLambda1 = new ComposableLambdaHolder(-957526251, new UiLambdaDispatcher(0), false);
        ComposableLambda2 = new ComposableLambdaHolder(-458285858, new UiLambdaDispatcher(1), false);
        ComposableLambda3 = new ComposableLambdaHolder(-1273633616, new ScreenSlotLambda(0), false);
        ComposableLambda4 = new ComposableLambdaHolder(-14986997, new ScreenSlotLambda(1), false);
        ComposableLambda5 = new ComposableLambdaHolder(1270156212, new ScreenSlotLambda(2), false);
        ComposableLambda6 = new ComposableLambdaHolder(1005186621, new UiLambdaDispatcher(2), false);
    }
}
