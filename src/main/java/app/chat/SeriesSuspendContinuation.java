/*
 * Resumption state for AuthTokenSource.fetchToken. When resumed, it saves the result, marks label
 * with the sign bit and calls fetchToken again with itself as the continuation.
 */
package app.chat;

public final class SeriesSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * These fields keep an int, strings and nullable integers alive across a suspension of
     * fetchToken.
     */
    public int I$0;
    public String L$0;
    public Integer L$1;
    public Integer L$2;
    public String L$3;
    public String L$4;
    public int label;
    public Object result;
    public final AuthTokenSource this$0;

    public SeriesSuspendContinuation(AuthTokenSource authTokenSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = authTokenSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The call passes 0 and nulls for every other parameter, so the values needed after
        // resuming travel in this object's fields.
        return this.this$0.fetchToken(0, null, null, null, null, null, this);
    }
}
