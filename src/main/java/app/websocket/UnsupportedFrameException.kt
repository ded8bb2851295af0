/*
 * Signals a WebSocket frame that is not supported, keeping that frame and its text in the message.
 */
package app.websocket

import io.ktor.websocket.Frame
import kotlinx.coroutines.CopyableThrowable

internal class UnsupportedFrameException(
    val frame: Frame,
) : IllegalArgumentException(
    "Unsupported frame type: $frame",
),
    CopyableThrowable<UnsupportedFrameException> {
    /**
     * Each copy records this exception as its cause, so the original stack trace survives
     * coroutine rethrows.
     */
    override fun createCopy(): UnsupportedFrameException =
        UnsupportedFrameException(frame).also { it.initCause(this) }
}
