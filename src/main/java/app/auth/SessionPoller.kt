package app.auth

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Scroll actions on a lazy list, selected by [kind]: kind 0 keeps the list scrolling
 * slowly forever (waiting while it has no items), kind 1 jumps three items back,
 * any other kind jumps to the top.
 */
class SessionPoller(private val kind: Int, private val store: LazyListState) : suspend (CoroutineScope) -> Unit {
    /** The form its launchers build and launch as a block (LaunchFetchAction, StateUpdateAction); [completion] is unused. */
    constructor(kind: Int, completion: Continuation<*>?, store: LazyListState) : this(kind, store)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (kind) {
            0 -> while (true) {
                if (store.layoutInfo.totalItemsCount > 0) {
                    // 300000 px over 10000000 ms is 0.03 px per ms, about 30 px per second, kept
                    // even by linear easing.
                    store.animateScrollBy(300000f, tween(durationMillis = 10000000, easing = LinearEasing))
                } else {
                    // The loop has no exit and ends only when its coroutine is cancelled.
                    delay(100L)
                }
            }
            1 -> {
                // This is clamped at 0, so from index 1 it goes to 0, not -2.
                val maxVisible = max(0, store.firstVisibleItemIndex - 3)
                store.scrollToItem(maxVisible)
            }
            else -> store.scrollToItem(0)
        }
    }
}
