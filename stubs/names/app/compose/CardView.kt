// Join: app.compose.CardView hands on to material3 Snackbar(snackbarData, ...) (Snackbar-sDKtq54; R8 dropped actionOnNewLine, left at its default).
package app.compose

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import joins.ui.Jvm

object CardView {
    private val L = Long::class.java

    /** Snackbar(data, modifier, shape, containerColor, contentColor, actionColor, actionContentColor, dismissActionContentColor). */
    @JvmStatic fun card(data: SnackbarData, modifier: Modifier?, shape: Shape?, containerColor: Long, contentColor: Long, actionColor: Long,
                        actionContentColor: Long, dismissActionContentColor: Long, composer: Composer, changed: Int, default: Int) {
        // actionOnNewLine is fixed at false, material3 Snackbar's default, where the public
        // function lets the caller choose it.
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.material3.SnackbarKt"), "Snackbar-sDKtq54", SnackbarData::class.java,
            Modifier::class.java, Boolean::class.java, Shape::class.java, L, L, L, L, L, Composer::class.java, Int::class.java,
            Int::class.java),
            null, data, modifier, false, shape, containerColor, contentColor, actionColor, actionContentColor, dismissActionContentColor,
            composer, changed, default)
    }
}
