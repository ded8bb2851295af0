/*
 * One suspend function object runs one of eleven bodies, chosen by caseIndex, casting the captured
 * p0, p1, p2 and the call argument to whatever that branch expects. Some branches only forward to
 * other suspend functions (scroll scopes, pointer position, waiting on a job). Others update
 * view-model state, load an image, loop sending playback sync, search anime, or reuse cached
 * episodes. Most branches return Unit; the image branch returns the awaited load result, and the
 * last branch returns episodes. A captured value of the wrong type fails its cast with
 * ClassCastException.
 */
package app.belvirel.jobs

import app.chat.CommentService
import app.chat3.HomeViewModel
import app.comments.CommentUiModel
import app.comments.WatchViewModel
import app.imagepainter.FailedState
import app.imagepainter.LoadedState
import app.imagepainter.PainterInput
import app.imagepainter.RemoteImagePainter
import app.imaging.asPainter
import app.lambdas.CapturedLambda
import app.loader.DefaultImageLoader
import app.player2.PlayerState
import app.pointer.PointerChange
import app.requests.LoadFailure
import app.requests.LoadRequest
import app.requests.LoadSuccess
import app.snapshot.MutableState2
import app.settings.SuspendTaskRunner
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.SearchResponse
import com.gallavex.belvirel.data.models.WatchInfoResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

// Shared suspend body for several call sites, selected by caseIndex.
// p0 is an optional captured value; p1 and p2 are the captured arguments.
class AnimeSuspendLambda(
    private val caseIndex: Int,
    private val p0: Any?,
    private val p1: Any?,
    private val p2: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Leaves p0 null, so it suits only branches that never read p0; cases 2, 5, 6, 9 and the else
     * branch need the primary constructor.
     */
    constructor(caseIndex: Int, p1: Any?, p2: Any?) : this(caseIndex, null, p1, p2)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                (p1 as suspend (Any?) -> Any?)(CapturedLambda(12, arg, p2 as ScrollCoordinator))
                Unit
            }
            1 -> {
                val coordinator = p2 as ScrollCoordinator
                // The outer scope is stored before p1 runs, so it is already in place for the
                // whole of p1's call on nestedScope.
                coordinator.outerScope = arg as OuterScrollScope
                (p1 as suspend (Any?) -> Any?)(coordinator.nestedScope)
                Unit
            }
            2 -> {
                (p0 as suspend (Any?, Any?) -> Any?)(p1, (p2 as PointerChange).position)
                Unit
            }
            // p2 runs only after job p1 has completed, with the same argument this call received.
            3 -> {
                (p1 as Job).join()
                (p2 as suspend (Any?) -> Any?)(arg)
                Unit
            }
            4 -> {
                val request = p1 as LoadRequest
                // Dispatchers.Main.immediate starts the load at once when the caller is already on
                // the main thread.
                val deferred = (arg as CoroutineScope).async(
                    Dispatchers.Main.immediate,
                    block = SuspendTaskRunner(p2 as DefaultImageLoader, request, null, 24)
                        as suspend CoroutineScope.() -> Any?,
                )
                request.target
                // The awaited result is this branch's return value; a failure inside the async
                // body is rethrown here.
                deferred.await()
            }
            5 -> {
                (p0 as HomeViewModel).toggleLike(p1 as String, p2 as String)
                Unit
            }
            6 -> {
                val isPlaying = p2 as MutableState2<Boolean>
                val player = p0 as PlayerState
                // Marked as playing before the first report, which comes after an initial 3-second
                // wait.
                isPlaying.value = true
                delay(3000L)
                // Reports the playback position every 3 seconds, slightly ahead while playing.
                while (true) {
                    var position: Double
                    if (isPlaying.value) {
                        // With currentPosition 100.0 and duration 101.0, the sum 102.0 is capped
                        // to 101.0; a duration of 0 or less leaves it uncapped.
                        position = player.currentPosition() + 2.0
                        if (player.duration() > 0.0) {
                            val duration = player.duration()
                            if (position > duration) {
                                position = duration
                            }
                        }
                    } else {
                        position = player.currentPosition()
                    }
                    val viewModel = p1 as HomeViewModel
                    val playing = isPlaying.value
                    // With no sync client nothing is sent, but the loop keeps going; it stops only
                    // when the coroutine is cancelled during a delay.
                    viewModel.syncClient?.sendPlayback(position, playing)
                    delay(3000L)
                }
                @Suppress("UNREACHABLE_CODE")
                Unit
            }
            7 -> {
                val query = p1 as String
                val viewModel = p2 as HomeViewModel
                val uiState = viewModel.uiState
                // Debounce non-blank queries before searching.
                delay(if (query.isBlank()) 0L else 250L)
                // The spinner is shown and any old error cleared before the search starts.
                uiState.value = uiState.value.copy(
                    hostPicker = uiState.value.hostPicker.copy(isSearching = true, searchError = null),
                )
                // Any thrown exception becomes null, so a failed call and a null response both
                // show the error text.
                val response: SearchResponse? = runCatching {
                    viewModel.searchService.searchAnime(if (query.isBlank()) null else query, 12)
                }.getOrNull()
                // State is read again after the search, so other fields changed while it ran are
                // kept.
                val state = uiState.value
                val hostPicker = uiState.value.hostPicker
                val results: List<AnimeItem>? = response?.results
                uiState.value = state.copy(
                    hostPicker = hostPicker.copy(
                        searchResults = results ?: emptyList(),
                        isSearching = false,
                        searchError = if (response == null) "Could not search anime" else null,
                    ),
                )
                Unit
            }
            8 -> {
                val painter = p1 as RemoteImagePainter
                val input = p2 as PainterInput
                val previewProvider = painter.previewProvider
                // With a preview provider, the request is rebuilt with the true flag and the
                // provider yields the state; otherwise the loader runs it and success or failure
                // is mapped to a state, where a failure may carry no image and so no painter.
                val state = if (previewProvider != null) {
                    val request = painter.updateRequest(input.request, true)
                    previewProvider.provide(input.loader, request)
                } else {
                    val request = painter.updateRequest(input.request, false)
                    when (val result = input.loader.execute(request)) {
                        is LoadSuccess -> LoadedState(
                            result.image.asPainter(result.request.context, painter.filterQuality),
                            result,
                        )
                        is LoadFailure -> FailedState(
                            result.image?.asPainter(result.request.context, painter.filterQuality),
                            result,
                        )
                    }
                }
                // The painter receives the state from whichever path was taken.
                painter.updateState(state)
                Unit
            }
            9 -> {
                (p0 as CommentService).deleteComment((p1 as CommentUiModel).data.id, p2 as String)
                Unit
            }
            else -> {
                val requestedId = p2 as String
                val viewModel = p0 as WatchViewModel
                val response = p1 as WatchInfoResponse
                val cached = viewModel.episodes
                // Reuse the loaded episodes when they belong to the same anime.
                if (cached != null && !cached.isEmpty()) {
                    // A blank or missing anime id falls back to requestedId; for example an id of
                    // " " counts as blank.
                    val animeId = response.anime?.animeId?.takeUnless { it.isBlank() } ?: requestedId
                    if (viewModel.current == animeId) {
                        // The cached list is returned when it matches the current anime, so no
                        // reload happens.
                        return cached
                    }
                }
                // Otherwise episodes are loaded for requestedId, and that call's result is
                // returned.
                viewModel.loadEpisodes(requestedId)
            }
        }
    }
}
