/*
 * Suspend helpers for the watch screen, each working only on the state holders, preferences and
 * services passed to it, with no state of its own. They save a key-to-value mapping in preferences
 * as a JSON map and launch two animations side by side. They also move a map entry, rebuild
 * subtitle choices from scraped stream data, clear login fields, dispatch on a result state and
 * shut down playback. The last two react to player error messages and skip intros and outros
 * during playback.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import app.cast.ColorHolder
import app.comments.WatchUiState
import app.comments.WatchViewModel
import app.focus.FocusHandle
import app.layout.PrimaryAnimator
import app.motion.TransitionTarget
import app.navigation.ScreenNavigator
import app.playback.PlaybackSession
import app.player2.PlayerState
import app.settings.SettingsUiState
import app.state.FailedResult
import app.state.ResultBox
import app.state.ResultState
import app.state.Unit2
import app.streams.subtitlesOf
import app.text.EmojiHelper
import app.widget.SecondaryAnimator
import com.gallavex.belvirel.data.models.BatchScrapeStreamData
import com.gallavex.belvirel.data.models.SkipData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class WatchScreenEffect {
    /**
     * Decodes the stored JSON map, sets the key or removes it when the value is blank, and writes
     * the whole map back. For example, a value of "  " deletes the key.
     */
    suspend fun saveMapping(preferences: MutablePreferences, key: String, value: String) {
        val stored = preferences[SettingsRepository.mappingsKey]
        // Unreadable or missing stored data starts over with an empty map
        val mappings: MutableMap<String, String> = stored?.let {
            runCatching { SettingsRepository.json.decodeFromString<MutableMap<String, String>>(it) }
                .getOrElse { LinkedHashMap() }
        } ?: LinkedHashMap()
        if (value.isBlank()) {
            mappings.remove(key)
        } else {
            mappings[key] = value
        }
        preferences[SettingsRepository.mappingsKey] = SettingsRepository.json.encodeToString(mappings)
    }

    suspend fun startAnimations(
        scope: CoroutineScope,
        target: TransitionTarget,
        primary: PrimaryAnimator,
        secondary: SecondaryAnimator,
    ) {
        // The two animations run concurrently in the given scope. This function returns as soon as
        // both are launched, without waiting for them.
        scope.launch { primary.animate(target) }
        scope.launch { secondary.animate(target) }
    }

    suspend fun moveEntry(
        target: MutableMap<String, String>,
        key: String,
        value: String,
        source: MutableMap<String, String>,
    ) {
        // The write happens before the removal, so if both parameters are the same map the entry
        // ends up removed.
        target[key] = value
        source.remove(key)
    }

    suspend fun refreshSubtitleOptions(
        streamDataState: MutableState<BatchScrapeStreamData?>,
        availableState: MutableState<List<String>>,
        selectedState: MutableState<Set<String>>,
        serverState: MutableState<String?>,
    ) {
        val streamData = streamDataState.value
        if (streamData != null) {
            val labels = ArrayList<String>()
            for (subtitle in subtitlesOf(streamData)) {
                // A subtitle's title takes priority over its resolved language; subtitles with
                // neither are left out.
                val label = subtitle.title ?: subtitle.resolvedLang
                if (label != null) {
                    labels.add(label)
                }
            }
            // Labels are kept only where EmojiHelper.addArg returns true, then duplicates are
            // dropped, keeping first-seen order.
            val available = labels.filter { EmojiHelper.addArg(it) }.distinct()
            availableState.value = available
            // Keep the current selection while any of it is still offered
            if (selectedState.value.isEmpty() || selectedState.value.none { availableState.value.contains(it) }) {
                // Fallback order is "English" if offered, then the first available label, then
                // nothing. For example, available ["Spanish", "French"] with selection {"German"}
                // becomes {"Spanish"}.
                selectedState.value = if (availableState.value.contains("English")) {
                    setOf("English")
                } else if (available.isNotEmpty()) {
                    setOf(available.first())
                } else {
                    emptySet()
                }
            }
            // The server value is read only for this log line.
            println("[DownloadDialog] server=" + serverState.value + " subs=" + available.size)
        }
    }

    suspend fun startStreaming(
        settingsState: SettingsUiState,
        connectingState: MutableState<Boolean>,
        usernameState: MutableState<String>,
        passwordState: MutableState<String>,
    ) {
        val user = settingsState.userProfile
        // Fields are reset only when a profile exists and reports a connection; otherwise the form
        // keeps what was typed.
        if (user != null && user.reanimeConnected) {
            connectingState.value = false
            usernameState.value = ""
            passwordState.value = ""
        }
    }

    suspend fun onResultChanged(
        onResult: () -> Unit,
        onOther: () -> Unit,
        enabledState: MutableState<Boolean>,
        resultState: State<ResultState>,
    ) {
        // Nothing runs while disabled or while the state is Unit2.
        if (enabledState.value && resultState.value != Unit2) {
            val value = resultState.value
            // ResultBox and FailedResult both go to onResult; any other state goes to onOther.
            if (value !is ResultBox && value !is FailedResult) {
                onOther()
            } else {
                onResult()
            }
        }
    }

    suspend fun closeSession(session: PlaybackSession, navigator: ScreenNavigator, focusHandle: FocusHandle) {
        // A failure to request focus is swallowed, so the release, stop and close below still run.
        runCatching { focusHandle.request() }
        // The session is marked released before it is stopped, and the navigator closes last.
        session.setReleased(true)
        session.stop()
        navigator.close()
    }

    suspend fun handlePlayerError(
        player: PlayerState,
        uiState: WatchUiState,
        viewModel: WatchViewModel,
        url: String,
    ) {
        val message = player.errorMessage.value
        if (message != null) {
            // For a streamed source on TV, the view model moves on to the next server from the
            // current position. Offline files or non-TV devices instead get a status message
            // telling the user what to do.
            if (message.contains("trying another server", ignoreCase = true)) {
                val offline = uiState.offlinePath != null
                if (!offline && ColorHolder.isTv()) {
                    player.showStatus("Trying another server\u2026")
                    viewModel.retryWithNextServer(player.currentPosition())
                    println("[WatchScreen] TV auto-server after player error: " + message.take(120))
                } else {
                    player.showStatus(
                        if (offline) "Downloaded file may be corrupted \u2014 try re-downloading"
                        else "Stream failed to start \u2014 choose another server"
                    )
                    println(
                        "[WatchScreen] player error: offline=" + offline + " url=" + url +
                            " server=" + uiState.serverName + " msg=" + message
                    )
                }
            } else {
                println("[WatchScreen] player error: " + message.take(200))
                // Only on TV with a streamed source, and only when the message contains "fail",
                // "error" or "unable" in any case, does an unrecognised error trigger a server
                // retry.
                if (ColorHolder.isTv() && uiState.offlinePath == null && (message.contains("fail", ignoreCase = true) ||
                        message.contains("error", ignoreCase = true) || message.contains("unable", ignoreCase = true))
                ) {
                    viewModel.retryWithNextServer(player.currentPosition())
                }
            }
        }
    }

    suspend fun autoSkip(player: PlayerState, uiState: WatchUiState, intro: SkipData?, outro: SkipData?) {
        // Skipping is considered only during normal playback, not while paused or in the middle of
        // a seek.
        if (player.isPlaying() && !player.isSeeking()) {
            val position = player.currentPosition()
            // Give a manual seek 1.5 s before skipping again
            if (Clock.System.now().toEpochMilliseconds() - player.lastSeekAtMs() >= 1500L) {
                val introStart = intro?.start
                val introEnd = intro?.end
                // An intro skip needs both bounds, a position in the range from start up to end −
                // 0.5, and a freshly read position above 2.0. For example, intro 80–170 at
                // position 100 seeks to 169.25.
                if (uiState.autoSkipIntro && introStart != null && introEnd != null &&
                    position >= introStart && position < introEnd - 0.5 && player.currentPosition() > 2.0
                ) {
                    player.seekTo((introEnd - 0.75).coerceAtLeast(0.0))
                }
                val outroStart = outro?.start
                val outroEnd = outro?.end
                // The outro uses the same rule. Both checks share the position read once above,
                // while the 2.0 test reads the player again.
                if (uiState.autoSkipOutro && outroStart != null && outroEnd != null &&
                    position >= outroStart && position < outroEnd - 0.5 && player.currentPosition() > 2.0
                ) {
                    player.seekTo((outroEnd - 0.75).coerceAtLeast(0.0))
                }
            }
        }
    }
}
