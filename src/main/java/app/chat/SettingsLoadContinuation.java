/*
 * Suspended-call state for SettingsRepository.load. Resuming stores the value in result, sets the
 * label's sign bit to mark a resumption, and returns load's result unchanged.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsLoadContinuation extends ContinuationImpl {
    public Object result;
    public final SettingsRepository this$0;
    public int label;

    public SettingsLoadContinuation(SettingsRepository settingsRepository, ContinuationImpl c) {
        super(c);
        this.this$0 = settingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
