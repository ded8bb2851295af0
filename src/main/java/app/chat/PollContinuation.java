/*
 * Continuation for SkipApi.poll that carries attempts, elapsed, progress and the last HTTP
 * response across suspensions; invokeSuspend saves the resumed result, sets the top bit of label
 * and calls poll again with itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {
    public int attempts;
    public int elapsed;
    public double progress;
    public io.ktor.client.statement.HttpResponse request;
    public Object result;
    public int label;
    public final SkipApi owner;

    public PollContinuation(SkipApi skipApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = skipApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        return owner.poll(0, 0, 0.0d, this);
    }
}
