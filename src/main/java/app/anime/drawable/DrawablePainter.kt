/*
 * Lets an Android Drawable act as a Compose Painter that follows the remember lifecycle.
 * onRemembered attaches a DrawableCallback, shows the drawable and starts it when it is
 * Animatable, and onForgotten and onAbandoned reverse those steps. The callback writes
 * invalidateCount and drawableIntrinsicSize, which onDraw and intrinsicSize read, so the
 * drawable's own invalidations reach the Compose drawing pass with the size it currently reports.
 */
package app.anime.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.RememberObserver

class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {

    /**
     * Only DrawableCallback.invalidateDrawable increments this, and onDraw reads it without using
     * the number.
     */
    val invalidateCount = g1.t_2.A(0)

    /**
     * Follows the same rule as DrawableCallback: a negative dimension stores the fixed fallback
     * constant, and intrinsicSize unpacks whatever Long is held here.
     */
    val drawableIntrinsicSize =
        g1.t_2.A(
            (
                if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) op.g_2.c(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                ) else 9205357640488583168L
            )
        )

    /**
     * Its value is attached to the drawable in onRemembered and detached again in onForgotten.
     */
    val callback = kd.b_2.z { DrawableCallback(this) }

    init {
        // A drawable that reports no intrinsic size keeps its current bounds until onDraw sets
        // them from the draw scope.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    /**
     * An abandoned painter goes through the same teardown as a forgotten one.
     */
    override fun onAbandoned() = onForgotten()

    /**
     * Undoes onRemembered() in reverse order: stop, hide, then detach the callback.
     */
    override fun onForgotten() {
        drawable.run {
            if (this is Animatable) {
                stop()
            }
            setVisible(false, false)
            setCallback(null)
        }
    }

    override fun onRemembered() {
        drawable.run {
            // The callback is attached before start(), so frames an Animatable schedules reach
            // invalidateDrawable and the main handler.
            callback = this@DrawablePainter.callback.value as Drawable.Callback
            setVisible(true, true)
            if (this is Animatable) {
                start()
            }
        }
    }

    /**
     * The Compose alpha is scaled by 255 and clamped: for example, 0.5f gives 127.5, which goes
     * through qk.a_2.I and is then kept within 0..255. Returning true reports the alpha as
     * applied.
     */
    override fun applyAlpha(f: Float) =
        drawable.setAlpha(qk.a_2.I(f * 255).coerceIn(0, 255)).let { true }

    /**
     * A null Compose filter becomes a null Android filter on the drawable, and true is returned
     * either way.
     */
    override fun applyColorFilter(colorFilter: androidx.compose.ui.graphics.ColorFilter?) = drawable.setColorFilter(colorFilter?.asAndroidColorFilter()).run { true }

    /**
     * Ordinal 0 maps to 0 and ordinal 1 to 1; any other ordinal throws a3.e_2. The drawable's own
     * return value becomes the result.
     */
    override fun applyLayoutDirection(layoutDirection: r3.m_2): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection.ordinal) {
                0 -> 0
                1 -> 1
                else -> throw a3.e_2(false)
            }
        )
    }

    /**
     * The stored Long is unpacked into width and height on every read, so the result follows each
     * update from the callback.
     */
    override val intrinsicSize get() = drawableIntrinsicSize.value.let { androidx.compose.ui.geometry.Size(androidx.compose.ui.util.unpackFloat1(it), androidx.compose.ui.util.unpackFloat2(it)) }

    override fun androidx.compose.ui.graphics.drawscope.DrawScope.onDraw() {
        val scope = this
        val canvas = scope.drawContext.canvas
        // Read so that a redraw follows each invalidation.
        invalidateCount.value
        val width = qk.a_2.I(scope.size.width)
        val height = qk.a_2.I(scope.size.height)
        // Bounds are reset to the scope size on every draw, overriding those set in init.
        drawable.setBounds(0, 0, width, height)
        // restore() runs even when draw throws, so every save() is paired with a restore().
        try {
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }
}
