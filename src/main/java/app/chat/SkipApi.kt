package app.chat

import app.lambdas.HttpClient
import com.gallavex.belvirel.data.models.AniskipInterval
import com.gallavex.belvirel.data.models.AniskipRelationRule
import com.gallavex.belvirel.data.models.AniskipRelationRulesResponse
import com.gallavex.belvirel.data.models.SkipData
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** An episode's intro and outro as the player's skip button takes them; null where none is known. */
data class SkipTimes(val intro: SkipData? = null, val outro: SkipData? = null)

@Serializable
internal data class AniskipResult(val interval: AniskipInterval = AniskipInterval(), val skipType: String = "")

@Serializable
internal data class AniskipSkipTimesResponse(val found: Boolean = false, val results: List<AniskipResult> = emptyList())

/**
 * Skip times from AniSkip (api.aniskip.com, through ApiConfig): the opening ("op") and ending ("ed")
 * of an episode by MyAnimeList id. Relation rules first move an episode counted on from an earlier
 * season to the entry and episode it belongs to. Any failure gives empty SkipTimes.
 */
class SkipApi(val httpClient: HttpClient) {
    companion object {
        const val BASE = "https://api.aniskip.com/v2"
    }

    val json = Json { ignoreUnknownKeys = true }

    suspend fun getSkipTimes(malId: Int?, episode: Int, duration: Double): SkipTimes {
        if (malId == null || malId <= 0) return SkipTimes()
        return try {
            val rule = relationRules(malId).firstOrNull {
                it.to.resolvedMalId > 0 && episode >= it.from.start && episode <= (it.from.end ?: Int.MAX_VALUE)
            }
            if (rule == null) fetchSkipTimes(malId, episode, duration)
            else fetchSkipTimes(rule.to.resolvedMalId, episode - rule.from.start + 1, duration)
        } catch (e: Exception) {
            println("[Aniskip] lookup failed mal=$malId ep=$episode: ${e.message}")
            SkipTimes()
        }
    }

    /** The relation rules of [malId]; none when AniSkip has none. */
    suspend fun relationRules(malId: Int): List<AniskipRelationRule> {
        val response = httpClient.get(ApiConfig.url("$BASE/relation-rules/$malId"))
        if (!response.status.isSuccess()) return emptyList()
        return json.decodeFromString<AniskipRelationRulesResponse>(response.bodyAsText()).rules
    }

    suspend fun fetchSkipTimes(malId: Int, episode: Int, duration: Double): SkipTimes {
        val response = httpClient.get(ApiConfig.url("$BASE/skip-times/$malId/$episode?types=op&types=ed&episodeLength=$duration"))
        if (!response.status.isSuccess()) return SkipTimes()
        val results = json.decodeFromString<AniskipSkipTimesResponse>(response.bodyAsText()).results
        fun of(type: String) = results.firstOrNull { it.skipType == type }?.interval?.let { SkipData(it.startTime, it.endTime) }
        return SkipTimes(intro = of("op"), outro = of("ed"))
    }

    // The names the resume classes call: SkipApiLookupContinuation (getSkipTimes),
    // SkipApiResumeContinuation (relationRules) and PollContinuation (fetchSkipTimes).
    suspend fun lookup(malId: Int?, episode: Int, duration: Double): SkipTimes = getSkipTimes(malId, episode, duration)

    suspend fun resume(malId: Int): List<AniskipRelationRule> = relationRules(malId)

    suspend fun poll(malId: Int, episode: Int, duration: Double): SkipTimes = fetchSkipTimes(malId, episode, duration)
}
