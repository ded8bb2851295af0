/*
 * Mutable pairing of a session channel and a retry count; they start as null and 0.
 */
package app.websocket;

import app.channel.SessionChannel;

public final class SessionState {
    public SessionChannel channel;
    public int retryCount;
}
