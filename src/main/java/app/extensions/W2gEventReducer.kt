/*
 * Turns values from many different flows into updates on the object each handler serves. One class
 * covers them all: kind picks the branch, and target is cast to whatever that branch needs. The
 * kinds cover extension settings, lifecycle-driven layer cleanup, layout config, source picking,
 * paging triggers, stylus handwriting, a float push, session token storage, and, for every kind
 * above 9, watch-together room events. Each room event replaces the room's ui value with a copy.
 * Every copy reads ui.value fresh, so events are applied in the order they are collected.
 */
package app.extensions

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.browse.BrowseViewModel
import app.chat.ApiResult
import app.chat.ChatMessage2
import app.chat.EpisodeChange
import app.chat.ErrorResult
import app.chat.MemberJoined
import app.chat.MemberLeft
import app.chat.PlayerStateChanged
import app.chat.W2gPlayerNotReady
import app.chat.W2gPlayerReady
import app.chat.W2gRoomClosed
import app.chat.W2gRoomLoaded
import app.chat.W2gRoomSettingsChanged
import app.chat3.ChatMessage
import app.chat3.W2gRoomCoroutine
import app.effects.LayerNode
import app.home.HomeViewModel
import search.SearchViewModel
import app.sources.PickStatus
import app.sources.SourcePickerViewModel
import com.gallavex.belvirel.AnisurgeApplication
import com.gallavex.belvirel.data.models.LayoutConfig
import com.gallavex.belvirel.data.models.SessionInfo
import com.gallavex.belvirel.data.models.W2gPlayerState
import com.gallavex.belvirel.data.models.W2gRoomMember
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Flow collector shared by several owners: [kind] selects the handler and
 * [target] is the object that handler updates. The last handler reduces
 * watch-together [ApiResult] events into the [W2gRoomCoroutine]'s UI state.
 */
class W2gEventReducer(
    val kind: Int,
    val target: Any?,
) : FlowCollector<Any?> {
    /**
     * All casts are unchecked. Pairing a kind with the wrong value or target type throws
     * ClassCastException inside the collecting coroutine.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Used with ReducerJob kind 0. The settings are stored before reload so that the
                // reload sees the new values.
                val manager = target as ExtensionManager
                manager.settingsHolder.set(value as ExtensionSettings)
                manager.reload()
            }

            // Lifecycle states are ordered DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED.
            // Dropping to CREATED or below runs this branch; STARTED and RESUMED are ignored.
            1 -> if ((value as Lifecycle.State) <= Lifecycle.State.CREATED) {
                val node = target as LayerNode
                val area = node.area
                val layer = area.currentLayer()
                if (layer != null) {
                    (u2.l_2.h(node, v2.j1_2.g) as b2.b0_2).a(layer)
                }
                // The layer state is cleared even when there was no current layer.
                area.layerState.value = null
            }

            2 -> {
                val config = value as LayoutConfig
                (target as HomeViewModel).uiState.update { it.copy(layoutConfig = config) }
            }

            3 -> {
                // A null emission is ignored. The status becomes NeedsPick only while a media is
                // pending on the view model.
                val extension = value as InstalledExtension?
                if (extension != null) {
                    val vm = target as SourcePickerViewModel
                    if (vm.pendingMedia != null) {
                        vm.uiState.update { it.copy(pickStatus = PickStatus.NeedsPick) }
                    }
                }
            }

            4 -> {
                val info = value as f0.o_2
                val last = info.m.lastOrNull() as f0.p_2?
                // Near the end of the list: fetch the next page.
                if (last != null && last.a >= info.p - 5) {
                    val vm = target as BrowseViewModel
                    vm.viewModelScope.launch { vm.loadNextPage() }
                }
            }

            5 -> {
                val differ = target as r4.y_2
                if (differ.h_2.i() !is r4.h0_2) {
                    differ.f(true)
                }
            }

            6 -> {
                val info = value as f0.o_2
                val last = info.m.lastOrNull() as f0.p_2?
                if (last != null && last.a >= info.p - 5) {
                    (target as SearchViewModel).loadPage(true)
                }
            }

            7 -> {
                val handwriting = target as u0.i_2
                // startStylusHandwriting exists only from API 34. Below that, the emission does
                // nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    handwriting.a().startStylusHandwriting(handwriting.b)
                }
            }

            8 -> {
                // Accepting any Number lets Int, Long or Double emissions all reach the float
                // setter.
                val floatValue = (value as Number).toFloat()
                (target as v2.x1_2).r.i(floatValue)
            }

            9 -> {
                val info = value as SessionInfo?
                val context = target as AnisurgeApplication
                val anisurgeToken = info?.anisurgeToken
                // Any Exception from preferences is swallowed, so a failed write never ends the
                // collection.
                try {
                    // Mode 0 is Context.MODE_PRIVATE.
                    val sharedPreferences = context.getSharedPreferences("crash_reporter_prefs", 0)
                    // A null session, a null token or a whitespace-only token such as "  " removes
                    // the stored key instead of writing it.
                    if (anisurgeToken != null && !anisurgeToken.isBlank()) {
                        sharedPreferences.edit().putString("anisurge_token", anisurgeToken).apply()
                    } else {
                        sharedPreferences.edit().remove("anisurge_token").apply()
                    }
                } catch (e: Exception) {
                    // Failures to store the token are ignored.
                }
            }

            else -> {
                val vm = target as W2gRoomCoroutine
                val ui = vm.ui
                when (val event = value as ApiResult) {
                    is W2gPlayerReady -> {
                        // A ready player resets the retry counter and clears any earlier error.
                        vm.retryCount = 0
                        ui.value = ui.value.copy(isConnected = true, error = null)
                    }

                    is W2gPlayerNotReady -> ui.value = ui.value.copy(isConnected = false)

                    is W2gRoomLoaded -> {
                        val current = ui.value
                        val detail = event.detail
                        val members = detail.members
                        val playerState = detail.playerState
                        // A missing player state falls back to a default W2gPlayerState. isHost is
                        // recomputed from the room's hostUserId before the stream for the new
                        // detail is loaded.
                        ui.value = current.copy(
                            detail = detail,
                            playerState = playerState ?: W2gPlayerState(),
                            members = members,
                            isHost = vm.isHost(detail.hostUserId),
                        )
                        vm.loadStream(detail)
                    }

                    is PlayerStateChanged -> ui.value = ui.value.copy(playerState = event.state)

                    is EpisodeChange -> {
                        // Cancelling first keeps a slower load for the previous episode from
                        // landing after the new one starts.
                        vm.prepareStreamJob?.cancel()
                        val detail = ui.value.detail
                        val current = ui.value
                        // With no room detail yet, updatedDetail is null and the episode fields
                        // are lost.
                        val updatedDetail = detail?.copy(
                            animeId = event.animeId,
                            animeTitle = event.animeTitle,
                            animePoster = event.animePoster,
                            anilistId = event.anilistId,
                            malId = event.malId,
                            episodeNumber = event.episodeNumber,
                            server = event.server,
                            language = event.language,
                            quality = event.quality,
                            streamUrl = event.streamUrl,
                            streamHeaders = event.streamHeaders,
                        )
                        // The player state and stream are reset, and the room is marked as
                        // loading.
                        ui.value = current.copy(
                            detail = updatedDetail,
                            playerState = W2gPlayerState(),
                            stream = null,
                            isLoadingStream = true,
                            error = null,
                        )
                        // The job reads ui.value.detail when it runs, so it loads the detail set
                        // above or a newer one. If the detail is null, nothing is loaded.
                        vm.prepareStreamJob = vm.viewModelScope.launch {
                            vm.ui.value.detail?.let { vm.loadStream(it) }
                        }
                    }

                    is W2gRoomClosed -> {
                        // The error is published before close runs.
                        ui.value = ui.value.copy(isConnected = false, error = "Room was closed by the host")
                        vm.close()
                    }

                    is MemberJoined -> {
                        val member = W2gRoomMember(event.userId, event.username, event.avatarUrl)
                        val existing = ui.value.members.toMutableList()
                        // Members are deduplicated by userId. A repeated join keeps the first
                        // entry along with its username and avatar.
                        if (existing.none { m -> m.userId == event.userId }) {
                            existing.add(member)
                        }
                        ui.value = ui.value.copy(members = existing)
                    }

                    is MemberLeft -> {
                        val current = ui.value
                        // Every entry with that userId is removed. An unknown id leaves the list
                        // unchanged.
                        ui.value = current.copy(members = ui.value.members.filter { m -> m.userId != event.userId })
                    }

                    is W2gRoomSettingsChanged -> {
                        val detail = ui.value.detail
                        val current = ui.value
                        // settingKey becomes hostUserId and settingValue becomes hostUsername.
                        // isHost is recomputed from settingKey.
                        ui.value = current.copy(
                            detail = detail?.copy(
                                hostUserId = event.settingKey,
                                hostUsername = event.settingValue,
                            ),
                            isHost = vm.isHost(event.settingKey),
                        )
                    }

                    is ChatMessage2 -> {
                        val message = ChatMessage(event.messageId, event.userId, event.username, event.avatarUrl, event.body, event.sticker, event.createdAt)
                        // Messages are appended in arrival order, not sorted by createdAt.
                        ui.value = ui.value.copy(chatMessages = ui.value.chatMessages + message)
                    }

                    is ErrorResult -> ui.value = ui.value.copy(error = event.message)
                }
            }
        }
    }
}
