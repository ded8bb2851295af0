/*
 * Suspended state for BffClient2.getGameStatus, keeping the token, the BffGameIdRequest, client
 * references and an attempt count between suspensions.
 */
package app.chat;

import com.gallavex.belvirel.data.models.BffGameIdRequest;

public final class GameStatusContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public BffClient2 client;
    public String token;
    public BffGameIdRequest request;
    public BffClient2 target;
    public int attempt;
    public final BffClient2 source;

    public GameStatusContinuation(BffClient2 source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume so getGameStatus continues at its saved step.
        this.label |= Integer.MIN_VALUE;
        Object gameStatus = source.getGameStatus(null, this);
        // The suspension sentinel goes up unchanged; a finished status is wrapped in a new yj.o_2.
        if (gameStatus == ek.a_2.COROUTINE_SUSPENDED) {
            return gameStatus;
        }
        return new yj.o_2(gameStatus);
    }
}
