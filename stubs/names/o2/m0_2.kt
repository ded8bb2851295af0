// o2.m0_2: the pointer scope's size (PointerInputScope.size as IntSize's packed width/height), read by Java as the node's field O
package o2

import androidx.compose.ui.input.pointer.PointerInputScope

object m0_2 {
    @JvmStatic fun O(scope: PointerInputScope): Long =
        (scope.size.width.toLong() shl 32) or (scope.size.height.toLong() and 0xffffffffL)
}
