// o2.y_2 hands on to androidx.compose.ui.input.pointer.PointerInputScope (the receiver of pointerInput blocks)
package o2

import androidx.compose.ui.input.pointer.PointerInputScope

typealias y_2 = PointerInputScope
