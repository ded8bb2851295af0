package c0

import androidx.compose.runtime.Composer
import g1.t_2

/** Restart lambdas of the home screen's headers, one class; [kind] picks which: 27 is HomeScreenKt.SectionHeader's. */
class v_2(
    private val first: Any?,
    private val second: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            else -> app.home.SectionHeader(first as String, second as (() -> Unit)?, composer, t_2.L(changed or 1))
        }
    }
}
