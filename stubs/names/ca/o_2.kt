// ca.o_2 -> R8-merged holder of material icon getters: s = Icons.Filled.DateRange (the schedule tab), t = Icons.Filled.Download (Install, Download Batch).
package ca

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Download
import androidx.compose.ui.graphics.vector.ImageVector

object o_2 {
    @JvmStatic fun s(): ImageVector = Icons.Filled.DateRange
    @JvmStatic fun t(): ImageVector = Icons.Filled.Download
}
