// app.geometry.DragOffset -> androidx.compose.ui.geometry.Offset (a drag's amount)
package app.geometry

typealias DragOffset = androidx.compose.ui.geometry.Offset
