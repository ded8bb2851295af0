/*
 * Suspended state for TwoFactorApi.login, keeping the code field between suspensions.
 */
package app.chat;

public final class LoginContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public String code;
    public final TwoFactorApi source;

    public LoginContinuation(TwoFactorApi source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object login = source.login(null, this);
        // The COROUTINE_SUSPENDED sentinel is passed straight up; a completed login result is
        // wrapped in a new yj.o_2.
        if (login == ek.a_2.COROUTINE_SUSPENDED) {
            return login;
        }
        return new yj.o_2(login);
    }
}
