/*
 * Continuation for SessionStore.clear: it keeps the resumed value in result and re-enters clear
 * with itself, setting the top bit of label on each resume while the low bits keep the step.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SessionStore owner;

    public ClearContinuation(SessionStore sessionStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        return owner.clear(this);
    }
}
