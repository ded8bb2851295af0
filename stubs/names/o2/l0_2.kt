// Join: o2.l0_2 hands on to compose-ui's pointer handler coroutine (SuspendingPointerInputModifierNodeImpl's private PointerEventHandlerCoroutine), seen as the AwaitPointerEventScope it is; t = its private pointerAwaiter, read by reflection.
package o2

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import kotlinx.coroutines.CancellableContinuation

typealias l0_2 = AwaitPointerEventScope

/** The continuation waiting for the next pointer event (null while none waits). */
@Suppress("UNCHECKED_CAST")
val AwaitPointerEventScope.t: CancellableContinuation<PointerEvent>?
    get() = javaClass.getDeclaredField("pointerAwaiter").apply { isAccessible = true }.get(this) as CancellableContinuation<PointerEvent>?
