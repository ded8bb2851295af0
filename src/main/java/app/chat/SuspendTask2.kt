/*
 * Eighteen small coroutine bodies share this one suspend-lambda class: they edit DataStore
 * preferences, react to Compose state, drive the mpv player, navigate, decode a JSON stream and
 * mirror cast state onto the player. A caller builds a template instance with one of the three
 * constructors, which capture the values a body needs. invoke then has create build a fresh
 * instance bound to the continuation, and for some ids the first invoke argument becomes its
 * receiver. It runs invokeSuspend once on that copy. invokeSuspend is not itself a suspend
 * function, so no body can suspend, and each one finishes within that single call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
@file:OptIn(ExperimentalSerializationApi::class)

package app.chat

import android.graphics.drawable.AnimatedImageDrawable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogNavigator
import app.announcements.AnnouncementsViewModel
import app.announcements.ReachabilityCoroutine
import app.auth.AuthMode
import app.auth.AuthUiState
import app.auth.AuthViewModel
import app.cast.CastState
import app.extensions.ExtensionBackupConfig
import app.extensions.ExtensionConfigStore
import app.chat2.LiveChatUiState
import app.download.MediaHelper
import app.home.NavTab
import app.player2.PlayerState
import app.player2.SubtitleHelper
import app.navigation2.NavActionLambda
import app.navigation2.navigate
import app.sync.ServerList
import app.settings.SettingsUiEffects
import app.settings.SettingsUiState
import app.settings.SettingsViewModel
import app.ui.resetFocus
import app.comments.WatchUiState
import app.animelist.HomeUiState as AnimeListHomeUiState
import app.animelist.WatchlistViewModel
import com.gallavex.belvirel.data.models.ServerInfo
import com.gallavex.belvirel.data.models.SessionCheckResult
import dev.jdtech.mpv.MPVLib
import io.ktor.serialization.kotlinx.json.argumentTypeInfo
import io.ktor.serialization.kotlinx.serializerForTypeInfo
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlin.coroutines.Continuation
import fk.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence

/**
 * Several suspend lambda bodies sharing one class; [taskId] selects the body that runs.
 */
class SuspendTask2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Read by both create and invokeSuspend to pick a body. Any id above 16 runs the last body,
     * and create rebuilds such instances with id 17.
     */
    @JvmField
    val taskId: Int

    /**
     * Holds the first captured value. Its real type depends on taskId and is recovered by an
     * unchecked cast inside each body.
     */
    @JvmField
    val firstArg: Any?

    @JvmField
    var receiver: Any? = null

    /**
     * Holds the second captured value, cast per body in the same way as firstArg.
     */
    @JvmField
    val secondArg: Any?

    constructor(
        completion: Continuation<Any?>?,
        secondArg: MutableState<Boolean>,
        receiver: PlayerState,
        firstArg: String
    ) : super(2, completion) {
        // This typed constructor always sets id 6, and create uses it to rebuild that body from
        // the stored fields.
        this.taskId = 6
        this.firstArg = firstArg
        this.receiver = receiver
        this.secondArg = secondArg
    }

    /**
     * Serves ids 0, 2, 3, 8 and 15, whose receiver is the first argument passed to invoke.
     * receiver stays null until create assigns it.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        completion: Continuation<Any?>?,
        id: Int
    ) : super(2, completion) {
        this.taskId = id
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Serves bodies whose receiver is captured up front, so create copies it over instead of
     * taking the invoke argument.
     */
    constructor(
        receiver: Any?,
        firstArg: Any?,
        secondArg: Any?,
        completion: Continuation<Any?>?,
        id: Int
    ) : super(2, completion) {
        this.taskId = id
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Ids 0, 2, 3, 8 and 15 take p1 (a MutablePreferences or a CoroutineScope) as the new
     * receiver. Every other id ignores p1 and copies the captured receiver. invoke runs the copy,
     * never this template.
     */
    override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> {
        val castedCompletion = completion as Continuation<Any?>
        return when (taskId) {
            0 -> SuspendTask2(firstArg, secondArg, castedCompletion, 0).also { it.receiver = p1 }
            1 -> SuspendTask2(receiver, firstArg, secondArg, castedCompletion, 1)
            2 -> SuspendTask2(firstArg, secondArg, castedCompletion, 2).also { it.receiver = p1 }
            3 -> SuspendTask2(firstArg, secondArg, castedCompletion, 3).also { it.receiver = p1 }
            4 -> SuspendTask2(receiver, firstArg, secondArg, castedCompletion, 4)
            5 -> SuspendTask2(receiver, firstArg, secondArg, castedCompletion, 5)
            6 -> SuspendTask2(castedCompletion, secondArg as MutableState<Boolean>, receiver as PlayerState, firstArg as String)
            7 -> SuspendTask2(receiver, firstArg, secondArg, castedCompletion, 7)
            8 -> SuspendTask2(firstArg, secondArg, castedCompletion, 8).also { it.receiver = p1 }
            9 -> SuspendTask2(receiver, firstArg, secondArg, castedCompletion, 9)
            10 -> SuspendTask2(receiver, firstArg, secondArg, castedCompletion, 10)
            11 -> SuspendTask2(receiver, firstArg, secondArg, castedCompletion, 11)
            12 -> SuspendTask2(receiver, firstArg, secondArg, castedCompletion, 12)
            13 -> SuspendTask2(receiver, firstArg, secondArg, castedCompletion, 13)
            14 -> SuspendTask2(receiver, firstArg, secondArg, castedCompletion, 14)
            15 -> SuspendTask2(firstArg, secondArg, castedCompletion, 15).also { it.receiver = p1 }
            16 -> SuspendTask2(receiver, firstArg, secondArg, castedCompletion, 16)
            else -> SuspendTask2(receiver, firstArg, secondArg, castedCompletion, 17)
        }
    }

    /**
     * p2 must be a Continuation, otherwise the cast throws. Only ids 8 and 12 pass the body's
     * value back to the caller (a Job and a Sequence); every other id discards it and yields Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val task = create(p1, p2 as Continuation<*>) as SuspendTask2
        return when (taskId) {
            // These bodies hand their result back to the caller
            8, 12 -> task.invokeSuspend(Result.success(Unit))
            else -> {
                task.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    /**
     * result is never read, since no body resumes after a suspension.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val p1 = firstArg
        val p2 = secondArg
        when (taskId) {
            // Both strings are written in the same preferences edit. A non-String value fails the
            // cast before anything is stored.
            0 -> {
                val preferences = receiver as MutablePreferences
                preferences[PreferenceKeys.PRIMARY_VALUE] = p1 as String
                preferences[PreferenceKeys.SECONDARY_VALUE] = p2 as String
                return Unit
            }

            // The view model is updated only when the typed text differs from the query already
            // held in the UI state. Rerunning with unchanged text therefore triggers no search.
            1 -> {
                val uiState = p1 as MutableState<AnimeListHomeUiState>
                if (uiState.value.query != (p2 as MutableState<String>).value) {
                    (receiver as WatchlistViewModel).updateSearchQuery((p2 as MutableState<String>).value)
                }
                return Unit
            }

            // Overwrites the stored config with the JSON of p2 and never reads the previous value.
            2 -> {
                val preferences = receiver as MutablePreferences
                val store = p1 as ExtensionConfigStore
                preferences[store.CONFIG_KEY] = store.json.encodeToString(
                    ExtensionBackupConfig.serializer(), p2 as ExtensionBackupConfig
                )
                return Unit
            }

            // Performs a read-modify-write with transform p2. If the key is absent, or the stored
            // JSON fails to decode, the transform is applied to a default ExtensionBackupConfig
            // instead. A corrupt stored value is therefore replaced rather than aborting the edit.
            3 -> {
                val preferences = receiver as MutablePreferences
                val store = p1 as ExtensionConfigStore
                val json = store.json
                val storedConfig = preferences[store.CONFIG_KEY]
                if (storedConfig != null) {
                    val theConfig = try {
                        json.decodeFromString(ExtensionBackupConfig.serializer(), storedConfig)
                    } catch (e: Throwable) {
                        null
                    }
                    if (theConfig != null) {
                        val updated = (p2 as (ExtensionBackupConfig) -> ExtensionBackupConfig)(
                            theConfig
                        )
                        preferences[store.CONFIG_KEY] =
                            json.encodeToString(ExtensionBackupConfig.serializer(), updated)
                        return Unit
                    }
                }
                val theConfig = ExtensionBackupConfig()
                val updated = (p2 as (ExtensionBackupConfig) -> ExtensionBackupConfig)(
                    theConfig
                )
                preferences[store.CONFIG_KEY] =
                    json.encodeToString(ExtensionBackupConfig.serializer(), updated)
                return Unit
            }

            // The two captured lambdas are combined into one callback registered on the drawable.
            // This body does not unregister it.
            4 -> {
                (receiver as AnimatedImageDrawable).registerAnimationCallback(
                    f9.c_2(
                        p1 as () -> Unit,
                        p2 as () -> Unit
                    )
                )
                return Unit
            }

            // An entry in the transition set is marked complete only if it is in neither the
            // dialog back stack nor the to-dispose list. For example, with transitions {A, B},
            // back stack [A] and to-dispose [], only B is completed.
            5 -> {
                val transitionInProgress = (receiver as State<Set<NavBackStackEntry>>).value
                val dialogNavigator = p1 as DialogNavigator
                val dialogsToDispose = p2 as SnapshotStateList<NavBackStackEntry>
                for (entry in transitionInProgress) {
                    if (!dialogNavigator.state.backStack.value.contains(entry) &&
                        !dialogsToDispose.contains(entry)
                    ) {
                        dialogNavigator.state.markTransitionComplete(entry)
                    }
                }
                return Unit
            }

            // A new file is loaded only when both mpv's current path and SubtitleHelper.loadedPath
            // differ from p1. Otherwise the subtitle state is resynced and playback resumes,
            // unless the user paused it.
            6 -> {
                // If the property read throws, the path becomes null, which counts as different
                // from p1.
                val checkPath = try {
                    MPVLib.getPropertyString("path")
                } catch (e: Exception) {
                    null
                }
                try {
                    // Both checks must differ. A path already recorded in SubtitleHelper is not
                    // reloaded, even if mpv reports another one.
                    if (checkPath != p1 && SubtitleHelper.loadedPath != p1) {
                        val startTime = (receiver as PlayerState).mediaInfo().startPosition
                        if (startTime > 0.0) {
                            // The start option is set before loadfile so that it applies to this
                            // load. A start position of 12.5 gives "12.5", while 0 or a negative
                            // value gives "0".
                            MPVLib.setOptionString("start", startTime.toString())
                        } else {
                            MPVLib.setOptionString("start", "0")
                        }
                        SubtitleHelper.loadedPath = p1 as String
                        MPVLib.command(arrayOf("loadfile", p1 as String))
                    } else {
                        SubtitleHelper.syncPlayer(
                            (receiver as PlayerState),
                            (p2 as MutableState<Boolean>).value
                        )
                        if (!(receiver as PlayerState).isPausedByUser()) {
                            MPVLib.setPropertyString("pause", "no")
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from the mpv calls are printed and swallowed, so the body still
                    // returns Unit.
                    e.printStackTrace()
                }
                return Unit
            }

            // Focus is reset and the mode switched only when the screen is not already in LOGIN
            // mode, so repeated runs do nothing once login is shown.
            7 -> {
                if (((receiver as AuthUiState).mode != AuthMode.LOGIN)) {
                    val n = p1 as z1.l_2
                    val vm = p2 as AuthViewModel
                    resetFocus(n)
                    vm.setMode(AuthMode.LOGIN)
                }
                return Unit
            }

            // Two coroutines are launched in the received scope from the same two captured values,
            // with ids 1 and 2. Only the second Job is returned to invoke's caller.
            8 -> {
                val scope = receiver as CoroutineScope
                scope.launch(block = l0.i0_2(p1 as o2.y_2, p2 as l0.e1_2, null, 1) as suspend CoroutineScope.() -> Unit)
                return scope.launch(block = l0.i0_2(p1 as o2.y_2, p2 as l0.e1_2, null, 2) as suspend CoroutineScope.() -> Unit)
            }

            // When older messages remain, the current list size is stored, for example 40 items
            // gives 40. Otherwise the counter keeps its previous value.
            9 -> {
                if (((p1 as MutableState<LiveChatUiState>).value).hasMoreOlder) {
                    (p2 as MutableIntState).intValue = (receiver as List<*>).size
                }
                return Unit
            }

            10 -> {
                // Settings are reloaded whenever the current tab is Settings. The profile
                // account reloads as well when it is shown.
                if (((p1 as MutableState<NavTab>).value == NavTab.Settings)) {
                    val viewModel = receiver as SettingsViewModel
                    viewModel.reloadSettings()
                    // The profile reload depends on the settings state as read at this moment, not
                    // after reloadSettings runs.
                    if ((p2 as State<SettingsUiState>).value.showProfileAccount) {
                        viewModel.reloadProfileAccount()
                    }
                }
                return Unit
            }

            // A server is chosen as a fallback only when a request is pending (non-null), none is
            // selected yet (blank, including whitespace-only), and the list has loaded. With
            // servers [s1, s2], s1 is picked.
            11 -> {
                val requestedState = p1 as MutableState<String?>
                val serverState = p2 as MutableState<String>
                val servers = receiver as List<ServerInfo>
                if (requestedState.value != null && serverState.value.isBlank() && servers.isNotEmpty()) {
                    serverState.value = servers.first().id
                    println("[DownloadDialog] fallback: picked server=${serverState.value} after servers loaded")
                }
                return Unit
            }

            // p1 describes a collection type, and argumentTypeInfo yields its element type, whose
            // serializer decodes each item. The returned Sequence reads the channel lazily as an
            // InputStream, so decoding happens while the caller iterates it.
            12 -> {
                val content = receiver as ByteReadChannel
                val elementTypeInfo = (p1 as TypeInfo).argumentTypeInfo()
                val format = p2 as Json
                val serializer = format.serializersModule.serializerForTypeInfo(elementTypeInfo)
                return format.decodeToSequence(content.toInputStream(), serializer)
            }

            // There are three outcomes. NoSession or Expired sends the user to auth. Valid starts
            // the reachability coroutine in the announcements view model's scope. Any other result
            // does nothing.
            13 -> {
                val navController = receiver as NavController
                if ((p2 as MutableState<SessionCheckResult>).value !is SessionCheckResult.NoSession && ((p2 as MutableState<SessionCheckResult>).value !is SessionCheckResult.Expired)) {
                    if ((p2 as MutableState<SessionCheckResult>).value is SessionCheckResult.Valid) {
                        val announcementsViewModel = p1 as AnnouncementsViewModel
                        announcementsViewModel.viewModelScope.launch(block = ReachabilityCoroutine(announcementsViewModel, null, 3))
                    }
                } else {
                    val destination = navController.currentDestination
                    val route = if (destination != null) destination.route else null
                    // Navigation to auth is skipped when there is no current route, or when the
                    // route is splash, auth, or starts with "update". This avoids leaving those
                    // screens or stacking auth on itself.
                    if (route != null && route != "splash" && route != "auth" && !route.startsWith("update")) {
                        navController.navigate("auth", NavActionLambda(14))
                    }
                }
                return Unit
            }

            // The effect is launched only while the flag is false. The flag and the callback are
            // both passed into the launched effect.
            14 -> {
                if (!(p1 as MutableState<Boolean>).value) {
                    (receiver as CoroutineScope).launch(
                        block = SettingsUiEffects(
                            p2 as () -> Unit,
                            p1 as MutableState<Boolean>,
                            null,
                            17
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }

            // The filtered list and its timestamp are written in the same edit. For server ids
            // ["a", "ext:b"], only "a" is cached.
            15 -> {
                val preferences = receiver as MutablePreferences
                val dataStoreKey = stringPreferencesKey("cached_servers")
                val json = (p1 as ServerList).json
                val servers = p2 as List<ServerInfo>
                // Servers provided by extensions are not cached
                val mapped = servers.filter { !it.id.startsWith("ext:") }
                preferences[dataStoreKey] =
                    json.encodeToString(ListSerializer(ServerInfo.serializer()), mapped)
                // The timestamp is refreshed even when filtering leaves an empty list.
                preferences[longPreferencesKey("servers_cache_timestamp")] =
                    MediaHelper.currentTimeMillis()
                return Unit
            }

            16 -> {
                // Both flags are cleared whenever the side panel is anything other than "episodes".
                if (((receiver as WatchUiState).activeSidePanel != "episodes")) {
                    (p1 as MutableState<Boolean>).value = false
                    (p2 as MutableState<Boolean>).value = false
                }
                return Unit
            }

            else -> {
                // Mirrors the cast session onto the player. hasTransferred marks that playback has
                // moved to the cast device, so the one-time setup on connect and the restore on
                // disconnect each run once per session.
                val playerState = p1 as PlayerState
                val castState = receiver as CastState
                val position = castState.position
                val duration = castState.duration
                val isPaused = castState.isPaused
                val isConnected = castState.isConnected
                val castConnected = playerState.isCastConnected
                castConnected.value = isConnected
                val hasTransferred = p2 as MutableState<Boolean>
                if (isConnected) {
                    // On the first update after connecting, buffering is cleared and the transfer
                    // recorded. Later updates only sync the play state.
                    if (!hasTransferred.value) {
                        playerState.setBuffering(false)
                        hasTransferred.value = true
                    }
                    playerState.setPaused(isPaused)
                    playerState.setPlaying(!isPaused)
                    playerState.updatePlaybackStatus(castState.playbackStatus)
                    playerState.castSessionStarted.value = true
                    // Duration is updated when either value is positive, but position only when it
                    // is positive, so a report of 0 does not rewind the local position. Duration
                    // 120 with position 0 sets the duration alone.
                    if (duration > 0.0 || position > 0.0) {
                        playerState.setDuration(duration)
                        if (position > 0.0) {
                            playerState.currentPosition.value = position
                        }
                    }
                    val deviceName = castState.deviceName
                    if (deviceName != null) {
                        playerState.setStatusMessage("Casting to $deviceName")
                    }
                } else {
                    if (hasTransferred.value) {
                        // On disconnect, the cast duration is kept if positive, otherwise the
                        // player's own. For example, 0 from the cast falls back to
                        // currentDuration().
                        val durationOrLive = if (duration > 0.0) duration else playerState.currentDuration()
                        playerState.restoreDuration(durationOrLive)
                        playerState.setBuffering(false)
                        playerState.setStatusMessage(null)
                        hasTransferred.value = false
                    }
                    castConnected.value = false
                }
                // Applied last, so a non-null status text overrides "Casting to …" or the cleared
                // message from the disconnect branch.
                val statusText = castState.statusText
                if (statusText != null) {
                    playerState.setStatusMessage(statusText)
                }
                return Unit
            }
        }
    }
}
