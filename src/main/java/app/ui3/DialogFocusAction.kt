package app.ui3

import z1.f
import z1.i

/**
 * Applies [target] to the focus properties it is invoked on: case 0 passes it to
 * [z1.p_2.f], every other case to [z1.p_2.i].
 */
class DialogFocusAction(
    val target: z1.w_2,
    val case: Int,
) : (z1.p_2) -> Unit {
    override fun invoke(properties: z1.p_2) {
        if (case == 0) {
            properties.f(target)
        } else {
            properties.i(target)
        }
    }
}
