// pointer.PointerScope hands on to androidx.compose.ui.input.pointer.PointerInputScope.
package pointer

typealias PointerScope = androidx.compose.ui.input.pointer.PointerInputScope
