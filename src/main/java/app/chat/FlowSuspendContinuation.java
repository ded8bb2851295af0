/*
 * Resumption state for PrefsCollector.invoke. When resumed, it saves the result, sets the sign bit
 * of label and calls invoke again with itself as the continuation.
 */
package app.chat;

public final class FlowSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final PrefsCollector this$0;

    public FlowSuspendContinuation(PrefsCollector prefsCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = prefsCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, any label read by the target carries that bit together with its
        // state number.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
