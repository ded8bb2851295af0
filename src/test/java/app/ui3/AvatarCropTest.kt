package app.ui3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import org.junit.Assert.assertEquals
import org.junit.Test

/** The profile picture's crop: the crop square stays square, at least 96px and inside the image. */
class AvatarCropTest {
    private val image = Rect(0f, 0f, 500f, 400f)

    @Test
    fun resizeTakesTheShorterDragAndStopsAtTheImageEdge() {
        assertEquals(Offset(175f, 175f) to 150f, resizeCropSquare(Offset(100f, 100f), Offset(300f, 250f), image, 1, 1))
        // Dragging far past the bottom-right corner: only 300px of room below the anchor.
        assertEquals(Offset(250f, 250f) to 300f, resizeCropSquare(Offset(100f, 100f), Offset(900f, 900f), image, 1, 1))
        // Dragging up-left towards the anchor: never below 96px.
        assertEquals(Offset(352f, 252f) to 96f, resizeCropSquare(Offset(400f, 300f), Offset(390f, 290f), image, -1, -1))
    }

    @Test
    fun clampShrinksToTheShorterSideAndPullsTheSquareInside() {
        assertEquals(Offset(250f, 150f) to 300f, clampCropSquare(Offset(480f, 20f), 500f, Rect(0f, 0f, 400f, 300f)))
        assertEquals(Offset(48f, 352f) to 96f, clampCropSquare(Offset(0f, 400f), 10f, image))
    }
}
