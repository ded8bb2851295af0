// y.e_2 hands on to androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt (b = PivotBringIntoViewSpec, the TV default)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package y

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.PivotBringIntoViewSpec

object e_2 {
    @JvmStatic val b: BringIntoViewSpec get() = PivotBringIntoViewSpec
}
