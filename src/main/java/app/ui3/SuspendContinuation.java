/*
 * Continuation for NameRegistry.registerSymbols: invokeSuspend stores the resumed value in result
 * and sets the sign bit of resumeState. It then calls registerSymbols again with null and this
 * instance, and returns whatever that call returns.
 */
package app.ui3;

import java.util.ArrayList;

public final class SuspendContinuation extends fk.c_2 {

    public int resumeState;

    public ArrayList items;

    public Object result;

    public final NameRegistry owner;

    public SuspendContinuation(NameRegistry owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state as resumed before re-entering the suspending call
        this.resumeState |= Integer.MIN_VALUE;
        Object obj2 = owner.registerSymbols(null, this);
        return obj2;
    }
}
