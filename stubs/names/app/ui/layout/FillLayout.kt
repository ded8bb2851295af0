// Join: app.ui.layout.FillLayout hands on to ColumnScope.weight(1f, fill = true) (foundation's LayoutWeightElement) on ColumnScopeInstance.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.layout

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.Modifier

class FillLayout private constructor() {
    companion object {
        /** R8's one-argument copy of `Modifier.weight(1f)` in a column: the child takes the height its siblings leave. */
        @JvmStatic fun fill(modifier: Modifier): Modifier = with(ColumnScopeInstance) { modifier.weight(1f, true) }
    }
}
