// Join: layout.PlacedItem hands on to androidx.compose.ui.layout.Placeable.
package layout

typealias PlacedItem = androidx.compose.ui.layout.Placeable
