// Join: c1.p1_2 hands on to androidx.compose.material3.ColorSchemeKt.LocalColorScheme.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package c1

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal

object p1_2 {
    @JvmField val a: ProvidableCompositionLocal<ColorScheme> = LocalColorScheme
}
