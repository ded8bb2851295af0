// Join: layout.PlacementHost hands on to androidx.compose.ui.layout.Placeable.PlacementScope's place, placeRelative and placeWithLayer, in the static form the decompiler writes (scope first).
package layout

import androidx.compose.ui.layout.Placeable

object PlacementHost {
    fun place(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int) = with(scope) { placeable.place(x, y) }
    fun placeRelative(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int) = with(scope) { placeable.placeRelative(x, y) }
    fun placeLayered(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int) = with(scope) { placeable.placeWithLayer(x, y) }
}
