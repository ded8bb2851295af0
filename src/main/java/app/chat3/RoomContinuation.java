/*
 * Keeps label and result for a loadRoom call, and on resumption calls loadRoom again with itself
 * as its only argument.
 */
package app.chat3;

/* Continuation for HomeViewModel.loadRoom */
public final class RoomContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public RoomContinuation(HomeViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.loadRoom(this);
    }
}
