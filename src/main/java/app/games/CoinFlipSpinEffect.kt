package app.games

import androidx.compose.runtime.MutableState
import com.gallavex.belvirel.data.models.BffCoinFlipResponse

fun CoinFlipSpinEffect(
    fastSpin:    Boolean,
    side:        String?,
    result:      BffCoinFlipResponse,
    rotation:    MutableState<Float>,
    lastSide:    MutableState<String>
) {
    if (fastSpin) {
        // Adds 2.5 turns per call and leaves lastSide alone, so the landing still runs later.
        rotation.value += 900f
    } else if (side != null && side != lastSide.value) {
        // Any result but "tails" lands at 0; from 500: 1580, snapped to 1440, plus 180 gives 1620.
        val finalAngle = if (result.result == "tails") 180f else 0f
        // Spin three turns, snap to a whole turn, then show the landed face
        rotation.value  = (rotation.value + 1080f).let { it - (it % 360f) } + finalAngle
        lastSide.value  = side
    }
}
