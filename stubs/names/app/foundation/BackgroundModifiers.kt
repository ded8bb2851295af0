// Join: app.foundation.BackgroundModifiers hands on to foundation background, border, clickable and hoverable (through w.l_2).
package app.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.hoverable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape

object BackgroundModifiers {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = w.l_2.g(modifier, color, shape)
    /** A rounded background whose corner radius the caller gives in dp (DensityKt.dp). */
    @JvmStatic fun background(modifier: Modifier, color: Long, cornerRadius: Float): Modifier =
        w.l_2.g(modifier, color, androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(cornerRadius)))
    @JvmStatic fun backgroundBrush(modifier: Modifier, brush: Brush, shape: Shape?, mask: Int): Modifier = w.l_2.f(modifier, brush, shape, mask)
    @JvmStatic fun border(modifier: Modifier, width: Number, color: Long, shape: Shape): Modifier = w.l_2.i(modifier, width, color, shape)
    @JvmStatic fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, mask: Int): Modifier =
        w.l_2.l(modifier, enabled, onClickLabel, onClick, mask)
    @JvmStatic fun hoverable(modifier: Modifier, interactionSource: MutableInteractionSource): Modifier = modifier.hoverable(interactionSource)
}
