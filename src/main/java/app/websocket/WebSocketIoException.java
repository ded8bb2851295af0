/*
 * An IOException that wraps a cause; its message is the cause's toString().
 */
package app.websocket;

import java.io.IOException;

public final class WebSocketIoException extends IOException {
    public WebSocketIoException(Throwable cause) {
        super(cause);
    }
}
