package frames

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable

/**
 * Draws [composition] at the frame [progress] gives (0 to 1), scaled to the painted area. progress is
 * read while drawing, so a progress held in Compose state redraws the image without recomposing it.
 */
class FramePainter(private val composition: LottieComposition, private val progress: () -> Float) : Painter() {
    private val drawable = LottieDrawable().apply { setComposition(composition) }

    override val intrinsicSize: Size
        get() = Size(composition.bounds.width().toFloat(), composition.bounds.height().toFloat())

    override fun DrawScope.onDraw() {
        val bounds = composition.bounds
        if (bounds.width() <= 0 || bounds.height() <= 0) return
        drawable.progress = progress()
        drawable.setBounds(0, 0, bounds.width(), bounds.height())
        drawIntoCanvas { canvas ->
            val native = canvas.nativeCanvas
            val save = native.save()
            native.scale(size.width / bounds.width(), size.height / bounds.height())
            drawable.draw(native)
            native.restoreToCount(save)
        }
    }
}
