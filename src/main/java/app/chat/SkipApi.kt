package app.chat

import com.gallavex.belvirel.data.models.AniskipInterval
import com.gallavex.belvirel.data.models.AniskipRelationRulesResponse
import com.gallavex.belvirel.data.models.SkipData
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.Serializable

/**
 * Intro and outro times from the AniSkip API (through the base-URL setting, like every host): the
 * episode is first carried through AniSkip's relation rules (a later season counted on from an
 * earlier MyAnimeList entry), then the opening and ending times of that episode are asked for.
 * Nothing found gives an [IntroOutroSkip] of two nulls.
 */
class SkipApi(
    private val httpClient: HttpClient,
    private val mediaRepository: MediaRepository,
) {
    private val json = SessionStore.json

    /** The skip times of [episode] of [malId] (null or 0: none), for an episode [episodeLength] seconds long. */
    suspend fun getSkipTimes(malId: Int?, episode: Int, episodeLength: Double): IntroOutroSkip =
        lookup(malId, episode, episodeLength)

    suspend fun lookup(malId: Int?, episode: Int, episodeLength: Double): IntroOutroSkip {
        if (malId == null || malId <= 0) return IntroOutroSkip(null, null)
        // A rule maps an episode range of this entry onto another entry, counting from its first episode.
        val rule = skip(malId).rules.firstOrNull { episode >= it.from.start && (it.from.end == null || episode <= it.from.end!!) }
        val target = rule?.to?.resolvedMalId?.takeIf { it > 0 }
        val targetEpisode = if (rule != null && target != null) episode - rule.from.start + 1 else episode
        return poll(target ?: malId, targetEpisode, episodeLength) ?: IntroOutroSkip(null, null)
    }

    /** The opening and ending of one episode; asked up to [ATTEMPTS] times, null when AniSkip never answers. */
    suspend fun poll(malId: Int, episode: Int, episodeLength: Double): IntroOutroSkip? {
        repeat(ATTEMPTS) {
            try {
                val response = httpClient.get(ApiConfig.url("$HOST/skip-times/$malId/$episode")) {
                    parameter("types", "op")
                    parameter("types", "ed")
                    parameter("episodeLength", episodeLength)
                }
                // 404 is AniSkip's "no skip times for this episode".
                if (response.status.value == 404) return IntroOutroSkip(null, null)
                if (response.status.isSuccess()) {
                    val results = json.decodeFromString(SkipTimesResponse.serializer(), response.bodyAsText()).results
                    fun segment(type: String) = results.firstOrNull { it.skipType == type }?.interval?.let { SkipData(it.startTime, it.endTime) }
                    return IntroOutroSkip(segment("op"), segment("ed"))
                }
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                println("[SkipApi] skip times $malId/$episode error: ${e.message}")
            }
        }
        return null
    }

    /** The relation rules of [malId], asked up to [ATTEMPTS] times; none when AniSkip never answers. */
    suspend fun skip(malId: Int): AniskipRelationRulesResponse {
        repeat(ATTEMPTS) { resume(malId)?.let { return it } }
        return AniskipRelationRulesResponse()
    }

    /** One ask for the relation rules of [malId]; null when it fails. */
    suspend fun resume(malId: Int): AniskipRelationRulesResponse? =
        try {
            val response = httpClient.get(ApiConfig.url("$HOST/relation-rules/$malId"))
            when {
                response.status.value == 404 -> AniskipRelationRulesResponse()
                response.status.isSuccess() -> json.decodeFromString(AniskipRelationRulesResponse.serializer(), response.bodyAsText())
                else -> null
            }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            println("[SkipApi] relation rules $malId error: ${e.message}")
            null
        }

    @Serializable
    private data class SkipTimesResponse(val found: Boolean = false, val results: List<SkipResult> = emptyList())

    @Serializable
    private data class SkipResult(val interval: AniskipInterval? = null, val skipType: String = "")

    companion object {
        private const val HOST = "https://api.aniskip.com/v2"
        private const val ATTEMPTS = 3
    }
}
