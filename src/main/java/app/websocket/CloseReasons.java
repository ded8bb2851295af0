/*
 * One shared close reason: Ktor's INTERNAL_ERROR code with the text "Client failure".
 */
package app.websocket;

import io.ktor.websocket.CloseReason;

public abstract class CloseReasons {
    public static final CloseReason clientFailure =
            new CloseReason(CloseReason.Codes.INTERNAL_ERROR, "Client failure");
}
