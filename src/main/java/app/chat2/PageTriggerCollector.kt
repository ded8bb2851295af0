/*
 * Passes a visible list index to the downstream collector only when another page can still be
 * requested from that end. Kind 0 watches the newer end through isLoadingNewer and hasMoreNewer,
 * and any other kind watches the older end through isLoadingOlder and hasMoreOlder.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import z0.n_2

/** Forwards a visible index downstream when the list nears an edge that can still be paged. */
class PageTriggerCollector(
    val index: FlowCollector<Int>,
    val items: List<Any?>,
    val state: MutableState<LiveChatUiState>,
    val kind: Int,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        when (kind) {
            0 -> {
                val visibleIndex = value
                if (
                    !state.value.isLoadingNewer &&
                    state.value.hasMoreNewer &&
                    items.isNotEmpty() &&
                    visibleIndex >= n_2.f(items) - 1
                ) {
                    index.emit(value)
                }
            }

            else -> {
                val visibleIndex = value
                // Only indices 0 and 1 count as near the older end, so index 1 is forwarded and
                // index 2 is not. While isLoadingOlder is set, a load already in progress holds
                // back repeat triggers.
                if (
                    !state.value.isLoadingOlder &&
                    state.value.hasMoreOlder &&
                    visibleIndex <= 1 &&
                    items.isNotEmpty()
                ) {
                    index.emit(value)
                }
            }
        }
    }
}
