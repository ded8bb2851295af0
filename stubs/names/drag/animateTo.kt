// drag.animateTo hands on to androidx.compose.material3.internal.animateTo (AnchoredDraggableState to a value at a velocity).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE")
package drag

import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.internal.animateTo as anchoredAnimateTo

suspend fun <T> AnchoredDraggableState<T>.animateTo(targetValue: T, velocity: Float) = anchoredAnimateTo(targetValue, velocity)
