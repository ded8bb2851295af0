package app.chat

import com.gallavex.belvirel.data.models.ContinueWatchingItem
import com.gallavex.belvirel.data.models.ContinueWatchingResponse

/** A watch-history entry as ContinueWatchingPager collects it: the BFF's continue-watching entry. */
typealias TraktHistoryEntry = ContinueWatchingItem

/**
 * The watch history by page for ContinueWatchingPager: page [page] (from 0) of [limit] entries of
 * the continue-watching list HomeService fetches; null without a session or on an error.
 */
class TokenRepository(private val homeService: HomeService) {
    suspend fun fetchContinueWatchingPage(limit: Int, page: Int): ContinueWatchingResponse? =
        homeService.fetchContinueWatchingPage(limit, page * limit)
}
