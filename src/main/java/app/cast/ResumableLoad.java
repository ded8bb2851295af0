/*
 * Holds the resume state of a suspended PreviewEncoder.runOnDispatcher call. On resume it stores
 * the result, sets the top bit of state, and calls that method again with itself as the
 * continuation.
 */
package app.cast;

public final class ResumableLoad extends fk.c_2 {
    public Object result;
    public int state;

    public ResumableLoad(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object res = PreviewEncoder.runOnDispatcher(null, this);
        // A suspension marker is returned as is. Any other value is wrapped in yj.o_2.
        return res == ek.a_2.COROUTINE_SUSPENDED ? res : new yj.o_2(res);
    }
}
