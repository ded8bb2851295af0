package app.anime.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import g2.b_2

class DrawablePainter(val drawable: Drawable) : b_2(), g1.b2_2 {

    val invalidateCount = g1.t_2.A(0)

    val intrinsicSize =
        g1.t_2.A(
            a2.e_2(
                if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) op.g_2.c(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                ) else 9205357640488583168L
            )
        )

    val callback = kd.b_2.z { DrawableCallback(this) }

    init {
        // A negative intrinsic width or height means the drawable has none, and its bounds then
        // come only from each draw.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun a() = b()

    /**
     * Undoes c() in reverse order: stop, hide, then detach the callback.
     */
    override fun b() {
        drawable.run {
            if (this is Animatable) {
                stop()
            }
            setVisible(false, false)
            setCallback(null)
        }
    }

    override fun c() {
        drawable.run {
            // The callback is attached before setVisible(true, true), so invalidations caused by
            // the restart reach this painter.
            callback = this@DrawablePainter.callback.value as Drawable.Callback
            setVisible(true, true)
            if (this is Animatable) {
                start()
            }
        }
    }

    override fun d(f: Float) =
        drawable.setAlpha(qk.a_2.I(f * 255).coerceIn(0, 255)).let { true }

    override fun e(colorFilter: b2.n_2?) = drawable.setColorFilter(colorFilter?.a).run { true }

    override fun f(layoutDirection: r3.m_2) {
        drawable.setLayoutDirection(
            when (layoutDirection.ordinal) {
                // Android's layout direction values are 0 for LTR and 1 for RTL. Any other ordinal
                // throws.
                0 -> 0
                1 -> 1
                else -> throw a3.e_2(false)
            }
        )
    }

    override fun h() = intrinsicSize.value.a

    override fun i(drawScope: u2.h0_2) {
        val scope = drawScope.r
        val canvas = scope.s.v()
        // Read so that a redraw follows each invalidation.
        invalidateCount.value
        val width = qk.a_2.I(a2.e_2.d(scope.d()))
        val height = qk.a_2.I(a2.e_2.b(scope.d()))
        // Bounds follow the draw size on every pass, replacing the intrinsic bounds set in init.
        drawable.setBounds(0, 0, width, height)
        // r() runs even when draw throws, so every h() is paired with an r().
        try {
            canvas.h()
            drawable.draw(b2.c_2.a(canvas))
        } finally {
            canvas.r()
        }
    }
}
