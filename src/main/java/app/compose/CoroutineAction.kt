/*
 * Holds several unrelated coroutine bodies in one suspend-function object, and the integer kind
 * chosen at construction decides which branch run executes. invoke forwards to run so the object
 * can be passed as a launch block, while run returns the branch's value: a StreamProbe for kind 1
 * and Unit otherwise. The branches animate a float, probe a stream URL with a HEAD request,
 * restart a download, switch the server setting, pin a chat message, delay a snippet, load search
 * pages and toggle the Discord gateway. flag, first and second are cast per branch, so each kind
 * must be paired with matching argument types or run throws ClassCastException.
 */
package app.compose

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import app.chat2.ChatViewModel
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.ChatPinnedMessage
import com.gallavex.belvirel.data.models.SearchResponse
import app.cast.DiscordGateway
import app.download.DownloadManager
import downloads.DownloadRequest
import downloads.DownloadUpdate
import app.download.BackgroundTaskCoroutine as LaunchedTask
import downloads.StreamProbe
import net.jalvovia.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.chat.ApiConfig
import app.settings.SettingsViewModel as PreferencesViewModel
import repository.PreferenceEdit
import search.SearchViewModel
import settings.ServerSettingsViewModel

/** Coroutine body selected by [kind]; [flag], [first] and [second] hold the captured values. */
@Suppress("UNCHECKED_CAST")
class CoroutineAction(
    val kind: Int,
    val flag: Boolean,
    @JvmField var first: Any?,
    val second: Any?,
) : suspend (CoroutineScope) -> Unit {
    /** Launched as a coroutine body (`launch(block = CoroutineAction(...))`); [run] gives the branch's result. */
    override suspend fun invoke(scope: CoroutineScope) {
        // The value returned by run is discarded here, so the StreamProbe built for kind 1 only
        // reaches a caller that calls run directly.
        run(scope)
    }

    /** The first commit's constructor forms: the chat pin (`(viewModel, messageId, pin, null, 4)`) and the search page. */
    constructor(first: Any?, second: Any?, flag: Boolean, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(kind, flag, first, second)
    /**
     * Fixes kind 6, stores isLoadMore in flag and the view model in second, and leaves first null;
     * both secondary constructors ignore their continuation argument.
     */
    constructor(viewModel: SearchViewModel, isLoadMore: Boolean, completion: kotlin.coroutines.Continuation<*>?) : this(6, isLoadMore, null, viewModel)

    suspend fun run(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                val animatable = first as Animatable<Float, AnimationVector1D>
                val spec = second as AnimationSpec<Float>
                // A set flag animates to 1f, otherwise to 0.8f, using the spec held in second.
                val target = if (flag) 1f else 0.8f
                animatable.animateTo(target, spec)
                Unit
            }
            1 -> {
                val url = first as String
                val base = second as Map<*, *>
                val requestBuilder = HttpRequestBuilder()
                requestBuilder.url(url)
                // Every key and value in the map must be a String, or the cast throws before the
                // request is sent.
                base.forEach { (k, v) -> requestBuilder.header(k as String, v as String) }
                // HEAD asks only for headers, so the probe reads the content type and length
                // without downloading the body.
                requestBuilder.method = io.ktor.http.HttpMethod.Head
                val call = HttpStatement(requestBuilder, DownloadManager.httpClient)
                val headers = call.execute().headers
                // Parameters after ';' are dropped and the rest is lowercased, so "Video/MP4;
                // codecs=x" becomes "video/mp4"; a missing header matches neither type below.
                val contentType = headers["Content-Type"]?.let { value -> value.substringBefore(';').trim() }?.lowercase(Locale.ROOT) ?: ""
                val mpegType = contentType == "video/mp4" || contentType == "application/octet-stream"
                val contentLengthStr = headers["Content-Length"]
                // A missing, unparsable, zero or negative length becomes -1; for example "0" gives
                // -1 and "1048576" gives 1048576.
                val length = contentLengthStr?.toLongOrNull()?.takeIf { it > 0L } ?: -1L
                // The second value is true when the caller's flag is set or either content type
                // matched.
                StreamProbe(length, flag || mpegType)
            }
            2 -> {
                val info = first as DownloadRequest
                val chapterNum = second as String
                // Entries are keyed by anime id and episode id joined by an underscore, so animeId
                // 12 and episodeId 7 give "12_7".
                val flowKey = "${info.animeId}_${info.episodeId}"
                val download = DownloadManager.downloads.value.find { it.id == flowKey }
                // An existing active entry is left alone. A missing entry reaches the else branch,
                // where the second lookup also finds nothing, so nothing is enqueued.
                if (download == null || !DownloadManager.isActive(download.status)) {
                    // A stopped entry that is not failed, paused or queued is resumed as it is.
                    if (download != null && !download.status.startsWith("Failed") && !download.isPaused && download.status != "Queued") {
                        DownloadManager.resume(flowKey)
                    } else {
                        // Restart a failed, paused or queued download from a fresh stream lookup
                        val current = DownloadManager.downloads.value.find { it.id == flowKey }
                        if (current != null) {
                            DownloadManager.update(flowKey, true, DownloadUpdate(3))
                            val updated = current.copy(progress = 0f, status = "Fetching stream...", isPaused = false)
                            // The entry's own source URL is preferred, and second is used only
                            // when that is null; the episode number comes from the request.
                            DownloadManager.enqueue(updated, info.episodeNumber, current.sourceUrl ?: chapterNum, current.animeTitle, current.episodeTitle, null, current.thumbnailUrl)
                            // The entry is enqueued with progress 0 and pausing cleared before
                            // resume is called on the same key.
                            DownloadManager.resume(flowKey)
                        }
                    }
                }
                Unit
            }
            3 -> {
                val holder = second as ServerSettingsViewModel
                val settings = holder.settingsRepository
                // flag clears the custom server; otherwise the database URL is stored
                if (flag) {
                    val url = "".trimEnd('/')
                    // takeIf leaves baseUrl null when the trimmed URL is blank.
                    ApiConfig.baseUrl = url.takeIf { !it.isBlank() }
                    settings.dataStore.edit(PreferenceEdit(null, 4, null))
                    holder.uiState.value = holder.uiState.value.copy(isCustomServer = false, serverUrl = "")
                } else {
                    val url = "https://db.streaming.example".trimEnd('/')
                    // Trailing slashes are trimmed only for ApiConfig; the stored preference and
                    // the UI state keep the literal as written.
                    ApiConfig.baseUrl = url.takeIf { !it.isBlank() }
                    settings.dataStore.edit(PreferenceEdit("https://db.streaming.example", 4, null))
                    holder.uiState.value = holder.uiState.value.copy(isCustomServer = true, serverUrl = "https://db.streaming.example")
                }
                Unit
            }
            4 -> {
                val vm = first as ChatViewModel
                // second must be the message id as a String, and flag is passed through to the
                // repository unchanged.
                val result = vm.chatRepository.pinMessage(second as String, flag)
                val error = result.exceptionOrNull()
                if (error == null) {
                    // getOrThrow cannot throw here because the error is null; a null pinned value
                    // clears pinnedMessage.
                    val pinned: ChatPinnedMessage? = result.getOrThrow()
                    vm.uiState.update { it.copy(pinnedMessage = pinned) }
                } else {
                    // An exception with no message falls back to the fixed text.
                    vm.uiState.update { it.copy(error = error.message ?: "Failed to pin message") }
                }
                Unit
            }
            5 -> {
                val delayedSnippet = second as MutableState<String?>
                val text = first as String?
                if (flag || text == null) {
                    // A set flag or a null text clears the snippet at once.
                    delayedSnippet.value = null
                    Unit
                } else {
                    // If the coroutine is cancelled during the delay, the line below never runs
                    // and the snippet keeps its old value.
                    delay(1400L)
                    delayedSnippet.value = text
                    Unit
                }
            }
            6 -> {
                val vm = second as SearchViewModel
                val value = vm.mutableUiState.value
                if (flag) {
                    // Load-more returns before any request while a page is loading or no pages
                    // remain, so repeated triggers start only one request.
                    if (value.isLoadingMore || !value.hasMore) return Unit
                    vm.mutableUiState.value = value.copy(isLoadingMore = true)
                } else {
                    // A fresh search clears the results and resets offset and total before the
                    // request goes out.
                    vm.mutableUiState.value = value.copy(results = emptyList(), isLoading = true, currentOffset = 0, total = 0)
                }

                // This snapshot is taken after the state change, and its results list is compared
                // by identity once the page arrives.
                val curr = vm.mutableUiState.value
                try {
                    val query = curr.keyword.takeIf { !it.isBlank() }
                    // Pages hold 20 items; load-more continues from the stored offset and a fresh
                    // search starts at 0.
                    val offset = if (flag) curr.currentOffset else 0
                    val genres = curr.selectedGenres.takeIf { it.isNotEmpty() }?.joinToString(",")
                    val sortBy = curr.selectedSort?.takeIf { !it.isBlank() }
                    val formats = curr.selectedType
                    // Season is trimmed and uppercased, so " spring " becomes "SPRING"; an
                    // unparsable year becomes null, and an empty genre set becomes null instead of
                    // an empty list.
                    val season = curr.selectedSeason?.trim()?.takeIf { it.isNotEmpty() }?.uppercase(Locale.ROOT)
                    val year = curr.selectedYear?.trim()?.toIntOrNull()
                    val statuses = curr.selectedStatus
                    val country = curr.selectedCountry
                    val fetch: SearchResponse? = vm.repository.search(query, 20, offset, formats, statuses, genres, season, year, sortBy, country)
                    if (fetch != null) {
                        // A page answered after a new search (a filter or keyword changed) replaced the results is that
                        // search's before: it is dropped.
                        if (flag && vm.mutableUiState.value.results !== curr.results) return Unit
                        val newResults: List<AnimeItem> = fetch.results
                        // The offset advances by the page size the server returned, including
                        // duplicates removed below. For example, offset 40 plus 20 results gives
                        // 60; with total 65, hasMore stays true, and a following page of 5 reaches
                        // 65 and ends it.
                        val nextPage = (if (flag) curr.currentOffset else 0) + newResults.size
                        val total = fetch.total
                        vm.mutableUiState.value = vm.mutableUiState.value.copy(
                            // A page that repeats a result already listed (the catalog's order moved between pages)
                            // adds it once: the results grid keys its cells by id.
                            results = if (flag) (vm.mutableUiState.value.results + newResults).distinctBy { (it as AnimeItem).id } else newResults,
                            isLoading = false,
                            isLoadingMore = false,
                            currentOffset = nextPage,
                            total = total,
                            hasMore = nextPage < total && newResults.isNotEmpty(),
                            isOffline = false,
                        )
                        return Unit
                    }
                    // A null response ends loading without marking offline and leaves the results
                    // and hasMore unchanged.
                    vm.mutableUiState.value = vm.mutableUiState.value.copy(isLoading = false, isLoadingMore = false, isOffline = false)
                    return Unit
                } catch (e: Exception) {
                    // A search cancelled by a newer keyword is no failure: it shows no offline view.
                    if (e is kotlinx.coroutines.CancellationException) throw e
                    // Any other exception keeps the current results and switches to the offline
                    // view.
                    vm.mutableUiState.value = vm.mutableUiState.value.copy(isLoading = false, isLoadingMore = false, isOffline = true)
                }
                Unit
            }
            else -> {
                val dedupJob = DiscordGateway
                (second as PreferencesViewModel).settingsRepository.setDiscordEnabled(flag)
                dedupJob.setEnabled(flag)
                if (!flag) {
                    Log.d("DiscordGW", "clear()")
                    // When disabling while connected, a task is launched in the gateway's own
                    // scope, so it is not tied to the caller's coroutine.
                    if (dedupJob.isConnected) dedupJob.scope.launch(block = LaunchedTask(2, null, 2))
                }
                Unit
            }
        }
    }
}
