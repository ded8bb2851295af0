/*
 * Advances a pager on a fixed four-second timer for as long as the calling coroutine keeps
 * running.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import g1.g

class PollingRefresher(
    val pagerState: h0.c_2,
    val items: List<*>,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    // Every four seconds, moves the pager one page on unless it is scrolling or there are no items.
    override suspend fun invoke(scope: CoroutineScope) {
        delay(4000L)
        while (true) {
            val state = pagerState
            if (!state.k.a() && items.isNotEmpty()) {
                // There is no wrap-around: page 4 just becomes 5. items is the list captured at
                // construction.
                val nextPage = (state.d.c as g1.f1_2).g() + 1
                h0.c0_2.g(state, nextPage)
            }
            delay(4000L)
        }
    }
}
