/*
 * Suspended-call state for SessionRepository.load. invokeSuspend saves the resumed value, marks
 * the label as resumed through its sign bit, and returns whatever load returns.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionLoadContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public SessionLoadContinuation(SessionRepository sessionRepository, ContinuationImpl c) {
        super(c);
        this.this$0 = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
