package app.ui3

import androidx.compose.ui.graphics.drawscope.DrawScope

/** The block a cached drawing hands to onDrawBehind: runs [draw] on each draw pass. */
class ContentDrawBlock(val draw: (DrawScope) -> Unit, val mode: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        draw(scope)
    }
}
