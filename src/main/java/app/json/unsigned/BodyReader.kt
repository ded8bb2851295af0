package app.json.unsigned

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Static helpers of the grid code and the settings screens.
 */
object BodyReader {
    /**
     * Sizes of [slotCount] slots that share [containerSize] with [spacing] between them; the
     * pixels left over go one each to the first slots. For example 100, 3, 5 gives 30, 30, 30.
     */
    @JvmStatic fun createList(containerSize: Int, slotCount: Int, spacing: Int): ArrayList<Int> {
        val withoutSpacing = containerSize - spacing * (slotCount - 1)
        val slotSize = withoutSpacing / slotCount
        val remaining = withoutSpacing % slotCount
        return ArrayList(List(slotCount) { slotSize + if (it < remaining) 1 else 0 })
    }

    /** The icon of the biometric lock settings when biometrics are unavailable. */
    @JvmStatic fun biometricState(): ImageVector = Icons.Filled.Fingerprint

    /**
     * LazyVerticalGrid as the sticker panel calls it: columns, modifier, state, content padding,
     * vertical and horizontal arrangement, then three slots the callers leave at their defaults
     * (fling behaviour, reverse layout, overscroll), the content, the composer and the flags.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic fun grid(
        columns: GridCells, modifier: Modifier?, state: LazyGridState?, contentPadding: PaddingValues?,
        verticalArrangement: Any?, horizontalArrangement: Any?, a6: Any?, a7: Boolean, a8: Any?,
        content: (LazyGridScope) -> Unit, composer: Composer, changed: Int, mask: Int,
    ) {
        val body: @Composable () -> Unit = {
            LazyVerticalGrid(
                columns = columns,
                modifier = modifier ?: Modifier,
                state = state ?: rememberLazyGridState(),
                contentPadding = contentPadding ?: PaddingValues(0.dp),
                verticalArrangement = verticalArrangement as? Arrangement.Vertical ?: Arrangement.Top,
                horizontalArrangement = horizontalArrangement as? Arrangement.Horizontal ?: Arrangement.Start,
                content = content,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** The first frame of an equipped frame's APNG [bytes] as shop-frames/<item id>.png (FrameCopyFunction). */
    @JvmStatic fun writeMetadata(bytes: ByteArray, safeItemId: String) {
        val shopDir = "${app.download.MediaHelper.appFilesDirPath()}/shop-frames"
        val itemIdPattern = java.util.regex.Pattern.compile("[^a-zA-Z0-9-]")
        val itemIdPath = "$shopDir/${itemIdPattern.matcher(safeItemId).replaceAll("")}.png"
        app.chat.ApngFirstFrame.extract(bytes, itemIdPath)
    }
}
