package app.player2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.datetime.Clock

/**
 * The player controls' outlined helpers (R8 kept them in one static holder beside the file facade
 * `PlayerUtilsKt`). The controls keep two states side by side: the time of the last interaction (epoch
 * milliseconds, which `SleepTimerJob` compares with now to hide the controls) and whether the controls show.
 */
object PlayerUtils {
    /** Sets a flag state (controls shown, playing …). */
    @JvmStatic
    fun writeFlag(state: MutableState<*>, value: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = value
    }

    /** Reads a flag state. */
    @JvmStatic
    fun readFlag(state: MutableState<*>): Boolean = state.value as Boolean

    /**
     * `PlayerOverlay`'s `markInteraction(show)` with its two states handed in: stamps the last-interaction time
     * with now (which restarts the controls' hide timer) and, with [show], shows the controls.
     */
    @JvmStatic
    fun markTimestamp(lastInteraction: MutableState<*>, controlsVisible: MutableState<*>, show: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (lastInteraction as MutableState<Any?>).value = Clock.System.now().toEpochMilliseconds()
        if (show) writeFlag(controlsVisible, true)
    }

    /** The double-tap seek indicator ([playerSkipIndicator]): the side, the seconds and the tap count that restarts it. */
    @Composable
    @JvmStatic
    fun skipIndicator(direction: String?, seconds: Int, trigger: Int) = playerSkipIndicator(direction, seconds, trigger)
}
