/*
 * Suspended state for SettingsRepository.clearCache; resuming stores the delivered value, marks
 * the label as resumed and hands this object back to clearCache to continue.
 */
package app.chat;

public final class ClearCacheContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final SettingsRepository source;

    public ClearCacheContinuation(SettingsRepository source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.clearCache(this);
    }
}
