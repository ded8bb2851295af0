/*
 * Mode 0 fetches 40 finished titles sorted by descending score; any other mode fetches the weekly
 * top 20. Both yield null when the repository returns null.
 */
package app.home

class FetchCoroutine(
    private val owner: HomeViewModel,
    private val mode: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        if (mode == 0) {
            owner.searchRepository.searchDefaults(
                limit = 40,
                status = "Finished",
                sort = "score_desc",
            )?.results
        } else {
            owner.topAnimeRepository.fetchTopAnime(limit = 20, filter = "week")?.data
        }
}
