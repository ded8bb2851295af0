// Join: h0.c0_2 hands on to androidx.compose.foundation.pager's PagerState.animateScrollToPage (g, its defaults).
package h0

import androidx.compose.foundation.pager.PagerState

object c0_2 {
    suspend fun g(state: PagerState, page: Int) = state.animateScrollToPage(page)
}
