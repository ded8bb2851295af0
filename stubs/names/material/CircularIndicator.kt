// Join: material.CircularIndicator hands on to material3 CircularProgressIndicator (through c1.q5_2: primitives first).
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object CircularIndicator {
    @JvmStatic fun indicator(strokeWidth: Number, strokeCap: Int, changed: Int, default: Int, color: Long, trackColor: Long,
                             composer: Composer, modifier: Modifier?) =
        c1.q5_2.b(strokeWidth, strokeCap, changed, default, color, trackColor, composer, modifier)
}
