// y.b_2 hands on to androidx.compose.foundation.gestures.BringIntoViewSpec.Companion (c = DefaultBringIntoViewSpec)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package y

import androidx.compose.foundation.gestures.BringIntoViewSpec

object b_2 {
    @JvmStatic val c: BringIntoViewSpec get() = BringIntoViewSpec.DefaultBringIntoViewSpec
}
