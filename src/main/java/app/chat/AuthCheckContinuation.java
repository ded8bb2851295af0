/*
 * Suspended state for TwoFactorApi.checkAuth, keeping the code field across a suspension.
 */
package app.chat;

public final class AuthCheckContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public String code;
    public final TwoFactorApi source;

    public AuthCheckContinuation(TwoFactorApi source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object checkAuth = source.checkAuth(null, this);
        // A COROUTINE_SUSPENDED return is passed straight up so the caller suspends too; any
        // finished value is wrapped in a new yj.o_2.
        if (checkAuth == ek.a_2.COROUTINE_SUSPENDED) {
            return checkAuth;
        }
        return new yj.o_2(checkAuth);
    }
}
