package app.chat

import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.SearchResponse
import app.lambdas.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter

class AnimeSearchService(
    private val sessionStore: SessionStore,
    httpClient: HttpClient
) {
    private val httpClient = httpClient

    suspend fun search(
        query: String? = null,
        limit: Int,
        offset: Int = 0,
        format: String? = null,
        status: String? = null,
        genre: String? = null,
        season: String? = null,
        year: Int? = null,
        sort: String? = null,
        country: String? = null
    ): SearchResponse {
        // The session is read on each call, so a changed token applies to the next search.
        val session = sessionStore.getSessionInfo()

        val response = httpClient.get(ApiConfig.url("https://api.catalog.example/api/v1/search")) {
            // A null filter adds no parameter, but an empty string is still sent.
            query?.let { parameter("q", it) }
            parameter("limit", limit)
            // Offset is sent only when positive; 0 or a negative value leaves it off the query.
            if (offset > 0) parameter("offset", offset)
            format?.let { parameter("format", it) }
            status?.let { parameter("status", it) }
            genre?.let { parameter("genre", it) }
            season?.let { parameter("season", it) }
            year?.let { parameter("year", it) }
            sort?.let { parameter("sort", it) }
            country?.let { parameter("country", it) }
            // With no session, the request goes out without an Authorization header.
            session?.let { header("Authorization", "Bearer ${it.token}") }
        }

        return response.body<SearchResponse>()
    }

    /**
     * The catalog browsed without a query, as the home rows load it: page [page] (from 0) of
     * [limit] titles; null on an error.
     */
    suspend fun searchDefaults(
        limit: Int,
        status: String? = null,
        sort: String? = null,
        genre: String? = null,
        page: Int = 0,
    ): SearchResponse? = runCatching {
        search(limit = limit, offset = page * limit, status = status, genre = genre, sort = sort)
    }.getOrNull()

    /** The first [limit] titles matching [query]; the catalog is the only source, so [sourceId] picks no other. */
    suspend fun search(limit: Int, sourceId: String?, query: String): SearchResponse = search(query = query, limit = limit)

    /** The first [SEARCH_PAGE] titles matching [query], as the chat's `/anime` picker lists them. */
    suspend fun search(query: String): Result<List<AnimeItem>> = runCatching { search(query, limit = SEARCH_PAGE).results }

    private companion object {
        const val SEARCH_PAGE = 20
    }
}
