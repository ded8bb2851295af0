/*
 * Suspended-call state for ConnectionHandle.connect. On resume it records the delivered value,
 * sets the label's sign bit to mark a resumption, and re-enters connect. A suspension marker is
 * passed straight up, and any finished value is wrapped in a new Result.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import yj.Result;

public final class ConnectContinuation extends ContinuationImpl {
    public String savedString = null;
    public kotlinx.serialization.json.Json savedJson = null;
    public io.ktor.client.statement.HttpResponse savedResponse = null;

    public final ConnectionHandle this$0;
    public Object result;
    public int label;

    public ConnectContinuation(ConnectionHandle handle, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = handle;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object connect = this.this$0.connect(null, this);
        // Only the suspension marker goes back unwrapped, so the caller can tell a pending connect
        // from a completed one.
        if (connect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return connect;
        }
        return new Result(connect);
    }
}
