/*
 * Suspension frame for ChatRepository.handle, saving the HTTP session and owner while the call is
 * suspended.
 */
package app.websocket;

import app.coroutines.SuspendFrame;
import net.jalvovia.HttpSession;

public final class HandleContinuation extends SuspendFrame {

    public final ChatRepository host;
    public HttpSession session;
    public ChatRepository owner;
    public Object result;
    public int label;

    public HandleContinuation(ChatRepository host, SuspendFrame completion) {
        super(completion);
        this.host = host;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the frame as resumed before re-entering the suspend function
        label |= 0x80000000;
        return this.host.handle(null, this);
    }
}
