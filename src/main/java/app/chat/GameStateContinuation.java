/*
 * Holds the resume state for AuthTokenSource.loadGameState: the resumed value goes into result,
 * label gets its sign bit, and loadGameState is called again with this object.
 */
package app.chat;

/** Continuation for {@link AuthTokenSource#loadGameState}. */
public final class GameStateContinuation extends fk.c_2 {
    public final AuthTokenSource tokenSource;
    public Object result;
    public int label;

    public GameStateContinuation(AuthTokenSource source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.tokenSource = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Low bits are kept, e.g. label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return tokenSource.loadGameState(this);
    }
}
