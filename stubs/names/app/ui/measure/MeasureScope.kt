// Join: app.ui.measure.MeasureScope hands on to androidx.compose.ui.layout.Placeable.PlacementScope's place, in the static form the decompiler writes (scope first).
package app.ui.measure

import androidx.compose.ui.layout.Placeable

object MeasureScope {
    @JvmStatic fun place(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int) = with(scope) { placeable.place(x, y) }
}
