package app.chat3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ApiConfig
import app.chat.AppHttpClient
import app.chat.SessionStore
import app.chat.ShopRepository
import app.chat.W2gRoomService
import app.lambdas.HttpClient
import com.gallavex.belvirel.data.models.StickerMessage
import com.gallavex.belvirel.data.models.W2gJoinResponse
import com.gallavex.belvirel.data.models.W2gPlayerState
import com.gallavex.belvirel.data.models.W2gRoomCreateRequest
import com.gallavex.belvirel.data.models.W2gRoomCreateResponse
import com.gallavex.belvirel.data.models.W2gRoomDetail
import com.gallavex.belvirel.data.models.W2gRoomMember
import com.gallavex.belvirel.data.models.W2gWsEnvelope
import io.ktor.client.call.body
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.encodeURLPathPart
import io.ktor.http.isSuccess
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

/**
 * The watch-together room's view model (not the home screen's): the joined room, its socket,
 * members, player state and chat, and the sticker catalog. connectWebsocket (W2gConnectCoroutine)
 * opens the socket; every socket event is folded into [uiState].
 */
class HomeViewModel(
    val sessionStore: SessionStore,
    val httpClient: HttpClient,
    val shopApi: ShopRepository,
) : ViewModel() {
    val _uiState = MutableStateFlow(W2gUiState())
    val uiState: StateFlow<W2gUiState> = _uiState.asStateFlow()

    /** Whether the player controls and the room panel show. */
    val controlsVisible = MutableStateFlow(true)
    val panelVisible = MutableStateFlow(false)

    /** The open room socket; null while not connected. */
    var roomSocket: W2gRoomSocket? = null
    val socketClient: W2gRoomSocket? get() = roomSocket
    val client: W2gRoomSocket? get() = roomSocket
    val syncClient: W2gRoomSocket? get() = roomSocket

    var connectJob: Job? = null

    /** The room poll (pollRoomUntilCancelled) that the screen starts and its dispose cancels. */
    @JvmField
    var job: Job? = null
    var shouldReconnect = false
    var reconnectAttempts = 0

    private var inviteCode: String? = null
    /** This user's id, as the socket's player_ready tells it. */
    private var userId: String? = null
    private val json = AppHttpClient.json

    /**
     * Opens the room socket and folds its events into the state until it closes; a dropped
     * socket is opened again up to 5 times, waiting one more second each time.
     */
    suspend fun openRoomSocket(inviteCode: String) {
        this.inviteCode = inviteCode
        val wsBase = ApiConfig.baseUrl().replaceFirst("https://", "wss://").replaceFirst("http://", "ws://")
        while (shouldReconnect) {
            val token = sessionStore.currentSession()?.anisurgeToken ?: return
            try {
                httpClient.webSocket(urlString = "$wsBase/w2g/rooms/${inviteCode.encodeURLPathPart()}/ws", request = {
                    header(HttpHeaders.Authorization, "Bearer $token")
                }) {
                    roomSocket = W2gRoomSocket(this, json)
                    try {
                        for (frame in incoming) {
                            if (frame is Frame.Text) onSocketMessage(frame.readText())
                        }
                    } finally {
                        roomSocket = null
                        runCatching { close() }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _uiState.update { it.copy(error = e.message ?: "Connection failed") }
            }
            _uiState.update { it.copy(isConnected = false) }
            if (!shouldReconnect || ++reconnectAttempts > 5) break
            delay(1_000L * reconnectAttempts)
        }
    }

    /** Folds one socket message into the state; unknown types are ignored. */
    fun onSocketMessage(text: String) {
        val envelope = runCatching { json.decodeFromString(W2gWsEnvelope.serializer(), text) }.getOrNull() ?: return
        val data = envelope.data as? JsonObject ?: JsonObject(emptyMap())
        when (envelope.type) {
            "room_state" -> {
                val detail = runCatching { json.decodeFromJsonElement<W2gRoomDetail>(data) }.getOrNull() ?: return
                _uiState.update {
                    it.copy(roomDetail = detail, members = detail.members, playerState = detail.playerState ?: W2gPlayerState(),
                        isHost = detail.hostUserId == userId, isConnected = true, error = null)
                }
                reconnectAttempts = 0
                syncPlayback(detail)
            }
            "player_ready" -> {
                userId = data.string("userId") ?: userId
                _uiState.update { it.copy(isConnected = true, isHost = it.roomDetail?.hostUserId == userId) }
            }
            "player_state" -> _uiState.update { it.copy(playerState = playerStateOf(data)) }
            "episode_change" -> {
                // As the first commit's reducer (W2gEventReducer's EpisodeChange): the new episode drops an earlier error.
                _uiState.update {
                    it.copy(roomDetail = it.roomDetail?.let { d -> episodeOf(d, data) }, playerState = W2gPlayerState(), playbackSource = null, error = null)
                }
                syncPlayback(uiState.value.roomDetail)
            }
            "member_joined" -> _uiState.update { s ->
                val id = data.string("userId") ?: return
                if (s.members.any { it.userId == id }) s
                else s.copy(members = s.members + W2gRoomMember(id, data.string("username"), data.string("avatarUrl")))
            }
            "member_left" -> _uiState.update { s -> s.copy(members = s.members.filter { it.userId != data.string("userId") }) }
            "host_changed" -> {
                val hostId = data.string("userId") ?: return
                _uiState.update {
                    it.copy(roomDetail = it.roomDetail?.copy(hostUserId = hostId, hostUsername = data.string("username")), isHost = hostId == userId)
                }
            }
            "chat_message" -> {
                val message = W2gChatMessage(
                    id = data.string("messageId") ?: "",
                    userId = data.string("userId") ?: "",
                    username = data.string("username"),
                    avatarUrl = data.string("avatarUrl"),
                    body = data.string("body") ?: "",
                    sticker = (data["sticker"] as? JsonObject)?.let { runCatching { json.decodeFromJsonElement<StickerMessage>(it) }.getOrNull() },
                    createdAt = data.string("createdAt") ?: "",
                )
                _uiState.update { it.copy(chatMessages = it.chatMessages + message) }
            }
            "room_closed" -> {
                shouldReconnect = false
                job?.cancel()
                _uiState.update { it.copy(isConnected = false, error = "Room was closed by the host") }
            }
            "error" -> _uiState.update { it.copy(error = envelope.message ?: data.string("message") ?: "Error") }
        }
    }

    private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun playerStateOf(data: JsonObject) = W2gPlayerState(
        playing = (data["playing"] as? JsonPrimitive)?.booleanOrNull ?: false,
        currentTime = ((data["current_time"] ?: data["currentTime"]) as? JsonPrimitive)?.doubleOrNull ?: 0.0,
        timestamp = (data["timestamp"] as? JsonPrimitive)?.longOrNull ?: 0L,
    )

    /** The room with the episode fields an episode_change carries (camelCase or snake_case). */
    private fun episodeOf(d: W2gRoomDetail, data: JsonObject): W2gRoomDetail {
        fun str(camel: String, snake: String) = data.string(camel) ?: data.string(snake)
        fun int(camel: String, snake: String) = ((data[camel] ?: data[snake]) as? JsonPrimitive)?.intOrNull
        return d.copy(
            animeId = str("animeId", "anime_id") ?: d.animeId,
            animeTitle = str("animeTitle", "anime_title"),
            animePoster = str("animePoster", "anime_poster"),
            anilistId = int("anilistId", "anilist_id"),
            malId = int("malId", "mal_id"),
            episodeNumber = int("episodeNumber", "episode_number") ?: 1,
            server = str("server", "server") ?: d.server,
            language = str("language", "language"),
            quality = str("quality", "quality"),
            streamUrl = str("streamUrl", "stream_url"),
            streamHeaders = ((data["streamHeaders"] ?: data["stream_headers"]) as? JsonObject)
                ?.mapValues { (it.value as? JsonPrimitive)?.contentOrNull ?: "" },
        )
    }

    /** The rooms REST client (list, create, join) on this model's session and HTTP client. */
    val roomService = W2gRoomService(sessionStore, httpClient)

    /** The same client's joins as results (the rooms list's join, RoomSuspendLambda mode 3). */
    val roomRepository = watchtogether.WatchTogetherRepository(roomService)

    /** Loads the public rooms (`GET /v1/w2g/rooms`) matching the search query into [uiState], the last refusal cleared. */
    suspend fun loadRooms(page: Int = 1, limit: Int = 20) {
        _uiState.update { it.copy(isLoadingRooms = true, error = null) }
        val query = uiState.value.searchQuery
        val response = roomService.listRooms(page, limit, query)
        if (response != null) roomsQuery = query
        _uiState.update {
            if (response == null) it.copy(isLoadingRooms = false, error = roomService.errorMessage)
            else it.copy(isLoadingRooms = false, rooms = response.rooms)
        }
    }

    /** The search the rooms were loaded for: the server answered only its matches. */
    private var roomsQuery = ""

    /** The search field's text; the list filters on it ([W2gUiState.filteredRooms]). */
    fun updateSearchQuery(query: String) {
        _uiState.update { it.copy(searchQuery = query) }
        // Rooms loaded for a search (the list opened again with it) hold only its matches: a search they do not narrow,
        // such as the search cleared, loads them again.
        if (!query.contains(roomsQuery, ignoreCase = true)) viewModelScope.launch { loadRooms() }
    }

    /** Creates a room (`POST /v1/w2g/rooms`); null with the server's message in the error on failure. */
    suspend fun createRoom(request: W2gRoomCreateRequest): W2gRoomCreateResponse? {
        val response = roomService.createRoom(request)
        if (response == null) _uiState.update { it.copy(error = roomService.errorMessage) }
        return response
    }

    /** Joins [roomId] (`POST /v1/w2g/rooms/{id}/join`), with the room's password when it has one. */
    suspend fun joinRoom(roomId: String, password: String?): W2gJoinResponse? {
        val response = roomService.joinRoom(roomId, password ?: "")
        if (response == null) _uiState.update { it.copy(error = roomService.errorMessage) }
        return response
    }

    /** Loads the room again (`GET /v1/w2g/rooms/{id}`) and takes its detail and player state (an earlier error dropped, as room_state does). */
    suspend fun refreshRoom() {
        val code = inviteCode ?: uiState.value.roomDetail?.id ?: return
        fetchRoomDetail(code, sessionStore.currentSession()?.anisurgeToken)
            .onSuccess { detail ->
                _uiState.update {
                    // A socket that gave up (its reconnects spent, openRoomSocket) keeps its error: the reload does not reopen it.
                    it.copy(roomDetail = detail, members = detail.members, playerState = detail.playerState ?: it.playerState,
                        isHost = userId != null && detail.hostUserId == userId, error = if (reconnectAttempts > 5) it.error else null)
                }
                syncPlayback(detail)
            }
            // Cut off (the room screen left, its poll cancelled after the model's reset): no error of its own on the next screen.
            .onFailure { e -> if (e is CancellationException) throw e; _uiState.update { it.copy(error = e.message) } }
    }

    suspend fun loadRoom() = refreshRoom()

    /** Loads [detail]'s room again (the joined room when null). */
    suspend fun refreshRoomDetail(detail: W2gRoomDetail?) {
        if (detail != null && inviteCode == null) inviteCode = detail.inviteCode.ifEmpty { detail.id }
        refreshRoom()
    }

    @JvmName("fetchRoomDetail")
    suspend fun fetchRoomDetail(roomId: String, token: String?): Result<W2gRoomDetail> = runCatching {
        val response = httpClient.get("${ApiConfig.baseUrl()}/w2g/rooms/${roomId.encodeURLPathPart()}") {
            token?.let { header(HttpHeaders.Authorization, "Bearer $it") }
        }
        if (!response.status.isSuccess()) error(roomService.parseErrorBody(response))
        response.body<W2gJoinResponse>().room ?: error("Room not found")
    }

    /** Takes the room's stream, when it has one, as the playback source. */
    fun syncPlayback(detail: W2gRoomDetail?) {
        val url = detail?.streamUrl
        _uiState.update {
            it.copy(playbackSource = url?.let { u -> W2gPlaybackSource(u, detail.streamHeaders ?: emptyMap(), emptyList()) },
                isLoadingPlayback = false)
        }
    }

    /** The host plays the room's episode from [server]; every member gets the episode change. */
    fun startPlayback(animeId: String, episodeNumber: Int, server: String, category: String, quality: String?) {
        val detail = uiState.value.roomDetail ?: return
        if (!uiState.value.isHost) return
        _uiState.update { it.copy(isLoadingPlayback = true) }
        roomSocket?.send(json.encodeToString(W2gWsEnvelope.serializer(), W2gWsEnvelope("change_episode", JsonObject(buildMap {
            put("anime_id", JsonPrimitive(animeId))
            detail.animeTitle?.let { put("anime_title", JsonPrimitive(it)) }
            detail.animePoster?.let { put("anime_poster", JsonPrimitive(it)) }
            put("episode_number", JsonPrimitive(episodeNumber))
            put("server", JsonPrimitive(server))
            put("language", JsonPrimitive(category))
            quality?.let { put("quality", JsonPrimitive(it)) }
        }))))
    }

    /** Plays the room's current episode from another server. */
    fun selectServer(server: String) {
        val detail = uiState.value.roomDetail ?: return
        startPlayback(detail.animeId, detail.episodeNumber, server, detail.language ?: "sub", detail.quality)
    }

    /** Closes the socket and stops reconnecting. */
    fun disconnect() {
        shouldReconnect = false
        connectJob?.cancel()
        connectJob = null
        roomSocket = null
        _uiState.update { it.copy(isConnected = false) }
    }

    fun detachPlayer() {
        _uiState.update { it.copy(playbackSource = null, isLoadingPlayback = false) }
    }

    fun cancelLoading() {
        _uiState.update { it.copy(isLoadingPlayback = false, loadingMessage = null) }
    }

    fun reset() {
        disconnect()
        job?.cancel()
        job = null
        inviteCode = null
        // The rooms list's part stays: its rooms with the search they were loaded for (a Back's list loads before this runs).
        _uiState.value = W2gUiState(rooms = uiState.value.rooms, searchQuery = uiState.value.searchQuery)
    }

    fun setControlsVisible(visible: Boolean) {
        controlsVisible.value = visible
    }

    fun setPanelVisible(visible: Boolean) {
        panelVisible.value = visible
    }

    fun setChatSheetOpen(open: Boolean) {
        _uiState.update { it.copy(chatSheetOpen = open) }
    }

    fun showError(message: String) {
        _uiState.update { it.copy(error = message.ifEmpty { null }) }
    }

    override fun onCleared() {
        disconnect()
    }
}
