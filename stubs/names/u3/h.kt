// Join: u3.h hands on to compose-ui's AndroidViewHolder (Kotlin-internal); r = its private nested-scroll dispatcher (read by reflection), whose b = dispatchPreFling of a packed Velocity.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package u3

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import androidx.compose.ui.viewinterop.AndroidViewHolder

internal typealias h = AndroidViewHolder

internal val AndroidViewHolder.r: NestedScrollDispatcher
    get() = AndroidViewHolder::class.java.getDeclaredField("dispatcher").apply { isAccessible = true }.get(this) as NestedScrollDispatcher

suspend fun NestedScrollDispatcher.b(velocity: Long): Velocity = dispatchPreFling(Velocity(unpackFloat1(velocity), unpackFloat2(velocity)))
