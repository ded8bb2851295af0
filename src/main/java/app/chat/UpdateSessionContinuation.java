/*
 * Suspended state for BffRequestClient.fetchPage, keeping page, page size, attempt, token and
 * client references between suspensions.
 */
package app.chat;

public final class UpdateSessionContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public int page;
    public int pageSize;
    public int attempt;
    public BffRequestClient client;
    public String token;
    public BffRequestClient target;
    public final BffRequestClient source;

    public UpdateSessionContinuation(BffRequestClient source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume so fetchPage continues at its saved step.
        this.label |= Integer.MIN_VALUE;
        Object fetchPage = source.fetchPage(0, 0, null, this);
        // A suspension sentinel is returned as is; any other value is wrapped in a new yj.o_2.
        if (fetchPage == ek.a_2.COROUTINE_SUSPENDED) {
            return fetchPage;
        }
        return new yj.o_2(fetchPage);
    }
}
