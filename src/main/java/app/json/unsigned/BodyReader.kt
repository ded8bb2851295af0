package app.json.unsigned

import androidx.compose.material.icons.Icons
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
}
