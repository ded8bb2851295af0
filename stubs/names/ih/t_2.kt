// ih.t_2 -> dev.chrisbanes.haze.HazeTint(color), the colour as R8 passes it (packed long).
package ih

import androidx.compose.ui.graphics.Color
import dev.chrisbanes.haze.HazeTint

fun t_2(color: Long): HazeTint = HazeTint(Color(color.toULong()))
