/*
 * Continuation for CircularIndicator.loadSource that keeps the Json config, the source object, the
 * HTTP response, name and path across suspensions. Unlike the plain continuations here,
 * invokeSuspend wraps a completed reply in yj.o_2.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public kotlinx.serialization.json.Json config;
    public Object result;
    public int label;
    public final CircularIndicator owner;
    public kotlinx.serialization.json.JsonObject source;
    public io.ktor.client.statement.HttpResponse request;
    public String name;
    public String path;

    public LoadContinuation(CircularIndicator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        Object reply = owner.loadSource(this, null, null, null);
        // Only a finished reply is wrapped; the suspension marker has to reach the caller
        // unchanged so the caller also suspends.
        if (reply == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return reply;
        }
        return new yj.o_2(reply);
    }
}
