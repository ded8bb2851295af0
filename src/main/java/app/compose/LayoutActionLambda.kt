/*
 * Placement callback that places one item at offset (0, 0) in the given placement scope, with the
 * ordinal choosing which PlacementHost method is used. Ordinals 0 and 2 through 5 call place,
 * ordinal 1 calls placeRelative, and ordinal 6 and every other value call placeLayered.
 */
package app.compose

import layout.PlacedItem
import layout.PlacementHost

class LayoutActionLambda(
    val layoutResult: PlacedItem,
    val ordinal: Int,
) : Function1<androidx.compose.ui.layout.Placeable.PlacementScope, Unit> {
    /**
     * The parameter named layoutCoordinates is the placement scope. Every branch passes the same
     * item and the same zero offsets, so only the called method differs.
     */
    override fun invoke(layoutCoordinates: androidx.compose.ui.layout.Placeable.PlacementScope) {
        when (ordinal) {
            0 ->
                PlacementHost.place(
                    layoutCoordinates,
                    layoutResult,
                    0,
                    0,
                )
            1 ->
                PlacementHost.placeRelative(
                    layoutCoordinates,
                    layoutResult,
                    0,
                    0,
                )
            // Ordinals 2 to 5 repeat ordinal 0 exactly. Changing one of them changes only that
            // ordinal's behavior.
            2 ->
                PlacementHost.place(
                    layoutCoordinates,
                    layoutResult,
                    0,
                    0,
                )
            3 ->
                PlacementHost.place(
                    layoutCoordinates,
                    layoutResult,
                    0,
                    0,
                )
            4 ->
                PlacementHost.place(
                    layoutCoordinates,
                    layoutResult,
                    0,
                    0,
                )
            5 ->
                PlacementHost.place(
                    layoutCoordinates,
                    layoutResult,
                    0,
                    0,
                )
            // Ordinal 6 matches the else branch, so any ordinal outside 0 to 5, negatives
            // included, places the item layered.
            6 ->
                PlacementHost.placeLayered(
                    layoutCoordinates,
                    layoutResult,
                    0,
                    0,
                )
            else ->
                PlacementHost.placeLayered(
                    layoutCoordinates,
                    layoutResult,
                    0,
                    0,
                )
        }
    }
}
