/*
 * Holds the resume state for AuthSource.updateProgress. json and index are public and not set
 * here; invokeSuspend saves result, flags label and calls updateProgress with null, 0, null and
 * this object.
 */
package app.chat;

/** Continuation for {@link AuthSource#updateProgress}. */
public final class ProgressUpdateContinuation extends fk.c_2 {
    public final AuthSource authSource;
    public kotlinx.serialization.json.Json json;
    public int index;
    public Object result;
    public int label;

    public ProgressUpdateContinuation(AuthSource authSource, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.authSource = authSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return authSource.updateProgress(null, 0, null, this);
    }
}
