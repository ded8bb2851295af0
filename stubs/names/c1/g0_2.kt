// Join: c1.g0_2 hands on to androidx.compose.material3.ButtonDefaults (ContentPadding, buttonColors, outlinedButtonColors).
package c1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import joins.ui.Jvm

/**
 * f ignores its second Long; only contentColor reaches outlinedButtonColors, with the other colour
 * slots sent as 0L.
 */
object g0_2 {
    private val L = Long::class.java
    private val I = Int::class.java

    @JvmField val a: PaddingValues = ButtonDefaults.ContentPadding

    /** buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor); changed was dropped. */
    @JvmStatic fun a(container: Long, content: Long, disabledContainer: Long, disabledContent: Long, composer: Composer, default: Int): ButtonColors =
        Jvm.call(Jvm.method(ButtonDefaults::class.java, "buttonColors-ro_MJ88", L, L, L, L, Composer::class.java, I, I), ButtonDefaults,
            container, content, disabledContainer, disabledContent, composer, 0, default) as ButtonColors

    /** outlinedButtonColors(contentColor = ...): the other colours were dropped. */
    @JvmStatic fun f(contentColor: Long, unused: Long, composer: Composer, default: Int): ButtonColors =
        Jvm.call(Jvm.method(ButtonDefaults::class.java, "outlinedButtonColors-ro_MJ88", L, L, L, L, Composer::class.java, I, I),
            ButtonDefaults, 0L, contentColor, 0L, 0L, composer, 0, default) as ButtonColors
}
