// o2.i0_2 -> androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt: a = Modifier.pointerInput(key, handler).
package o2

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput

object i0_2 {
    @JvmStatic fun a(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): Modifier = modifier.pointerInput(key, handler)
}
