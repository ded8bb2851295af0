/*
 * Suspended state for BffRequestClient.patchMe, keeping the token, two client references and an
 * attempt count across suspensions.
 */
package app.chat;

public final class SessionLookupContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public BffRequestClient client;
    public String token;
    public BffRequestClient target;
    public int attempt;
    public final BffRequestClient source;

    public SessionLookupContinuation(BffRequestClient source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object patchMe = source.patchMe(null, this);
        // If patchMe suspends again its sentinel is returned as is; otherwise the value is wrapped
        // in a new yj.o_2.
        if (patchMe == ek.a_2.COROUTINE_SUSPENDED) {
            return patchMe;
        }
        return new yj.o_2(patchMe);
    }
}
