/*
 * Applies the same resume steps to ReadSession.d. invokeSuspend stores the resumed value in
 * result, sets the top bit of stateBits and calls owner.d(null, this). input holds a FlowCollector
 * across the pause.
 */
package streaming;

import kotlinx.coroutines.flow.FlowCollector;

public final class BodyReadContinuation extends fk.c_2 {
    public final ReadSession owner;
    public int stateBits;
    public Object result;
    public FlowCollector input;

    public BodyReadContinuation(ReadSession readSession, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = readSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.d(null, this);
    }
}
