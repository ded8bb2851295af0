// g1.n_2 -> androidx.compose.runtime.Composer.Companion; a is Composer.Empty.
package g1

import androidx.compose.runtime.Composer

object n_2 {
    /** Composer.Empty, the marker of an unset remembered slot. */
    @JvmField val a: Any = Composer.Empty
}
