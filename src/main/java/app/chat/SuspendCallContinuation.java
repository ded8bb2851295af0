/*
 * Resumption state for SettingsRepository.loadSettings. When resumed, it saves the result, sets
 * the sign bit of label and calls loadSettings again with itself as the continuation.
 */
package app.chat;

public final class SuspendCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final SettingsRepository this$0;

    public SuspendCallContinuation(SettingsRepository settingsRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = settingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, the label value seen by loadSettings carries that bit together
        // with its state number.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadSettings(this);
    }
}
