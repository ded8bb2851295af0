/*
 * Holds the resume state for BffClient2.disabledFeatureN. On resume it calls disabledFeatureN with
 * 0 and this object, passes the suspension marker back untouched, and wraps any other return value
 * in a new yj.o_2.
 */
package app.chat;

import com.gallavex.belvirel.data.models.BffCrashStartRequest;

/** Continuation for {@link BffClient2#disabledFeatureN}; wraps a completed value in a result box. */
public final class CrashReportContinuation extends fk.c_2 {
    /**
     * These six fields are not written anywhere in this class; they are public and left for the
     * suspending call to fill.
     */
    public int attempt;
    public int retryCount;
    public BffClient2 caller;
    public String token;
    public BffCrashStartRequest request;
    public BffClient2 target;
    public final BffClient2 client;
    public Object result;
    public int label;

    public CrashReportContinuation(BffClient2 c, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.client = c;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object r = client.disabledFeatureN(0, this);
        // The identity check keeps the marker out of the wrapper, so a caller still sees a
        // suspension rather than a wrapped marker.
        if (r == ek.a_2.COROUTINE_SUSPENDED) return r;
        return new yj.o_2(r);
    }
}
