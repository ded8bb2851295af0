// l0.i0_2 hands on to compose foundation's detectDownAndDragGesturesWithObserver (kind 1; it launches both of its
// detectors itself, whose private halves kind 2 would name, so kind 2 adds nothing).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package l0

import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal fun i0_2(scope: PointerInputScope, observer: e1_2, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit =
    { if (kind == 1) scope.detectDownAndDragGesturesWithObserver(observer) }
