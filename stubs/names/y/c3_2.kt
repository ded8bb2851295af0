// y.c3_2 hands on to androidx.compose.foundation.gestures.TapGestureDetectorKt (e = detectTapGestures$default with onTap only, mask 7)
package y

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object c3_2 {
    /**
     * The onDoubleTap argument and the mask are ignored, so only taps are detected.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun e(scope: PointerInputScope, onDoubleTap: Function1<Offset, Unit>?, onTap: Function1<Offset, Unit>, cont: Continuation<Unit>, mask: Int): Any? =
        (suspend { scope.detectTapGestures(onTap = onTap) }).startCoroutineUninterceptedOrReturn(cont)
}
