/*
 * Keeps the suspended state of ServerList.collectUpdates. invokeSuspend saves the resumed value
 * and calls collectUpdates on the owner again, passing null first and this continuation.
 */
package app.sync;

public final class SuspendCallContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final ServerList owner;

    public SuspendCallContinuation(ServerList serverList, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = serverList;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectUpdates(null, this);
    }
}
