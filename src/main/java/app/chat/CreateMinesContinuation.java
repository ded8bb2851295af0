/*
 * Suspended state for BffClient2.createMinesGame, keeping size, attempt, token, the
 * BffMinesCreateRequest and client references across suspensions.
 */
package app.chat;

import com.gallavex.belvirel.data.models.BffMinesCreateRequest;

public final class CreateMinesContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public int size;
    public int attempt;
    public BffClient2 client;
    public String token;
    public BffMinesCreateRequest request;
    public BffClient2 target;
    public final BffClient2 source;

    public CreateMinesContinuation(BffClient2 source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume so createMinesGame continues at its saved step.
        this.label |= Integer.MIN_VALUE;
        Object createMinesGame = source.createMinesGame(0, this);
        // If createMinesGame suspends again, its COROUTINE_SUSPENDED sentinel goes up unchanged;
        // otherwise the finished value is wrapped in a new yj.o_2.
        if (createMinesGame == ek.a_2.COROUTINE_SUSPENDED) {
            return createMinesGame;
        }
        return new yj.o_2(createMinesGame);
    }
}
