/*
 * Holds the resume state for ConnectionState.observeConnection. Its public fields (offset, count,
 * resultSink, loaded, reviews, state, done, index) are never assigned in this class; invokeSuspend
 * only sets result and label before calling observeConnection with null and this object.
 */
package app.chat;

import java.util.List;

/** Continuation for {@link ConnectionState#observeConnection}. */
public final class ReviewLoadContinuation extends fk.c_2 {
    public boolean done;
    public int index;
    public Object result;
    public int label;

    public int offset;
    public int count;
    public rn.g0_2 resultSink;
    public Boolean loaded;
    public List reviews;
    public Object state;
    public final ConnectionState connectionState;

    public ReviewLoadContinuation(ConnectionState svc, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.connectionState = svc;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit set, low bits untouched, e.g. 4 becomes -2147483644.
        this.label |= Integer.MIN_VALUE;
        return connectionState.observeConnection(null, this);
    }
}
