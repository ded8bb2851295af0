/*
 * Wraps a session store, an HTTP client and a lenient Json instance for the BffClient calls, and
 * turns error response bodies into readable messages. Every suspend method returns Result.failure
 * with an IllegalStateException whose message is "Feature disabled", without touching
 * sessionStore, httpClient or json, so callers only ever see the failure branch.
 */
package app.chat

import com.gallavex.belvirel.data.models.BffErrorResponse
import kotlinx.serialization.json.Json

class BffClient(
    @PublishedApi internal val sessionStore: SessionStore,
    @PublishedApi internal val httpClient: app.lambdas.HttpClient
) {
    /**
     * ignoreUnknownKeys lets an error body with fields beyond those of BffErrorResponse still
     * decode instead of throwing.
     */
    @PublishedApi internal val json: Json = Json { ignoreUnknownKeys = true }

    /**
     * Picks a message in order: the decoded error field, then a fixed fallback for a blank body,
     * else the raw body; {"error":"Not found"} gives "Not found", "  " gives "Request failed", and
     * a plain-text "Bad gateway" is returned unchanged.
     */
    @PublishedApi internal fun parseErrorMessage(bodyText: String): String {
        // runCatching turns any decode exception, such as one from a non-JSON body, into null so
        // the fallbacks below apply.
        val parsed = runCatching { json.decodeFromString(BffErrorResponse.serializer(), bodyText).error }.getOrNull()
        return when {
            parsed != null -> parsed
            bodyText.isBlank() -> "Request failed"
            else -> bodyText
        }
    }

    /**
     * Like each method below, returns a failed Result at once and reads none of its parameters.
     */
    suspend fun subscribeAnime(
        anilistId: String,
        episodeId: String,
        language: String
    ): Result<Unit> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }

    suspend fun fetchSubscriptions(): Result<List<SubscriptionInfo>> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }

    suspend fun fetchReward(profileId: String): Result<Int> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }

    suspend fun claimReward(profileId: String): Result<ClaimRewardResponse> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }

    suspend fun fetchOpeningLevel(profileId: Int): Result<Int> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }

    suspend fun startOpeningProgress(level: Int, profileId: String): Result<BffOpeningProgress> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }

    suspend fun fetchOpeningProgress(level: Int, profileId: String): Result<BffOpeningProgress> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }

    suspend fun openMysteryBox(level: Int, profileId: String): Result<BffOpenMysteryBoxResponse> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }

    suspend fun sendOpeningProgress(
        success: Boolean
    ): Result<BffOpeningProgressResponse> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }

    suspend fun fetchQuickLinks(profileId: String): Result<BffQuickLinksResponse> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }

    suspend fun fetchSmartNextEpisode(animeId: String, language: String): Result<BffSmartNextEpisodeResponse> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }

    suspend fun fetchVipStatus(): Result<BffUserVipStatusResponse> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }

    suspend fun fetchMangaProgress(profileId: Int): Result<List<BffMangaProgressEntry>> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }

    suspend fun fetchDigitalKey(): Result<BffDigitalKeyResponse> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }

    suspend fun verifyDigitalKey(key: String): Result<BffVerifyKeyResponse> {
        return Result.failure(IllegalStateException("Feature disabled"))
    }
}
