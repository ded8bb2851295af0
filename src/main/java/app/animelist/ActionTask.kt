/*
 * ActionTask is a zero-argument callable whose kind selects one UI action, such as seeking,
 * toggling pause, handling back presses, selecting an episode range, switching servers or saving
 * watch progress. The public constructors only reorder their arguments into receiver, first,
 * second and third. invoke then casts those slots to whatever types the branch for that kind
 * expects, so a mismatched argument throws ClassCastException. Most branches write Compose state
 * or call view-model methods and callbacks. Kind 4 returns a Boolean saying whether the back press
 * was handled; every other branch returns Unit.
 */
package app.animelist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.cast.CastState
import app.chat.SuspendTask
import app.chat3.ActionConstants
import app.chat3.HomeViewModel as ChatHomeViewModel
import app.chat3.W2gUiState
import app.comments.EpisodeListBar
import app.comments.WatchUiState
import app.comments.WatchViewModel
import app.home.HomeViewModel
import app.home.NavTab
import app.routing.NavOptionCallbacks as WatchAction
import app.player2.AniSettings
import app.player2.SyvoDexContinuation
import app.player2.PlayerState
import app.player2.PlayerUtils
import app.settings.SettingsUiState
import app.settings.SettingsViewModel
import app.settings.copyToClipboard
import app.settings.otpAuthUri
import com.gallavex.belvirel.data.models.ChatImageAttachment
import com.gallavex.belvirel.data.models.EpisodeItem
import com.gallavex.belvirel.data.models.ServerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.comments.isPaused
import app.comments.isCastPaused
import app.comments.lastPosition
import app.comments.streamDuration
import app.comments.playbackInfo
import app.comments.category
import app.comments.watchInfo
import app.comments.settings
import app.comments.sleepTimerExpired
import app.player2.copy
import u.r
import u.s
import u.t
import u.v
import u.w
import u.x
import u.z
import u.b

/**
 * The four object slots carry no fixed meaning; each branch of invoke assigns them one by its
 * casts.
 */
class ActionTask private constructor(
    val kind:  Int,
    val receiver: Any?,
    val first:  Any?,
    val second: Any?,
    val third:  Any?,
) : () -> Any? {

    /**
     * The three states keep their order in first, second and third, and target becomes receiver.
     */
    constructor(kind: Int, firstState: MutableState<*>?, secondState: MutableState<*>?, thirdState: MutableState<*>?, target: Any?) : this(kind = kind, receiver = target, first = firstState, second = secondState, third = thirdState)

    /**
     * The order is swapped here: value is stored in third and state in first.
     */
    constructor(target: Any?, value: Any?, extra: Any?, state: MutableState<*>?, kind: Int) : this(kind = kind, receiver = target, first = state, second = extra, third = value)

    /**
     * Stores firstValue and secondValue in first and second, puts value in third and makes target
     * the receiver.
     */
    constructor(target: Any?, value: Any?, firstValue: Any?, secondValue: Any?, kind: Int) : this(kind = kind, receiver = target, first = firstValue, second = secondValue, third = value)

    /**
     * Same reordering as the state form above, typed for branches that read a String receiver and
     * a String from third.
     */
    constructor(value: String?, target: String?, extra: Any?, state: MutableState<*>?, kind: Int) : this(kind = kind, receiver = target, first = state, second = extra, third = value)

    /**
     * Always builds kind 12, placing each view model and the NavController in the slot that branch
     * reads.
     */
    constructor(homeViewModel: HomeViewModel, watchlistViewModel: WatchlistViewModel, settingsViewModel: SettingsViewModel, navController: NavController) : this(kind = 12, receiver = watchlistViewModel, first = settingsViewModel, second = navController, third = homeViewModel)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind outside 0 to 19, including negative values, falls to the else branch.
        when (kind) {
            0 -> {
                val viewModel = receiver as WatchlistViewModel
                val folder = third as String
                val onEpisodeClick = first as MutableState<Boolean>
                val onNavigate = second as MutableState<String>
                // Only the first matching step runs per call. For example, with the flag false and
                // query "abc", the query becomes "" and the search is reset, while the folder
                // stays unchanged.
                when {
                    onEpisodeClick.value -> onEpisodeClick.value = false
                    onNavigate.value.isNotEmpty() -> { onNavigate.value = ""; viewModel.updateSearchQuery("") }
                    folder != "ALL" -> viewModel.selectFolder("All")
                }
            }
            1 -> {
                val playerState = receiver as PlayerState
                val state = first as MutableState<Double?>
                val lastInteraction = second as MutableState<Any?>
                val controlsVisible = third as MutableState<Any?>
                // Rewinds 10 seconds without going below zero: 73.0 becomes 63.0, and 4.2 becomes
                // 0.0.
                val newPosition = (playerState.getPosition() - 10).coerceAtLeast(0.0)
                playerState.setPosition(newPosition)
                // The state receives the same value that was passed to the player.
                state.value = newPosition
                PlayerUtils.markTimestamp(lastInteraction, controlsVisible, false)
            }
            2 -> {
                val castState = receiver as CastState
                val playerState = third as PlayerState
                val lastInteraction = first as MutableState<Any?>
                val controlsVisible = second as MutableState<Any?>
                // While casting, the pause state toggles from the cast device's reported state
                // instead of the local one.
                if (castState.isConnected) playerState.setPaused(!playerState.isCastPaused)
                else playerState.setPaused(!playerState.isPaused)
                PlayerUtils.markTimestamp(lastInteraction, controlsVisible, false)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = receiver as CoroutineScope
                val imageUri = third as ChatImageAttachment?
                val viewerImage = first as MutableState<Any?>
                val viewerOffset = second as MutableState<Any?>
                // The suspend work runs in scope, so invoke returns before it finishes.
                scope.launch(block = SuspendTask(imageUri, viewerImage, viewerOffset, null, 25))
            }
            4 -> {
                val viewModel = receiver as SettingsViewModel
                val showActionSheet = first as MutableState<Boolean>
                val selectedTab = second as MutableState<NavTab>
                val expandedTab = third as State<Int>
                // Checked in priority order. The result is false only when none of the cases
                // applied.
                when {
                    showActionSheet.value -> showActionSheet.value = false
                    (viewModel.uiState.value as SettingsUiState).isImportingAnilist -> viewModel.cancelAnilistImport()
                    (viewModel.uiState.value as SettingsUiState).watchHistoryAnilistDone != null -> viewModel.clearWatchHistory()
                    selectedTab.value != NavTab.Home -> {
                        val index = expandedTab.value
                        // An index outside NavTab.entries, such as -1 or entries.size, falls back
                        // to Home.
                        selectedTab.value = if (index in NavTab.entries.indices) NavTab.entries[index] else NavTab.Home
                    }
                    else -> return false
                }
                return true
            }
            5 -> {
                val onOptionSelected = receiver as (List<ChatImageAttachment>, String, Boolean) -> Unit
                @Suppress("UNCHECKED_CAST")
                val selectedImages = third as List<ChatImageAttachment>
                val inputText = first as State<String>
                val isSpoiler = second as State<Boolean>
                // Reads the text and spoiler flag at the moment of the call, not when the task was
                // built.
                onOptionSelected.invoke(selectedImages, inputText.value, isSpoiler.value)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val allEpisodes = receiver as List<EpisodeItem>
                val rangeStartText = first as State<String>
                val rangeEndText = second as State<String>
                val selectedNumbers = third as MutableState<Any?>
                // Blank or non-numeric input gives null, which leaves the current selection
                // untouched.
                val start = rangeStartText.value.toIntOrNull()
                val end = rangeEndText.value.toIntOrNull()
                if (start != null && end != null) {
                    // The order of the bounds does not matter: start 12 and end 3 select numbers 3
                    // through 12 inclusive.
                    val lo  = minOf(start, end)
                    val hi  = maxOf(start, end)
                    val inRange = allEpisodes.filter { it.number in lo..hi }
                    // Keeps at most the first 1000 matches in list order. toSet drops repeated
                    // episode numbers.
                    val limited = inRange.take(1000)
                    selectedNumbers.value = limited.map { it.number }.toSet()
                }
            }
            7 -> {
                val onIncomingRequest = receiver as (String, Map<String, String>, String?) -> Unit
                val onPlaylistReady = first as Map<String, String>
                val onMessageReceived = second as String?
                onIncomingRequest.invoke(third as String, onPlaylistReady, onMessageReceived)
            }
            8 -> {
                val copyState = first as MutableState<String?>
                val clipboard = second as v2.f1_2
                val setupLink = third as String?
                val secret = receiver as String
                // A null or blank setup link falls back to the URI built from the secret.
                val qr = setupLink?.takeIf { it.isNotBlank() } ?: otpAuthUri(secret)
                copyToClipboard(clipboard, copyState, qr, "Setup link copied")
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val onDeleteChat = receiver as (List<ChatImageAttachment>) -> Unit
                val viewerImage  = first  as MutableState<ChatImageAttachment?>
                val viewerOffset   = second as MutableState<Float>
                val isFullscreen = third  as State<List<ChatImageAttachment>>
                // Closes the viewer and resets its offset before passing the current list to the
                // callback.
                viewerImage.value = null
                viewerOffset.value = 0f
                onDeleteChat.invoke(isFullscreen.value)
            }
            10 -> {
                val onSelect = receiver as (AniSettings) -> Unit
                val current       = third  as AniSettings
                val serverOption     = second as SyvoDexContinuation
                val isSearching    = first  as MutableState<Any?>
                // Passes a copy of the current settings with only watch_server replaced, then
                // clears the state.
                onSelect.invoke(current.copy(watch_server = serverOption.server))
                isSearching.value = null
            }
            11 -> {
                val savedWatchPosition = receiver as Number
                val savedEpisodeIndex       = third as u.b0_2
                val savedHint     = first as Number
                val savedAniListId = second as u.a0_2
                // Runs only when either number differs from the stored pair, so repeating the same
                // pair does nothing.
                if (savedWatchPosition != savedEpisodeIndex.r || savedHint != savedEpisodeIndex.s) {
                    savedEpisodeIndex.r = savedWatchPosition
                    savedEpisodeIndex.s = savedHint
                    savedEpisodeIndex.v = u.g1_2(savedAniListId, savedEpisodeIndex.t, savedWatchPosition, savedHint, null)
                    savedEpisodeIndex.z.b.value = true
                    savedEpisodeIndex.w     = false
                    savedEpisodeIndex.x     = true
                }
            }
            12 -> {
                val watchlistViewModel  = receiver as WatchlistViewModel
                val viewModel = third as HomeViewModel
                val settingsViewModel = first as SettingsViewModel
                val navController     = second as NavController
                // Clears the cache and refreshes the watchlist and settings before navigating
                // away.
                viewModel.clearCache(true)
                watchlistViewModel.refreshWatchlist()
                settingsViewModel.reload()
                // The joined list is empty, so the route is exactly "home?".
                navController.navigate("home?${mutableListOf<String>().joinToString("&")}", WatchAction(12))
            }
            13 -> {
                val playerState = receiver as PlayerState
                val lastInteraction = first as MutableState<Boolean>
                val controlsVisible = second as MutableState<Boolean>
                val onStart = third as ((Boolean) -> Unit)?
                val wasPaused = playerState.isPaused
                playerState.setPaused(!wasPaused)
                onStart?.invoke(wasPaused)
                ActionConstants.toggle(lastInteraction, controlsVisible, false)
            }
            14 -> {
                val server = receiver as ServerInfo
                val roomViewModel = third as ChatHomeViewModel
                val menuOpen = first as MutableState<Boolean>
                val uiState = second as State<W2gUiState>
                // The menu always closes. The server is selected only if it differs from the
                // room's, which counts as "suzu" when the detail or its server is null.
                menuOpen.value = false
                if (server.id != (uiState.value.roomDetail?.server ?: "suzu")) roomViewModel.selectServer(server.id)
            }
            15 -> {
                val server = receiver as ServerInfo
                val selectedServer = third as String
                val onItemClick = second as (String) -> Unit
                val menuOpen = first as MutableState<Boolean>
                // Closing happens unconditionally; the callback fires only for a different server
                // id.
                menuOpen.value = false
                if (server.id != selectedServer) onItemClick(server.id)
            }
            16 -> {
                val type = third as String
                val currentType = receiver as String?
                val onItemClick = second as (String) -> Unit
                val menuOpen = first as MutableState<Boolean>
                menuOpen.value = false
                // A null current type is treated as "sub", so picking "sub" then triggers nothing.
                if (type != (currentType ?: "sub")) onItemClick(type)
            }
            17 -> {
                val items = receiver as List<*>
                val onNotEmpty = third as (Any?) -> Any?
                val onEmpty = first as (Any?) -> Any?
                val onDone = second as () -> Any?
                if (items.isNotEmpty()) onNotEmpty(null)
                else onEmpty(null)
                onDone()
            }
            18 -> {
                val onSelect              = receiver as (AniSettings) -> Unit
                val watchUiState              = third  as WatchUiState
                val serverOption = second as SyvoDexContinuation
                val count  = first  as MutableState<Any?>
                // Same as kind 10, except the base settings come from the WatchUiState.
                onSelect(watchUiState.settings.copy(watch_server = serverOption.server))
                count.value = null
            }
            19 -> {
                val setFullscreen = receiver as (Boolean) -> Unit
                val viewModel = third as WatchViewModel
                val onBack = second as () -> Any?
                val uiState = first as State<WatchUiState>
                // Leaving fullscreen takes priority. Only otherwise is progress saved and onBack
                // called.
                if (uiState.value.isFullscreen) {
                    setFullscreen(false)
                } else {
                    // Progress is recorded only from 5 seconds on. With an unknown duration of 0
                    // at position 300, the duration becomes 420.
                    if (!(viewModel.position < 5.0)) {
                        val duration = if (viewModel.duration > 0) viewModel.duration.toDouble() else viewModel.position + 120.0
                        viewModel.updateProgress(viewModel.position, duration, viewModel.category)
                    }
                    onBack()
                }
            }
            else -> {
                val playerState = receiver as PlayerState
                val viewModel       = third as WatchViewModel
                val watchUiState    = second as WatchUiState
                val settings        = first as MutableState<Any?>
                // Under 5 seconds, the player position is treated as unreliable and replaced by
                // the larger of the clamped skip value and the last saved position.
                val position        = if (playerState.getPosition() >= 5.0) playerState.getPosition() else maxOf(EpisodeListBar.clampSkip(settings), playerState.lastPosition)
                val mpvDuration  = maxOf(playerState.getDuration(), playerState.streamDuration).takeIf { it > 0 }?.toDouble()
                // Without a positive duration, the position is taken as 90 percent of the total:
                // 540 gives 600, and 0 gives 120.
                val knownDuration = mpvDuration ?: if (position > 0) position / 0.9 else 120.0
                // Progress is raised to at least 92 percent of the duration so the episode counts
                // as finished. With a duration of 1440 and a position of 600, it becomes 1324.8.
                val position2   = maxOf(position, knownDuration * 0.92)
                val server      = watchUiState.category
                val animeInfo  = watchUiState.watchInfo
                viewModel.updateProgress(position2, knownDuration, server ?: "sub")
                val anime       = animeInfo?.anime
                // Ids from the nested anime win over the ones on watchInfo.
                viewModel.setIds((anime?.anilistId ?: animeInfo?.anilistId), (anime?.malId ?: animeInfo?.malId), anime?.epCount)
                // When the sleep timer expired, playback stops and the subtitle is shown instead
                // of calling saveProgress.
                if (watchUiState.sleepTimerExpired) {
                    playerState.setPaused(true)
                    viewModel.setFullscreen(false)
                    playerState.setSubtitle("Sleep timer finished")
                } else {
                    viewModel.saveProgress(position2, knownDuration, maxOf(playerState.lastPosition, position2), playerState.playbackInfo)
                }
            }
        }
        // Reached by every kind except 4, which returns earlier.
        return Unit
    }
}
