// app.input.InputScope -> androidx.compose.ui.input.pointer.PointerInputScope (the scope a pointerInput block runs in)
package app.input

typealias InputScope = androidx.compose.ui.input.pointer.PointerInputScope
