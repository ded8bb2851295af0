/*
 * Keeps label, result, text and count for a countRooms call and, when resumed, calls countRooms
 * again with null arguments and itself as the continuation.
 */
package app.chat3;

public final class CountContinuation extends fk.c_2 {
    public final HomeViewModel owner;
    public int label;
    public Object result;
    public String text;
    public Integer count;

    public CountContinuation(HomeViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Integer.MIN_VALUE is the top bit alone, so OR-ing sets that flag and leaves the lower
        // bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.countRooms(null, null, null, this);
    }
}
