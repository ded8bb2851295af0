/*
 * A two-argument composable lambda that stores every argument of c1.m1_2.d, including two flag
 * words, and repeats that call with the composer it receives. The stored flag words are used, and
 * the incoming Int is never read.
 */
package app.compose

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ParameterizedLambda(
    val selected: Boolean,
    val modifier: u1.r_2,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val label: o1.e_2,
    val textStyle: f3.o0_2,
    val shape: b2.t0_2,
    val colors: c1.b6_2,
    val elevation: c1.c6_2,
    val border: w.u_2,
    val minHeight: Float,
    val padding: c0.x1_2,
    val changed: Int,
    val changed1: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // Bit 1 is set in changed before it goes through g1.t_2.L, while changed1 goes through the
        // same call without that bit.
        val flags = g1.t_2.L(changed or 1)
        val flags1 = g1.t_2.L(changed1)
        c1.m1_2.d(
            selected,
            modifier,
            onClick,
            enabled,
            label,
            textStyle,
            shape,
            colors,
            elevation,
            border,
            minHeight,
            padding,
            p1,
            flags,
            flags1
        )
    }
}
