// app.input.InputNode -> androidx.compose.ui.input.pointer.PointerInputScope (the pointer-input node is the scope; its size)
package app.input

typealias InputNode = androidx.compose.ui.input.pointer.PointerInputScope
