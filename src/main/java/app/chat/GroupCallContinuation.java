/*
 * Suspended state for the static SessionRepository.groupCall, keeping the repository and a qi.u_2
 * item across suspensions.
 */
package app.chat;

public final class GroupCallContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public SessionRepository repository;
    public qi.u_2 item;
    public final SessionRepository source;

    public GroupCallContinuation(SessionRepository source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // groupCall is static, so the owning repository is passed explicitly as its first
        // argument.
        return SessionRepository.groupCall(source, null, null, this);
    }
}
