/*
 * Continuation for SettingsRepository.refresh: it stores the resumed result, sets the top bit of
 * label and re-enters refresh with itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsRepository owner;

    public RefreshContinuation2(SettingsRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        return owner.refresh(this);
    }
}
