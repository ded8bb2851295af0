package app.settings

import androidx.lifecycle.viewModelScope
import app.chat.ApiConfig
import app.chat.SettingsRepository
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.WatchlistEntry
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.parameters
import app.chat.WatchHistorySyncOutcome
import app.chat.WatchHistorySyncProgress
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/*
 * The tracker sync members the library jobs call (SyncWatchlistCoroutine, TrackerSyncAction2): the whole library
 * read page by page, and one entry's status and episode progress pushed to AniList (GraphQL SaveMediaListEntry)
 * or MyAnimeList (PATCH my_list_status) with the stored tokens.
 */

/** "Sync to AniList": every library entry with an AniList id pushed to AniList. */
fun SettingsViewModel.syncToAniList() {
    viewModelScope.launch { runAniListSync(this@syncToAniList) }
}

/** "Sync to MAL": every library entry with a MyAnimeList id pushed to MyAnimeList. */
fun SettingsViewModel.syncToMal() {
    viewModelScope.launch { runMalSync(this@syncToMal) }
}

/**
 * "Sync watch history": the last episode watched of each anime in the watch history pushed to the connected trackers
 * (MyAnimeList, AniList), reporting progress as it goes (StateUpdateLambda); the outcome stays until dismissed.
 */
fun SettingsViewModel.syncWatchHistory() {
    viewModelScope.launch {
        val report = StateUpdateLambda(this@syncWatchHistory, 3)
        var page = AnimePrefs.homeService().fetchContinueWatchingPage(100, 0, latestPerAnime = true)?.data.orEmpty()
        val history = page.toMutableList()
        while (page.size == 100) {
            page = AnimePrefs.homeService().fetchContinueWatchingPage(100, history.size, latestPerAnime = true)?.data.orEmpty()
            history += page
        }
        val malOn = settingsRepository.isMalConnected()
        val anilistOn = !settingsRepository.anilistAccessToken().isNullOrBlank()
        var malSynced = 0
        var malFailed = 0
        var anilistSynced = 0
        var anilistFailed = 0
        history.forEachIndexed { index, item ->
            val episode = item.displayEpisode
            val folder = if (item.anime.epCount == episode) "COMPLETED" else "WATCHING"
            val malId = item.anime.malId
            if (malOn && malId != null) {
                if (pushed { settingsRepository.updateMalEntry(malId, folder, episode, item.anime.epCount, null, null) }) malSynced++ else malFailed++
            }
            val anilistId = item.anime.anilistId
            if (anilistOn && anilistId != null) {
                if (pushed { settingsRepository.updateAnilistEntry(anilistId, folder, episode, item.anime.epCount, null, null) }) anilistSynced++
                else anilistFailed++
            }
            report(WatchHistorySyncProgress(index + 1, history.size, malOn, anilistOn, item.anime.displayTitle))
        }
        report(WatchHistorySyncProgress(history.size, history.size, false, false, null))
        uiState.update {
            it.copy(watchHistoryAnilistDone = WatchHistorySyncOutcome(history.size, malSynced, anilistSynced, malFailed, anilistFailed))
        }
    }
}

/** Every entry of the library (all pages). */
internal suspend fun SettingsViewModel.loadWatchlistEntries(): List<WatchlistEntry> = groupMatches().values.toList()

/** Pushes one entry to AniList; false when AniList refuses it. */
internal suspend fun SettingsViewModel.pushAniListProgress(entry: WatchlistEntry): Boolean = pushed { TrackerSyncAction2(0, entry, this)() }

/** Pushes one entry to MyAnimeList; false when MyAnimeList refuses it. */
internal suspend fun SettingsViewModel.pushMalProgress(entry: WatchlistEntry): Boolean = pushed { TrackerSyncAction2(1, entry, this)() }

private suspend fun pushed(push: suspend () -> Unit): Boolean =
    try {
        push()
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        println("[TrackerSync] push failed: ${e.message}")
        false
    }

/** The AniList list status of a library folder (WATCHING, PLANNING, PAUSED ...). */
private fun anilistStatus(folder: String) = when (folder) {
    "PLANNING", "PLAN_TO_WATCH" -> "PLANNING"
    "COMPLETED" -> "COMPLETED"
    "PAUSED", "ON_HOLD" -> "PAUSED"
    "DROPPED" -> "DROPPED"
    else -> "CURRENT"
}

/** The MyAnimeList list status of a library folder. */
private fun malStatus(folder: String) = when (folder) {
    "PLANNING", "PLAN_TO_WATCH" -> "plan_to_watch"
    "COMPLETED" -> "completed"
    "PAUSED", "ON_HOLD" -> "on_hold"
    "DROPPED" -> "dropped"
    else -> "watching"
}

private suspend fun HttpResponse.checked(tracker: String) {
    if (!status.isSuccess()) error("$tracker refused the update: HTTP ${status.value} ${bodyAsText().take(200)}")
}

/** Saves one anime's status, progress and score on the AniList list of the stored token; throws when refused. */
internal suspend fun SettingsRepository.updateAnilistEntry(
    anilistId: Int,
    folder: String,
    progress: Int?,
    episodeCount: Int?,
    score: Double?,
    completedDate: String?,
) {
    val token = anilistAccessToken()?.takeIf { it.isNotBlank() } ?: error("AniList is not connected")
    val query = "mutation (\$mediaId: Int, \$status: MediaListStatus, \$progress: Int, \$score: Float, \$completedAt: FuzzyDateInput) " +
        "{ SaveMediaListEntry(mediaId: \$mediaId, status: \$status, progress: \$progress, score: \$score, completedAt: \$completedAt) " +
        "{ id status progress } }"
    val body = buildJsonObject {
        put("query", query)
        putJsonObject("variables") {
            put("mediaId", anilistId)
            put("status", anilistStatus(folder))
            progress?.let { put("progress", it) }
            score?.let { put("score", it) }
            completedDate?.split('-')?.takeIf { it.size == 3 }?.let { (y, m, d) ->
                putJsonObject("completedAt") { put("year", y.toInt()); put("month", m.toInt()); put("day", d.toInt()) }
            }
        }
    }
    AnimePrefs.httpClient().post(ApiConfig.url("https://graphql.anilist.co")) {
        bearerAuth(token)
        contentType(ContentType.Application.Json)
        setBody(body.toString())
    }.checked("AniList")
}

/** Saves one anime's status, progress and score on the MyAnimeList list of the stored token; throws when refused. */
internal suspend fun SettingsRepository.updateMalEntry(
    malId: Int,
    folder: String,
    progress: Int?,
    episodeCount: Int?,
    score: Double?,
    completedDate: String?,
) {
    val token = malAccessToken()?.takeIf { it.isNotBlank() } ?: error("MyAnimeList is not connected")
    AnimePrefs.httpClient().submitForm(
        ApiConfig.url("https://api.myanimelist.net/v2/anime/$malId/my_list_status"),
        parameters {
            append("status", malStatus(folder))
            progress?.let { append("num_watched_episodes", it.toString()) }
            score?.let { append("score", it.toInt().toString()) }
            completedDate?.let { append("finish_date", it) }
        },
    ) {
        method = HttpMethod.Patch
        bearerAuth(token)
    }.checked("MyAnimeList")
}
