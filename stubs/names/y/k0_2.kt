// y.k0_2 hands on to androidx.compose.foundation.gestures.DragGestureDetectorKt (f = detectDragGestures: onDragStart, onDragEnd, onDragCancel, onDrag)
package y

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object k0_2 {
    @JvmStatic fun f(
        scope: PointerInputScope, onDragStart: Function1<Offset, Unit>, onDragEnd: Function0<Unit>,
        onDragCancel: Function0<Unit>, onDrag: Function2<PointerInputChange, Offset, Unit>, cont: Continuation<Unit>,
    ): Any? = (suspend { scope.detectDragGestures(onDragStart, onDragEnd, onDragCancel, onDrag) }).startCoroutineUninterceptedOrReturn(cont)
}
