/*
 * Holds the resume state for AuthTokenSource.loadProfile: the resumed value is stored, label is
 * flagged, and loadProfile is re-entered with this continuation.
 */
package app.chat;

/** Continuation for {@link AuthTokenSource#loadProfile}. */
public final class ProfileLoadContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final AuthTokenSource tokenSource;

    public ProfileLoadContinuation(AuthTokenSource source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.tokenSource = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Low bits are preserved, so 1 turns into -2147483647.
        this.label |= Integer.MIN_VALUE;
        return tokenSource.loadProfile(this);
    }
}
