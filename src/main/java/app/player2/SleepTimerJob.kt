/*
 * Waits out the rest of timeoutMillis, measured against the value stored in positionState, then
 * writes false to callbackState. If the player is fullscreen, readyState is true or cancelled is
 * set, it writes true at once, or writes nothing after the wait.
 */
package app.player2

import app.text.SpecialEffectsHelper
import java.time.Instant
import kotlinx.coroutines.delay
import yn.a

internal class SleepTimerJob(
    private val timeoutMillis: Long,
    private val player: PlayerState,
    private val cancelled: Boolean,
    private val readyState: g1.z0_2<Boolean>,
    private val callbackState: g1.z0_2<Boolean>,
    private val positionState: g1.z0_2<Number>
) {
    suspend fun run() {
        if (this.player.isFullscreen() || this.readyState.value || this.cancelled) {
            PlayerUtils.writeFlag(this.callbackState, true)
            return
        }
        val instant: Instant = SpecialEffectsHelper.currentUtcInstant("instant(...)")
        val elapsed = yn.i_2(instant).a() - (this.positionState.value as Number).toLong()
        // Clamped so an already exceeded timeout skips the delay: 5000 minus 7000 elapsed gives 0.
        val remaining = (this.timeoutMillis - elapsed).coerceAtLeast(0L)
        if (remaining > 0) {
            delay(remaining)
        }
        // Checked again because these states can change while suspended in delay.
        if (this.player.isFullscreen() || this.readyState.value || this.cancelled) {
            return
        }
        PlayerUtils.writeFlag(this.callbackState, false)
    }
}
