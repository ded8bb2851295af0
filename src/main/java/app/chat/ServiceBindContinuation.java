/*
 * Continuation for owner.H that keeps key across suspensions. invokeSuspend returns the suspension
 * marker from H unchanged and wraps any completed Serializable result in yj.o_2.
 */
package app.chat;

import android.support.v4.media.session.n_2;

import java.io.Serializable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceBindContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final n_2 owner;

    public ServiceBindContinuation(n_2 session, ContinuationImpl continuation) {
        super(continuation);
        this.owner = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        // H's result is typed Serializable, so both the marker and a real value arrive through the
        // same variable.
        Serializable intermediateSignals = owner.H(null, this);
        if (intermediateSignals == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return intermediateSignals;
        }
        return new yj.o_2(intermediateSignals);
    }
}
