package lg

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * The app's R8-merged draw lambdas; [kind] picks the drawing. 15: the scrim over a banner page (HomeScreenLambda),
 * clear at the top, dark at the bottom where the title, tags and buttons sit.
 */
class w_2(private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        when (kind) {
            15 -> scope.drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.85f))))
        }
    }
}
