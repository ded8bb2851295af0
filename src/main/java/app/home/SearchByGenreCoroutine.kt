package app.home

class SearchByGenreCoroutine(
    private val owner: HomeViewModel,
    private val genre: String,
    private val page: Int,
) : suspend () -> Any? {
    /**
     * Yields null when the repository returns null, otherwise that page's popularity-sorted
     * results.
     */
    override suspend fun invoke(): Any? =
        owner.searchRepository.searchDefaults(
            limit = 24,
            genre = genre,
            page = page,
            sort = "popularity_desc",
        )?.results
}
