// o2.d0_2 hands on to androidx.compose.ui.input.pointer.PointerType (boxed); a = its value (0 unknown, 1 touch, 2 mouse, 3 stylus, 4 eraser)
package o2

import androidx.compose.ui.input.pointer.PointerType

typealias d0_2 = PointerType

val PointerType.a: Int
    get() = when (this) {
        PointerType.Touch -> 1
        PointerType.Mouse -> 2
        PointerType.Stylus -> 3
        PointerType.Eraser -> 4
        else -> 0
    }
