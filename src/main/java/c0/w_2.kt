/*
 * Keeps a button's arguments so the Composer can run the composable again; the flags handed to
 * invoke are never read.
 */
package c0

import androidx.compose.runtime.Composer
import g1.t_2
import androidx.compose.ui.graphics.vector.ImageVector

/** Restart lambda of HomeScreenKt.ShowTextButton: calls it again with the captured arguments. */
class w_2(
    private val label: String,
    private val icon: ImageVector,
    private val count: Int,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The captured changed value goes through t_2.L with its lowest bit set, while defaults
        // passes unchanged.
        app.home.ShowTextButton(label, icon, count, onClick, composer, t_2.L(changed or 1), defaults)
    }
}
