// Join: c1.b9_2 hands on to androidx.compose.material3.TypographyKt.LocalTypography.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package c1

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

object b9_2 {
    @JvmField val a: ProvidableCompositionLocal<Typography> = LocalTypography
}
