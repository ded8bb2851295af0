// Join: app.shape.DensityKt hands on to foundation.shape RoundedCornerShape and CircleShape, and dp values.
package app.shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

class DensityKt private constructor() {
    companion object {
        @JvmField val circle: RoundedCornerShape = CircleShape

        @JvmStatic fun rounded(radius: Number): RoundedCornerShape = RoundedCornerShape(radius.toFloat().dp)
        @JvmStatic fun dp(value: Number): Float = value.toFloat().dp.value
    }
}
