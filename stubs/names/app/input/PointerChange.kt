// app.input.PointerChange -> androidx.compose.ui.input.pointer.PointerInputChange
package app.input

typealias PointerChange = androidx.compose.ui.input.pointer.PointerInputChange
