// Join: app.ui.measure.Placeable hands on to androidx.compose.ui.layout.Placeable (parentData() is its parentData).
package app.ui.measure

typealias Placeable = androidx.compose.ui.layout.Placeable

fun Placeable.parentData(): Any? = parentData
