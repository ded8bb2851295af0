// typography.ContextElements -> androidx.compose.ui.unit: fontSize(n) is n.sp.
package typography

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object ContextElements {
    @JvmStatic fun fontSize(value: Number): TextUnit = value.toFloat().sp
}
