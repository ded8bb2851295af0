package app.ui3

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draw lambda that fills the whole draw area with [brush] (a background or scrim). */
class BrushBackgroundDrawer(val brush: Brush, val mode: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawRect(brush)
    }
}
