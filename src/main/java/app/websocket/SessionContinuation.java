/*
 * Suspension frame for ChatRepository.runSession, saving flow, context, session and owner across
 * suspensions.
 */
package app.websocket;

import app.coroutines.SuspendFrame;
import app.stream.EventStream;
import kotlin.coroutines.CoroutineContext;
import net.jalvovia.HttpSession;

public final class SessionContinuation extends SuspendFrame {

    public EventStream flow;
    public CoroutineContext context;
    public HttpSession session;
    public ChatRepository owner;
    public Object result;
    public int label;
    public final ChatRepository host;

    public SessionContinuation(ChatRepository host, SuspendFrame c) {
        super(c);
        this.host = host;
    }

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // flag the frame as resumed before re-entering the suspend function
        label |= 0x80000000;
        // Re-entry passes null for all four regular arguments and this frame last; result holds
        // the value the suspension resumed with.
        return this.host.runSession(null, null, null, null, this);
    }
}
