/*
 * Bundles five unrelated suspend bodies into one callable object, picked by the mode that each
 * constructor fixes. The bodies share one in-flight request per key through a cache, show settings
 * messages in a snackbar, copy one byte channel into two targets, join a watch-together room, and
 * start an episode load on a watch view model. Each constructor fills only the lateinit fields its
 * own mode reads, and invoke switches on mode to run the matching body in the scope it is given.
 * Fields of the other modes stay unset, so reading them would throw
 * UninitializedPropertyAccessException.
 */
package app.room

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import cache.RequestCache
import com.gallavex.belvirel.data.models.W2gRoomSummary
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.h0_2
import io.ktor.utils.io.readRemaining
import io.ktor.utils.io.writePacket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import anime.ui.LocalizedStrings as AppStrings
import app.settings.SettingsUiState
import app.settings.SettingsViewModel
import settings.translateMessage
import app.comments.WatchViewModel
import watchtogether.WatchTogetherRepository

class RoomSuspendLambda : suspend (CoroutineScope) -> Any? {
    /** Selects which body [invoke] runs; each constructor sets its own mode. */
    val mode: Int

    /**
     * Mode 0 state: the cache whose mutex and pendingRequests map coordinate callers, the key to
     * share on, and the block that produces the value.
     */
    private lateinit var requestCache: RequestCache
    private var requestKey: Any? = null
    private lateinit var requestBlock: suspend () -> Any?

    private lateinit var settingsState: MutableState<SettingsUiState>
    /**
     * Mode 1 state: the UI state holding error and success messages, where to show them, the
     * strings used to translate them, and a callback for account-affecting successes.
     */
    private lateinit var snackbarHostState: SnackbarHostState
    private lateinit var strings: AppStrings
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var onAccountChanged: () -> Unit

    /**
     * Mode 2 state: one source channel copied into two targets.
     */
    private lateinit var source: ByteReadChannel
    private lateinit var firstTarget: h0_2
    private lateinit var secondTarget: ByteWriteChannel

    /**
     * Mode 3 state: the repository and room to join, plus the UI state cells that the join result
     * updates.
     */
    private lateinit var roomRepository: WatchTogetherRepository
    private lateinit var room: W2gRoomSummary
    private var roomPassword: String? = null
    private lateinit var isJoining: MutableState<Boolean>
    private lateinit var onRoomJoined: (String, Boolean) -> Unit
    private lateinit var pendingRoom: MutableState<W2gRoomSummary?>
    private lateinit var passwordInput: MutableState<String>
    private lateinit var joinError: MutableState<String?>

    /**
     * Mode 4 state: the view model to drive and the arguments for the episode load.
     */
    private lateinit var watchViewModel: WatchViewModel
    private lateinit var episodeUrl: String
    private var episodeNumber = 0
    private var audioType: String? = null
    private var serverName: String? = null
    private var offlinePath: String? = null
    private var displayTitle: String? = null
    private var startPosition: Double? = null
    private var sourceName: String? = null

    /**
     * Mode 0 constructor; the key may be null, and null is then a valid map key.
     */
    constructor(cache: RequestCache, key: Any?, block: suspend () -> Any?) {
        mode = 0
        requestCache = cache
        requestKey = key
        requestBlock = block
    }

    constructor(
        settingsState: MutableState<SettingsUiState>,
        snackbarHostState: SnackbarHostState,
        strings: AppStrings,
        settingsViewModel: SettingsViewModel,
        onAccountChanged: () -> Unit,
    ) {
        mode = 1
        this.settingsState = settingsState
        this.snackbarHostState = snackbarHostState
        this.strings = strings
        this.settingsViewModel = settingsViewModel
        this.onAccountChanged = onAccountChanged
    }

    /**
     * Mode 2 constructor; firstTarget and secondTarget receive identical bytes.
     */
    constructor(source: ByteReadChannel, firstTarget: h0_2, secondTarget: ByteWriteChannel) {
        mode = 2
        this.source = source
        this.firstTarget = firstTarget
        this.secondTarget = secondTarget
    }

    constructor(
        roomRepository: WatchTogetherRepository,
        room: W2gRoomSummary,
        roomPassword: String?,
        isJoining: MutableState<Boolean>,
        onRoomJoined: (String, Boolean) -> Unit,
        pendingRoom: MutableState<W2gRoomSummary?>,
        passwordInput: MutableState<String>,
        joinError: MutableState<String?>,
    ) {
        mode = 3
        this.roomRepository = roomRepository
        this.room = room
        this.roomPassword = roomPassword
        this.isJoining = isJoining
        this.onRoomJoined = onRoomJoined
        this.pendingRoom = pendingRoom
        this.passwordInput = passwordInput
        this.joinError = joinError
    }

    constructor(
        watchViewModel: WatchViewModel,
        episodeUrl: String,
        episodeNumber: Int,
        audioType: String?,
        serverName: String?,
        offlinePath: String?,
        displayTitle: String?,
        startPosition: Double?,
        sourceName: String?,
    ) {
        mode = 4
        this.watchViewModel = watchViewModel
        this.episodeUrl = episodeUrl
        this.episodeNumber = episodeNumber
        this.audioType = audioType
        this.serverName = serverName
        this.offlinePath = offlinePath
        this.displayTitle = displayTitle
        this.startPosition = startPosition
        this.sourceName = sourceName
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            0 -> {
                // Shares one running request per key until it finishes or is cancelled.
                val cache = requestCache
                val key = requestKey
                val block = requestBlock
                // The lookup and the insert happen under the cache mutex, so two callers with the
                // same key cannot both start the block. A cancelled Deferred is replaced, and a
                // finished one is returned as is, so await then yields its stored result or
                // rethrows its failure.
                val deferred = cache.mutex.withLock {
                    var request = cache.pendingRequests[key]
                    if (request == null || request.isCancelled) {
                        // The shared request runs in the first caller's scope, so cancelling that
                        // scope cancels it for every waiter.
                        request = scope.async { block() }
                        cache.pendingRequests[key] = request
                    }
                    request
                }
                deferred.await()
            }
            1 -> {
                // The error is handled first, so when both messages are set the error snackbar
                // shows, and is awaited, before the success one.
                val error = settingsState.value.errorMessage
                if (error != null) {
                    snackbarHostState.showSnackbar(translateMessage(error, strings))
                    settingsViewModel.clearMessages()
                }
                // The success message is read again after the error branch, and when none is
                // present the body ends with Unit.
                val message = settingsState.value.successMessage ?: return Unit
                snackbarHostState.showSnackbar(translateMessage(message, strings))
                settingsViewModel.clearMessages()
                // The match ignores case, so a message such as "profile updated" or "PASSWORD
                // changed" triggers onAccountChanged.
                if (message.contains("Password", ignoreCase = true) || message.contains("Profile", ignoreCase = true)) {
                    onAccountChanged()
                }
                Unit
            }
            2 -> {
                // Copies the source into both targets until it ends or both targets are closed.
                try {
                    // The loop keeps reading while at least one target is still open, so a single
                    // closed target does not stop the copy to the other.
                    while (!source.isClosedForRead && (!firstTarget.isClosedForWrite || !secondTarget.isClosedForWrite)) {
                        // Each read takes at most 4096 bytes. use releases the packet after both
                        // writes, and peek lets both targets read the same bytes without consuming
                        // them.
                        source.readRemaining(4096L).use { packet ->
                            try {
                                firstTarget.writePacket(packet.peek())
                                secondTarget.writePacket(packet.peek())
                            } catch (cause: Throwable) {
                                source.cancel(cause)
                                firstTarget.close(cause)
                                secondTarget.close(cause)
                            }
                        }
                    }
                    // Rethrows a close cause recorded on the source, so the outer catch passes it
                    // to both targets.
                    source.closedCause?.let { throw it }
                } catch (cause: Throwable) {
                    firstTarget.close(cause)
                    secondTarget.close(cause)
                } finally {
                    // Runs on success and on failure alike, so both targets are always flushed and
                    // closed when the copy ends.
                    firstTarget.flushAndClose()
                    secondTarget.flushAndClose()
                }
                Unit
            }
            3 -> {
                // The invite code identifies the room; a null password is passed through
                // unchanged.
                val result = roomRepository.joinRoom(room.inviteCode, roomPassword)
                // Cleared before the result is inspected, so the joining flag drops on both
                // success and failure.
                isJoining.value = false
                result.onSuccess {
                    pendingRoom.value = null
                    passwordInput.value = ""
                    // Reached only on success; pendingRoom and passwordInput are reset first, then
                    // the caller is told the invite code with false.
                    onRoomJoined(room.inviteCode, false)
                }
                result.onFailure { error ->
                    joinError.value = error.message ?: "Failed to join room"
                }
                Unit
            }
            else -> {
                val viewModel = watchViewModel
                // Cancels any stream load still running from an earlier call and bumps the
                // generation, so work from an older request can be told apart from this one.
                viewModel.loadJob?.cancel()
                viewModel.loadGeneration++
                val sameEpisode = episodeUrl == viewModel.currentEpisodeUrl
                viewModel.currentEpisodeUrl = episodeUrl
                viewModel.position = 0.0
                // Playback progress is reset on every call, even for the same episode.
                viewModel.duration = 0.0
                viewModel.pendingResume = null
                if (!sameEpisode) {
                    viewModel.preferredAudioType = null
                }
                // A non-blank audioType overrides the preference in lower case, for example "SUB"
                // becomes "sub". A blank or null one leaves it unchanged for the same episode, or
                // cleared for a new one.
                audioType?.takeIf { !it.isBlank() }?.let { viewModel.preferredAudioType = it.lowercase() }
                // Positions below 1.0 count as no resume, so 0.5 becomes 0.0, 42.0 stays 42.0 and
                // null becomes 0.0. A blank language falls back to the current one only for the
                // same episode. Servers, skip ranges and titles are kept only for the same
                // episode.
                viewModel.mutableUiState.update { state ->
                    val resumePosition = startPosition?.takeIf { it >= 1.0 } ?: 0.0
                    var selectedAudioType = audioType?.lowercase() ?: ""
                    if (selectedAudioType.isBlank()) {
                        selectedAudioType = if (sameEpisode) state.currentLanguage else ""
                    }
                    state.copy(
                        episodeUrl = episodeUrl,
                        isLoading = true,
                        isStreaming = offlinePath == null,
                        loadingMessage = if (offlinePath != null) "Loading offline video..." else "Fetching streaming URL...",
                        streamingData = null,
                        servers = if (sameEpisode) state.servers else emptyList(),
                        currentEpisodeNumber = episodeNumber,
                        currentLanguage = selectedAudioType,
                        error = null,
                        introSkip = if (sameEpisode) state.introSkip else null,
                        outroSkip = if (sameEpisode) state.outroSkip else null,
                        streamHeaders = emptyMap(),
                        qualityUrls = emptyMap(),
                        currentSubtitleUrl = null,
                        isPlaying = false,
                        currentQuality = null,
                        savedWatchPosition = resumePosition,
                        pendingResumePosition = null,
                        title = if (sameEpisode) state.title else null,
                        episodeTitle = if (sameEpisode) state.episodeTitle else null,
                        thumbnailUrl = if (sameEpisode) state.thumbnailUrl else null,
                        isCompleted = false,
                        offlinePath = offlinePath,
                        displayTitle = displayTitle,
                        sourceName = sourceName,
                        nextEpisodeUrl = null,
                    )
                }
                viewModel.streamResult = null
                // Episode details are cleared only when the episode changes, so a reload of the
                // same episode reuses details already fetched.
                if (!sameEpisode) {
                    viewModel.episodeDetails = null
                    viewModel.episodeDetailsError = null
                }
                val currentUrl = viewModel.currentEpisodeUrl
                // Details are fetched only for streamed episodes that have none yet, in a separate
                // coroutine that loadJob does not track.
                if (viewModel.episodeDetails == null && offlinePath == null) {
                    viewModel.viewModelScope.launch { viewModel.loadEpisodeDetails(currentUrl) }
                }
                // loadJob is stored so that the next call can cancel this load at the start of the
                // body.
                viewModel.loadJob = viewModel.viewModelScope.launch {
                    viewModel.loadStream(offlinePath, episodeNumber, audioType, serverName)
                }
                Unit
            }
        }
    }
}
