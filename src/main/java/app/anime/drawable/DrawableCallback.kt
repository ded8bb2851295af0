/*
 * Forwards a drawable's redraw and scheduling requests: each invalidation bumps the painter's
 * invalidateCount and refreshes its stored intrinsic size, and runnables are posted to or removed
 * from AiChatService's main handler.
 */
package app.anime.drawable

import android.graphics.drawable.Drawable

class DrawableCallback(val painter: DrawablePainter) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        painter.invalidateCount.value += 1
        val drawable = painter.drawable
        // A negative width or height stores the fixed fallback constant instead of the drawable's
        // dimensions.
        painter.drawableIntrinsicSize.value = (
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) op.g_2.c(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
            ) else 9205357640488583168L
        )
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        (AiChatService.mainHandler.value as android.os.Handler).postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        (AiChatService.mainHandler.value as android.os.Handler).removeCallbacks(what)
    }
}
