/*
 * Times a press inside a suspending gesture handler: it reads the current instant in milliseconds,
 * suspends until the press is released, then compares the elapsed time against the threshold. It
 * returns at once without calling back when the player is fullscreen or force is true.
 */
package app.player2

import androidx.compose.foundation.gestures.PressGestureScope
import app.text.SpecialEffectsHelper
import app.time.TimeInstant
import androidx.compose.ui.geometry.Offset

class SuspendedSeekCheck(
    private val player: PlayerState,
    private val force: Boolean,
    private val callback: (Boolean) -> Unit,
) {
    // Calls back with false once the press has been held for 350 ms or longer.
    suspend fun invoke(flow: PressGestureScope, duration: Offset) {
        if (player.isFullscreen || force) return
        val beforeMs = TimeInstant(SpecialEffectsHelper.currentUtcInstant("instant(...)")).toEpochMilliseconds()
        flow.awaitRelease()
        val afterMs = TimeInstant(SpecialEffectsHelper.currentUtcInstant("instant(...)")).toEpochMilliseconds()
        if (afterMs - beforeMs >= 350L) callback.invoke(false)
    }
}
