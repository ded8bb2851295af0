/*
 * Keeps label, result and name for a fetchName call, and on resumption calls fetchName again with
 * a null argument and itself as the continuation.
 */
package app.chat3;

/* Continuation for HomeViewModel.fetchName */
public final class NameContinuation extends fk.c_2 {
    public String name;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public NameContinuation(HomeViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.fetchName(null, this);
    }
}
