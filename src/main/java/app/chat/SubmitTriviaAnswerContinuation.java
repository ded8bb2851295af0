/*
 * Suspended state for BffClient2.submitTriviaAnswer, keeping the choice, attempt count, token, the
 * BffTriviaAnswerRequest and client references between suspensions.
 */
package app.chat;

import com.gallavex.belvirel.data.models.BffTriviaAnswerRequest;

public final class SubmitTriviaAnswerContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public BffClient2 client;
    public String token;
    public BffTriviaAnswerRequest request;
    public BffClient2 target;
    public int choice;
    public int attempt;
    public final BffClient2 source;

    public SubmitTriviaAnswerContinuation(BffClient2 source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume so submitTriviaAnswer carries on from its saved label.
        this.label |= Integer.MIN_VALUE;
        Object submitTriviaAnswer = source.submitTriviaAnswer(0, null, this);
        // The COROUTINE_SUSPENDED sentinel passes up unchanged; a finished answer result is
        // wrapped in a new yj.o_2.
        if (submitTriviaAnswer == ek.a_2.COROUTINE_SUSPENDED) {
            return submitTriviaAnswer;
        }
        return new yj.o_2(submitTriviaAnswer);
    }
}
