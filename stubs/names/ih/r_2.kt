// ih.r_2 -> dev.chrisbanes.haze.HazeStyle's constructor with its $default mask (tints, blurRadius in dp, noiseFactor).
package ih

import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint

fun r_2(tints: List<*>, blurRadius: Float, noiseFactor: Float, mask: Int): HazeStyle =
    HazeStyle(tints = tints.map { it as HazeTint }, blurRadius = blurRadius.dp, noiseFactor = noiseFactor)
