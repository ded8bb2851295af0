// Join: w0.d0_2 hands on to foundation's SelectionMagnifierKt (the text selection magnifier; Kotlin-internal there): d = MagnifierSpringSpec.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package w0

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.ui.geometry.Offset

object d0_2 {
    @JvmStatic val d: SpringSpec<Offset> get() = MagnifierSpringSpec
}
