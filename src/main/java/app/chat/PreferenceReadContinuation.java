/*
 * Resumption state for SettingsMapper.readPreference. When resumed, it saves the result, sets
 * label's sign bit and calls readPreference again with itself as the continuation.
 */
package app.chat;

public final class PreferenceReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsMapper this$0;

    public PreferenceReadContinuation(SettingsMapper settingsMapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = settingsMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Only this object is meaningful on re-entry. The first argument is passed as null.
        return this.this$0.readPreference(null, this);
    }
}
