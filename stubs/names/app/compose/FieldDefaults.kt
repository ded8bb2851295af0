// Join: app.compose.FieldDefaults hands on to androidx.compose.material3.OutlinedTextFieldDefaults (minWidth/minHeight = MinWidth/MinHeight).
package app.compose

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.unit.Dp

object FieldDefaults {
    val minWidth: Dp get() = OutlinedTextFieldDefaults.MinWidth
    val minHeight: Dp get() = OutlinedTextFieldDefaults.MinHeight
}
