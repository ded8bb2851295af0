/*
 * Checks DrawablePainter against Android drawables under Robolectric. Recorder is a Drawable that
 * keeps the bounds it had when draw ran and the last alpha it was given, so the test can see how
 * the painter turns a Compose draw size and a float alpha into drawable values. The second test
 * uses a ShapeDrawable to follow the painter's intrinsic size through onRemembered, an
 * invalidation and onForgotten.
 */
package app.anime.drawable

import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawablePainterTest {
    // Records what the painter hands it when drawing.
    private class Recorder : Drawable() {
        /**
         * Stays null until draw runs.
         */
        var drawnBounds: Rect? = null
        /**
         * -1 lies outside the 0 to 255 alpha range, so it shows that setAlpha was never called.
         */
        var drawnAlpha = -1
        /**
         * Copies the bounds, so later changes to the drawable's bounds do not alter what was
         * recorded.
         */
        override fun draw(canvas: android.graphics.Canvas) { drawnBounds = Rect(bounds) }
        override fun setAlpha(alpha: Int) { drawnAlpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) {}
        @Deprecated("") override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    @Test
    fun drawsTheDrawableOverTheDrawSizeOfAComposeCanvasWithThePaintersAlpha() {
        val drawable = Recorder()
        val painter = DrawablePainter(drawable)
        // The drawable has no intrinsic size, so the painter reports none.
        assertEquals(Size.Unspecified, painter.intrinsicSize)
        // An 8 by 8 Compose canvas backed by a plain Android canvas; the painter draws into a
        // smaller 6.4 by 3.5 area inside it.
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(android.graphics.Canvas()), Size(8f, 8f)) {
            with(painter) { draw(Size(6.4f, 3.5f), alpha = 0.5f) }
        }
        // The float size is rounded to whole pixels: 6.4 gives 6 and 3.5 gives 4. The 0.5 alpha
        // becomes 128 of 255, since 127.5 rounds up.
        assertEquals(Rect(0, 0, 6, 4), drawable.drawnBounds)
        assertEquals(128, drawable.drawnAlpha)
    }

    @Test
    fun aRememberedPainterFollowsTheDrawablesIntrinsicSizeUntilForgotten() {
        val drawable = ShapeDrawable().apply { intrinsicWidth = 20; intrinsicHeight = 10 }
        val painter = DrawablePainter(drawable)
        assertEquals(Size(20f, 10f), painter.intrinsicSize)
        // Once remembered, the drawable's invalidateSelf reaches the painter, which then reports
        // the new width of 30.
        painter.onRemembered()
        drawable.intrinsicWidth = 30
        drawable.invalidateSelf()
        assertEquals(Size(30f, 10f), painter.intrinsicSize)
        painter.onForgotten()
        // Forgetting detaches the painter, leaving the drawable with no callback.
        assertNull(drawable.callback)
    }
}
