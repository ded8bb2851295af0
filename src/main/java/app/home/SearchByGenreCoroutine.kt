package app.home

class SearchByGenreCoroutine(
    private val owner: HomeViewModel,
    private val genre: String,
    private val page: Int,
) : suspend () -> List<*>? {
    /** The shape the merged suspend lambda (GameCoroutine) builds it in; the continuation slot is its frame's. */
    constructor(owner: HomeViewModel, genre: String, page: Int, continuation: kotlin.coroutines.Continuation<*>?) : this(owner, genre, page)

    /**
     * Yields null when the repository returns null, otherwise that page's popularity-sorted
     * results.
     */
    override suspend fun invoke(): List<*>? =
        owner.searchRepository.searchDefaults(
            limit = 24,
            genre = genre,
            page = page,
            sort = "popularity_desc",
        )?.results
}
