/*
 * Holds the resume state for AuthSource.loadHistory; invokeSuspend records the resumed value,
 * flags label and re-enters loadHistory with null and this object.
 */
package app.chat;

/** Continuation for {@link AuthSource#loadHistory}. */
public final class HistoryLoadContinuation extends fk.c_2 {
    public final AuthSource authSource;
    public Object result;
    public int label;

    public HistoryLoadContinuation(AuthSource authSource, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.authSource = authSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes, so 2 turns into -2147483646.
        this.label |= Integer.MIN_VALUE;
        return authSource.loadHistory(null, this);
    }
}
