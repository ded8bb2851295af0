/*
 * Holds the resume state for PrefsCollector.invoke: invokeSuspend keeps the value it was given in
 * result, flags label and re-enters invoke with null followed by this object.
 */
package app.chat;

/** Continuation for {@link PrefsCollector#invoke}. */
public final class CacheWriteContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final PrefsCollector prefsCollector;

    public CacheWriteContinuation(PrefsCollector collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.prefsCollector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so repeating the OR on an already flagged label leaves it
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return prefsCollector.invoke(null, this);
    }
}
