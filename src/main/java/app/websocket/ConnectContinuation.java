/*
 * Suspension frame for ChatRepository.connect, keeping its flow, context, target and owner across
 * suspensions.
 */
package app.websocket;

import app.coroutines.SuspendFrame;
import app.stream.EventStream;
import kotlin.coroutines.CoroutineContext;

public final class ConnectContinuation extends SuspendFrame {

    public EventStream flow;
    public CoroutineContext context;
    public Target target;
    public ChatRepository owner;
    public Object result;
    public int label;
    public final ChatRepository host;

    public ConnectContinuation(ChatRepository host, SuspendFrame c) {
        super(c);
        this.host = host;
    }

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // flag the frame as resumed before re-entering the suspend function
        label |= 0x80000000;
        // The three regular arguments are passed as null on re-entry; the state that survives
        // suspension lives in this frame's fields.
        return this.host.connect(null, null, null, this);
    }
}
