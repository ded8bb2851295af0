/*
 * A three-argument composable lambda that stores text field settings and, when given inner
 * content, passes them with that content to c1.j8_2.a_3.b. It checks the changed bits first, so
 * the call is skipped when Compose allows it.
 */
package app.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposeContentLambda(
    val text: String,
    val enabled: Boolean,
    val singleLine: Boolean,
    val transformation: k3.e0_2,
    val interactionSource: MutableInteractionSource,
    val label: Function2<*, *, *>,
    val shape: b2.t0_2,
    val colors: c1.g8_2
) : Lambda<Unit>(3), (Function2<*, *, *>, Composer, Int) -> Unit {

    override fun invoke(p1: Function2<*, *, *>, p2: Composer, p3: Int) {
        var changed = p3
        // Records whether the inner content changed unless the caller already did.
        if ((changed and 6) == 0) {
            // Bit 4 is recorded when p1 differs from the last composition and bit 2 when it is the
            // same; testing mask 6 keeps any state bits the caller already supplied.
            changed = changed or (if (p2.changed(p1)) 4 else 2)
        }
        // Mask 0x13 keeps bits 1, 2 and 16, so the result is 18 only when p1 is unchanged and bit
        // 16 is set with bit 1 clear. For example, changed 18 can skip, while changed 20 gives 16
        // and recomposes.
        if ((changed and 0x13) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // Shifting by 3 and masking with 0x70 moves p1's state bit into the slot for the
            // second argument, for example 4 becomes 32 and 2 becomes 16.
            c1.j8_2.a_3.b(
                text,
                p1,
                enabled,
                singleLine,
                transformation,
                interactionSource,
                label,
                shape,
                colors,
                null,
                null,
                p2,
                changed shl 3 and 0x70
            )
        }
    }
}
