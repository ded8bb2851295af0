// Backend stand-in: watch-together rooms (REST under /w2g/rooms) and the room WebSocket that relays
// play/pause/seek, episode changes, chat and stickers, and reports joins, leaves, host changes and closing.
package backend

import io.ktor.http.HttpStatusCode
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.serialization.json.JsonObject
import java.time.Instant

/**
 * Room state shared by the REST handlers and the room sockets; the handlers below read and change
 * it only inside synchronized(state), and they send frames only after leaving that lock.
 */
class W2gRoom(val id: String, val inviteCode: String, var roomName: String, var passwordHash: String?, var hostUserId: String,
              var isPublic: Boolean, val createdAt: Instant) {
    /**
     * Insertion order matters: when the host leaves, the first remaining key (the earliest joiner
     * still present) becomes the host, and the creator is always inserted first.
     */
    val members = LinkedHashMap<String, Instant>()   // user id -> joined at
    var episode: JsonObject? = null
    var playing = false
    var currentTime = 0.0
    /**
     * Server clock in milliseconds when currentTime was last set; position() extrapolates from it,
     * e.g. currentTime 10.0, playing, stateAt 5000 ms ago gives 15.0.
     */
    var stateAt: Long = System.currentTimeMillis()
    /**
     * Once set, findRoom no longer returns the room and every socket message gets a Gone error
     * instead of being applied.
     */
    var closed = false
    /**
     * Sockets are kept as (user id, session) pairs: each room socket adds its pair on open and
     * removes it on exit, and leave closes every socket in it when the room closes.
     */
    val listeners = Listeners()

    /** Where the video is now: the last reported time plus the time since, while playing. */
    fun position(now: Long = System.currentTimeMillis()) = if (playing) currentTime + (now - stateAt) / 1000.0 else currentTime
}

/**
 * Pairs of (camelCase output key, snake_case alternative); the output of episodeOf always uses the
 * camelCase key.
 */
private val EPISODE_KEYS = listOf("animeId" to "anime_id", "animeTitle" to "anime_title", "animePoster" to "anime_poster",
    "anilistId" to "anilist_id", "malId" to "mal_id", "episodeNumber" to "episode_number", "server" to "server",
    "language" to "language", "quality" to "quality", "streamUrl" to "stream_url", "streamHeaders" to "stream_headers")

/** An episode-change body in either spelling (anime_id or animeId) to camelCase. */
private fun episodeOf(b: JsonObject): JsonObject? {
    // The camelCase key is looked up first and the snake_case one only when it is absent; a JSON
    // null is dropped, so that field is left out of the result.
    val out = EPISODE_KEYS.mapNotNull { (camel, snake) -> (b[camel] ?: b[snake])?.takeIf { it !is kotlinx.serialization.json.JsonNull }?.let { camel to it } }.toMap()
    // animeId decides everything: without it the body carries no episode, so create leaves the
    // episode unset and PUT leaves it unchanged.
    return if (out["animeId"] == null) null else JsonObject(out)
}

/**
 * Matches the room id first, then the invite code ignoring case, so "abc123" finds code "ABC123";
 * closed rooms never match, and no match aborts with not found.
 */
private fun State.findRoom(idOrCode: String): W2gRoom =
    social.w2gRooms[idOrCode]?.takeIf { !it.closed }
        ?: social.w2gRooms.values.firstOrNull { !it.closed && it.inviteCode.equals(idOrCode, ignoreCase = true) }
        ?: notFound("Room not found")

/**
 * The position is extrapolated at the moment this is built and sent under both spellings;
 * timestamp is that same server time in milliseconds.
 */
private fun State.playerJson(r: W2gRoom) = obj("playing" to r.playing, "current_time" to r.position(), "currentTime" to r.position(),
    "timestamp" to System.currentTimeMillis())

/**
 * With no stored avatar, a URL under the request origin is built from the user id; joinedAt is
 * null for a user who is not a member.
 */
private fun State.memberJson(userId: String, r: W2gRoom, origin: String) = obj("userId" to userId, "username" to users[userId]?.username,
    "avatarUrl" to (users[userId]?.avatarUrl ?: "$origin/img/avatar/$userId.png"), "isHost" to (userId == r.hostUserId),
    "joinedAt" to r.members[userId]?.toString())

/**
 * Full room view used in create, get, join, PUT responses and the socket's room_state frames.
 */
internal fun State.roomDetail(r: W2gRoom, origin: String): JsonObject {
    val e = r.episode
    // The episode keys (all camelCase names from EPISODE_KEYS) never collide with the base keys,
    // so merging only adds fields.
    return JsonObject(obj(
        "id" to r.id, "roomId" to r.id, "inviteCode" to r.inviteCode, "roomName" to r.roomName, "hostUserId" to r.hostUserId,
        "hostUsername" to users[r.hostUserId]?.username, "hasPassword" to (r.passwordHash != null), "isPublic" to r.isPublic,
        "members" to r.members.keys.map { memberJson(it, r, origin) }, "memberCount" to r.members.size,
        "playerState" to playerJson(r), "createdAt" to r.createdAt.toString(),
    ) + (e ?: JsonObject(emptyMap())))   // episode keys only once an episode is set (the client has defaults for them)
}

/**
 * Shorter view for the public list; the anime fields are null while no episode is set.
 */
private fun State.roomSummary(r: W2gRoom, origin: String) = obj(
    "id" to r.id, "roomId" to r.id, "roomName" to r.roomName, "inviteCode" to r.inviteCode, "hostUserId" to r.hostUserId,
    "hostUsername" to users[r.hostUserId]?.username, "animeTitle" to r.episode?.str("animeTitle"),
    "animePoster" to r.episode?.str("animePoster"), "episodeNumber" to r.episode?.int("episodeNumber"),
    "memberCount" to r.members.size, "hasPassword" to (r.passwordHash != null), "createdAt" to r.createdAt.toString(),
)

/** Removes [userId] from the room: passes the host on, or closes the room when it empties or the host closes it. */
private suspend fun leave(state: State, r: W2gRoom, userId: String, close: Boolean) {
    // Events are collected under the lock and broadcast after it is released, because broadcasting
    // and closing sockets suspend.
    val events = mutableListOf<JsonObject>()
    synchronized(state) {
        if (close) {
            // Closing does not remove members; it only marks the room closed, and only the host
            // may do it.
            if (userId != r.hostUserId) forbidden("Only the host can close the room")
            r.closed = true
        } else {
            // This return leaves the whole function, so leaving a room one is not in changes
            // nothing and broadcasts nothing.
            if (r.members.remove(userId) == null) return
            events += obj("type" to "member_left", "data" to obj("userId" to userId, "username" to state.users[userId]?.username))
            // The last member leaving closes the room; otherwise a departing host is replaced by
            // the earliest remaining member.
            if (r.members.isEmpty()) r.closed = true
            else if (r.hostUserId == userId) {
                r.hostUserId = r.members.keys.first()
                events += obj("type" to "host_changed", "data" to obj("userId" to r.hostUserId, "username" to state.users[r.hostUserId]?.username))
            }
        }
        // Both paths (host close and last member out) end here: the room is dropped from the map
        // and a room_closed event is queued.
        if (r.closed) {
            events += obj("type" to "room_closed", "data" to obj("roomId" to r.id))
            state.social.w2gRooms.remove(r.id)
        }
    }
    // Broadcast order is member_left, then host_changed, then room_closed, as queued above.
    events.forEach { r.listeners.broadcast(it) }
    // Each close is wrapped separately so one failing socket does not stop the others from being
    // closed.
    if (r.closed) r.listeners.sockets.forEach { runCatching { it.second.close(CloseReason(CloseReason.Codes.NORMAL, "Room closed")) } }
}

internal fun Route.w2gRoutes(state: State) {
    post("/w2g/rooms") {
        authed(state) { user, _ ->
            val b = call.body()
            // The name comes from roomName or name, trimmed; a blank one is rejected.
            val name = b.str("roomName", "name")?.trim()?.takeIf { it.isNotEmpty() } ?: bad("roomName is required")
            // Creation rejects names over 60 characters, while the PUT handler truncates them to
            // 60 instead.
            if (name.length > 60) bad("Room names are limited to 60 characters")
            // An empty password counts as no password.
            val password = b.str("password")?.takeIf { it.isNotEmpty() }
            synchronized(state) {
                // Closed rooms are removed from the map in leave, so this counts the rooms the
                // user still hosts; a fourth is refused.
                if (state.social.w2gRooms.values.count { it.hostUserId == user.id } >= 3) forbidden("You already host 3 rooms")
                var code: String
                // The token is uppercased, non-alphanumerics are dropped and the result is cut to
                // 6; it is drawn again when fewer than 6 remain or the code is already used by a
                // room in the map.
                do { code = state.randomToken(6).uppercase().filter { it.isLetterOrDigit() }.take(6) }
                while (code.length < 6 || state.social.w2gRooms.values.any { it.inviteCode == code })
                // The password hash takes the invite code as its second argument; join and PUT
                // recompute it with the same code, so a hash only matches within this room.
                val r = W2gRoom(state.nextId("room"), code, name, password?.let { state.hash(it, code) }, user.id,
                    b.bool("isPublic") ?: true, Instant.now())
                // The creator is the first member and the host, so host handover has a member to
                // fall back on.
                r.members[user.id] = Instant.now()
                r.episode = episodeOf(b)
                state.social.w2gRooms[r.id] = r
                val detail = state.roomDetail(r, call.origin())
                obj("success" to true, "id" to r.id, "roomId" to r.id, "inviteCode" to r.inviteCode, "room" to detail)
            }
        }
    }

    get("/w2g/rooms") {
        call.guard {
            // page is at least 1; limit defaults to 20 and is clamped to 1..50.
            val page = (call.qInt("page") ?: 1).coerceAtLeast(1)
            val limit = (call.qInt("limit") ?: 20).coerceIn(1, 50)
            // The query is lowercased once here and compared against lowercased fields below.
            val q = call.q("q")?.trim()?.lowercase()
            val r = synchronized(state) {
                // q matches the room's name, invite code, host's name or anime, as the app's own filter does
                val list = state.social.w2gRooms.values.filter { r ->
                    !r.closed && r.isPublic && (q == null || listOfNotNull(r.roomName, r.inviteCode, state.users[r.hostUserId]?.username,
                        r.episode?.str("animeTitle")).any { it.lowercase().contains(q) })
                }.sortedByDescending { it.createdAt }
                // page 2 with limit 20 skips 20 rooms and takes up to 20; with 45 matches, hasMore
                // is 2*20 < 45, true.
                val items = list.drop((page - 1) * limit).take(limit)
                obj("rooms" to items.map { state.roomSummary(it, call.origin()) }, "page" to page, "limit" to limit,
                    "total" to list.size, "hasMore" to (page * limit < list.size))
            }
            call.ok(r)
        }
    }

    get("/w2g/rooms/{roomId}") {
        // Any signed-in user can read a room's details by id or invite code; membership is not
        // required here.
        authed(state) { _, _ -> synchronized(state) { obj("room" to state.roomDetail(state.findRoom(call.parameters["roomId"]!!), call.origin())) } }
    }

    post("/w2g/rooms/{roomId}/join") {
        call.guard {
            // The user is resolved under its own lock before the body is read, since reading the
            // body suspends and cannot run inside synchronized.
            val (user, _) = synchronized(state) { state.requireUser(call) }
            val b = call.body()
            val (room, detail, joined) = synchronized(state) {
                val r = state.findRoom(call.parameters["roomId"]!!)
                // A member who joins again skips the password and capacity checks, so rejoining is
                // harmless.
                val already = user.id in r.members
                // A missing password is hashed as the empty string and so fails against a room
                // with a password.
                if (!already && r.passwordHash != null && state.hash(b.str("password") ?: "", r.inviteCode) != r.passwordHash)
                    throw ApiError(HttpStatusCode.Forbidden, "Wrong room password")
                // New members are refused once the room holds 20.
                if (!already && r.members.size >= 20) forbidden("The room is full")
                // putIfAbsent keeps the original joinedAt when a member rejoins.
                r.members.putIfAbsent(user.id, Instant.now())
                Triple(r, state.roomDetail(r, call.origin()), !already)
            }
            // member_joined is broadcast only for a first join, and only after the lock is
            // released.
            if (joined) room.listeners.broadcast(obj("type" to "member_joined", "data" to obj("userId" to user.id,
                "username" to user.username, "avatarUrl" to (user.avatarUrl ?: "${call.origin()}/img/avatar/${user.id}.png"))))
            call.ok(obj("room" to detail))
        }
    }

    post("/w2g/rooms/{roomId}/leave") {
        call.guard {
            val (user, _) = synchronized(state) { state.requireUser(call) }
            val action = call.body().str("action")
            // An absent action means leave.
            if (action != null && action !in setOf("leave", "close")) bad("action must be leave or close")
            val r = synchronized(state) { state.findRoom(call.parameters["roomId"]!!) }
            // Closing skips the membership check here; leave itself refuses anyone but the host.
            if (action != "close" && user.id !in r.members) bad("You are not in this room")
            // Called outside the lock because leave takes the lock itself and then suspends to
            // broadcast.
            leave(state, r, user.id, action == "close")
            // closed reports the room's state after leave, including when the last member's
            // departure closed it.
            call.ok(obj("success" to true, "closed" to r.closed))
        }
    }

    put("/w2g/rooms/{roomId}") {
        call.guard {
            val (user, _) = synchronized(state) { state.requireUser(call) }
            val b = call.body()
            val events = mutableListOf<JsonObject>()
            val (r, detail) = synchronized(state) {
                val r = state.findRoom(call.parameters["roomId"]!!)
                // Every change below is host-only.
                if (r.hostUserId != user.id) forbidden("Only the host can change the room")
                // Names are cut to 60 characters here rather than rejected; a blank or absent name
                // leaves the old one.
                b.str("roomName", "name")?.trim()?.takeIf { it.isNotEmpty() }?.let { r.roomName = it.take(60) }
                // A password key that is present but null or empty removes the password; an absent
                // key leaves it unchanged.
                if (b.containsKey("password")) r.passwordHash = b.str("password")?.takeIf { it.isNotEmpty() }?.let { state.hash(it, r.inviteCode) }
                b.bool("isPublic")?.let { r.isPublic = it }
                // The new host must already be a member; the change is announced as both
                // room_settings and host_changed.
                b.str("hostUserId")?.let { newHost ->
                    if (newHost !in r.members) bad("The new host must be in the room")
                    r.hostUserId = newHost
                    events += obj("type" to "room_settings", "data" to obj("hostUserId" to newHost, "hostUsername" to state.users[newHost]?.username))
                    events += obj("type" to "host_changed", "data" to obj("userId" to newHost, "username" to state.users[newHost]?.username))
                }
                // A new episode resets playback to 0 and paused before episode_change is queued.
                episodeOf(b)?.let { e ->
                    r.episode = e; r.playing = false; r.currentTime = 0.0; r.stateAt = System.currentTimeMillis()
                    events += obj("type" to "episode_change", "data" to e)
                }
                (b["playerState"] as? JsonObject)?.let { p ->
                    p.bool("playing")?.let { r.playing = it }
                    p.double("currentTime", "current_time")?.let { r.currentTime = it }
                    // stateAt is reset whenever playerState is present, so position() counts from
                    // now with whatever currentTime and playing now hold.
                    r.stateAt = System.currentTimeMillis()
                    events += obj("type" to "player_state", "data" to state.playerJson(r))
                }
                r to state.roomDetail(r, call.origin())
            }
            // Events go out after the lock, in the order they were queued above.
            events.forEach { r.listeners.broadcast(it) }
            call.ok(obj("success" to true, "room" to detail))
        }
    }

    webSocket("/w2g/rooms/{roomId}/ws") { roomSocket(state, call.parameters["roomId"]) }
    webSocket("/w2g/ws") {
        // The room is taken from the room, code or inviteCode query parameter, in that order; if
        // none is given, roomSocket answers not found.
        roomSocket(state, call.request.queryParameters["room"] ?: call.request.queryParameters["code"] ?: call.request.queryParameters["inviteCode"])
    }
}

/**
 * Serves one member's socket: it checks the token and membership, registers the socket with the
 * room, then applies each text message under the state lock and broadcasts the result to the room.
 */
private suspend fun DefaultWebSocketServerSession.roomSocket(state: State, idOrCode: String?) {
    val origin = call.origin()
    // The token comes from the bearer header or, failing that, the token query parameter.
    val token = call.bearer() ?: call.request.queryParameters["token"]
    // Every failure in the checks, including a session whose user is missing from users, is caught
    // and turned into an error frame.
    val found = runCatching {
        synchronized(state) {
            val session = state.sessionOf(token) ?: throw ApiError(HttpStatusCode.Unauthorized, "Unauthorized")
            val user = state.users.getValue(session.userId)
            val r = state.findRoom(idOrCode ?: notFound("Room not found"))
            // The socket only attaches to members, so the user must have joined over REST first.
            if (user.id !in r.members) forbidden("Join the room first")
            Triple(user, r, state.roomDetail(r, origin))
        }
    }
    // On failure the client gets an error frame, then a policy-violation close, and the handler
    // returns without registering the socket.
    val (user, room, detail) = found.getOrElse { e ->
        send(Frame.Text(obj("type" to "error", "message" to (e.message ?: "Error"), "data" to obj("message" to e.message)).toString()))
        close(CloseReason(CloseReason.Codes.VIOLATED_POLICY, e.message ?: "Error"))
        return
    }
    // The same pair is removed in the finally block when the loop ends.
    val entry = user.id to this
    room.listeners.sockets += entry
    // These two frames go only to this socket: first the full room state, then player_ready with
    // the user's id.
    send(Frame.Text(obj("type" to "room_state", "data" to detail).toString()))
    send(Frame.Text(obj("type" to "player_ready", "data" to obj("userId" to user.id)).toString()))
    // frames for this socket only, gathered while the state lock is held and sent after it
    val pending = mutableListOf<JsonObject>()
    // Frames queued while the lock is held and sent afterwards.
    fun sendLater(frame: JsonObject) { pending += frame }
    try {
        for (frame in incoming) {
            // Binary and control frames are skipped.
            if (frame !is Frame.Text) continue
            // Unparseable text or a non-object leaves msg null, so the type is null and the client
            // gets an unknown-type error.
            val msg = runCatching { json.parseToJsonElement(frame.readText()) as JsonObject }.getOrNull()
            val type = msg?.str("type")
            val data = msg?.get("data") as? JsonObject ?: JsonObject(emptyMap())
            val reply: JsonObject? = runCatching {
                synchronized(state) {
                    // Once the room is closed, every further message only earns this socket a Gone
                    // error frame.
                    if (room.closed) throw ApiError(HttpStatusCode.Gone, "Room was closed")
                    when (type) {
                        "play", "pause", "seek" -> {
                            // Without a time the extrapolated position is used, so a bare pause
                            // freezes playback at the current point.
                            val t = data.double("currentTime", "current_time") ?: room.position()
                            if (t < 0) bad("currentTime must not be negative")
                            room.currentTime = t
                            // seek keeps the play state, play sets it to true and pause to false.
                            room.playing = if (type == "seek") room.playing else type == "play"
                            room.stateAt = System.currentTimeMillis()
                            // The result is broadcast to the whole room, sender included.
                            obj("type" to "player_state", "data" to state.playerJson(room))
                        }
                        "change_episode" -> {
                            if (room.hostUserId != user.id) forbidden("Only the host can change the episode")
                            // The episode needs animeId in either spelling.
                            val e = episodeOf(data) ?: bad("anime_id is required")
                            room.episode = e; room.playing = false; room.currentTime = 0.0; room.stateAt = System.currentTimeMillis()
                            obj("type" to "episode_change", "data" to e)
                        }
                        "chat", "chat_message", "message", "sticker" -> {
                            // The text is read from body, text or message, trimmed; a message with
                            // only a sticker is allowed.
                            val body = data.str("body", "text", "message")?.trim().orEmpty()
                            val stickerId = data.str("stickerId", "sticker_id")
                            if (body.isEmpty() && stickerId == null) bad("Message is empty")
                            // The 500-character limit applies after trimming.
                            if (body.length > 500) bad("Messages are limited to 500 characters")
                            if (stickerId != null) requireStickerUsable(state, user, stickerId)
                            // Chat is broadcast to the whole room, sender included, with a fresh
                            // message id.
                            obj("type" to "chat_message", "data" to obj("messageId" to state.nextId("wm"), "userId" to user.id,
                                "username" to user.username, "avatarUrl" to (user.avatarUrl ?: "$origin/img/avatar/${user.id}.png"),
                                "body" to body, "sticker" to stickerId?.let { stickerJson(state, it, origin) }, "createdAt" to Instant.now().toString()))
                        }
                        "sync", "sync_request", "state" -> obj("type" to "room_state", "data" to state.roomDetail(room, origin)).also { sendLater(it) }.let { null }
                        "ping" -> obj("type" to "pong").also { sendLater(it) }.let { null }
                        else -> bad("Unknown message type: $type")
                    }
                }
            }.getOrElse { e -> sendLater(obj("type" to "error", "message" to e.message, "data" to obj("message" to e.message))); null }
            // Queued frames reach this socket before the broadcast; errors and sync or ping
            // replies go only to the sender.
            pending.forEach { send(Frame.Text(it.toString())) }
            pending.clear()
            if (reply != null) room.listeners.broadcast(reply)
        }
    } finally {
        // Ending the socket only unregisters it; the user stays in members until they leave over
        // REST.
        room.listeners.sockets -= entry
    }
}

