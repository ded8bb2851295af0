// Join: w.q1_2.a is the foundation's overscroll local (LocalOverscrollFactory, which took over LocalOverscrollConfiguration); a(value) is `provides`.
package w

import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.OverscrollFactory
import androidx.compose.runtime.ProvidedValue

object q1_2 {
    object a {
        /** Providing null turns the overscroll effect off for the content under it. */
        fun a(value: OverscrollFactory?): ProvidedValue<OverscrollFactory?> = LocalOverscrollFactory provides value
    }
}
