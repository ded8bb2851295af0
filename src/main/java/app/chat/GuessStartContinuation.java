package app.chat;

import com.gallavex.belvirel.data.models.BffAnimeGuessStartRequest;

/** Continuation for {@link BffClient2#disabledFeatureM}; wraps a completed value in a result box. */
public final class GuessStartContinuation extends fk.c_2 {
    public BffClient2 caller;
    public String token;
    public BffAnimeGuessStartRequest request;
    public BffClient2 target;
    public int attempt;
    public final BffClient2 client;
    public Object result;
    public int label;

    public GuessStartContinuation(BffClient2 c, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.client = c;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume into disabledFeatureM.
        this.label |= Integer.MIN_VALUE;
        Object r = client.disabledFeatureM(null, this);
        // The suspension marker must reach the caller unwrapped. Only a finished value goes into
        // the result box.
        if (r == ek.a_2.COROUTINE_SUSPENDED) return r;
        return new yj.o_2(r);
    }
}
