// Backend stand-in: live chat (rooms, messages, reactions, pins, typing, read receipts, image uploads,
// member profiles, AI chat stream) and its WebSocket `/chat/ws?room=` that pushes ChatWsEnvelope frames.
package backend

import io.ktor.server.response.respondTextWriter
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.time.Instant

/**
 * Keeps chat rooms, messages, reactions, pins and typing marks in State's social data, and exposes
 * them through REST routes and one WebSocket per room. A room is created the first time a slug
 * matching the pattern is used. Changes are made inside synchronized(state), and the resulting
 * frame is then broadcast to the room's Listeners outside the lock; a failed send to one socket is
 * ignored. The REST post route and the socket's message types both go through postMessage, which
 * checks the body, sticker, image perk and reply target and awards 10 XP. Typing marks expire six
 * seconds after they are set and are pruned whenever a typing frame is built.
 */
class ChatMessage(val id: String, val room: String, val userId: String, val body: String, val stickerId: String?,
                  val metadata: JsonElement?, val replyToId: String?, val clientUuid: String?, val createdAt: Instant) {
    val reactions = LinkedHashMap<String, MutableSet<String>>()   // emoji -> user ids
}

class ChatRoom(val slug: String, val name: String) {
    val messages = mutableListOf<ChatMessage>()
    var pinnedId: String? = null
    var pinnedBy: String? = null
    val typing = HashMap<String, Instant>()
    val listeners = Listeners()
}

internal suspend fun Listeners.broadcast(message: JsonObject) {
    val text = message.toString()
    for ((_, s) in sockets) runCatching { s.send(Frame.Text(text)) }
}

private val SLUG = Regex("^[a-z0-9-]{1,40}$")

private fun State.room(slug: String): ChatRoom {
    if (!SLUG.matches(slug)) notFound("No chat room $slug")
    return social.chatRooms.getOrPut(slug) { ChatRoom(slug, slug.replaceFirstChar { it.uppercase() }) }
}

private fun State.findMessage(id: String): ChatMessage =
    social.chatRooms.values.firstNotNullOfOrNull { r -> r.messages.firstOrNull { it.id == id } } ?: notFound("Message not found")

internal fun State.messageJson(m: ChatMessage, viewer: User?, origin: String): JsonObject {
    val u = users[m.userId]
    val reply = m.replyToId?.let { id -> social.chatRooms[m.room]?.messages?.firstOrNull { it.id == id } }
    return obj(
        "id" to m.id, "roomSlug" to m.room, "userId" to m.userId, "username" to (u?.username ?: "deleted"),
        "avatarUrl" to (u?.avatarUrl ?: "$origin/img/avatar/${m.userId}.png"),
        "avatarFrameUrl" to frameUrl(u?.equippedFrameItemId, origin), "avatarOuterUrl" to null,
        "body" to m.body, "sticker" to m.stickerId?.let { stickerJson(this, it, origin) }, "createdAt" to fixedWidth.format(m.createdAt),
        "reactions" to reactionsJson(m, viewer?.id), "isStaff" to (u?.isStaff == true), "isBot" to false,
        "isPremium" to (u?.isPremium == true), "level" to (u?.let { levelOf(it.xp) } ?: 1), "nameColor" to u?.nameColor,
        "userColor" to u?.nameColor, "clientUuid" to m.clientUuid,
        "metadata" to JsonObject(((m.metadata as? JsonObject) ?: JsonObject(emptyMap())) +
            (m.stickerId?.let { id -> stickerJson(this, id, origin)?.let { mapOf("sticker" to it, "type" to kotlinx.serialization.json.JsonPrimitive("sticker")) } } ?: emptyMap())),
        "replyTo" to reply?.let { obj("id" to it.id, "userId" to it.userId, "username" to users[it.userId]?.username.orEmpty(), "body" to it.body) },
    )
}

private fun reactionsJson(m: ChatMessage, viewerId: String?) =
    m.reactions.filterValues { it.isNotEmpty() }.map { (emoji, who) -> obj("emoji" to emoji, "count" to who.size, "reactedByMe" to (viewerId in who)) }

private fun State.pinnedJson(room: ChatRoom, origin: String): JsonObject? {
    val m = room.messages.firstOrNull { it.id == room.pinnedId } ?: return null
    val u = users[m.userId]
    return obj("messageId" to m.id, "body" to m.body, "username" to u?.username.orEmpty(),
        "avatarUrl" to (u?.avatarUrl ?: "$origin/img/avatar/${m.userId}.png"), "pinnedBy" to room.pinnedBy.orEmpty(),
        "pinnedByUsername" to users[room.pinnedBy]?.username.orEmpty())
}

private fun State.typingJson(room: ChatRoom): JsonObject {
    val now = Instant.now()
    room.typing.values.removeIf { it.isBefore(now) }
    return obj("type" to "typing", "users" to room.typing.keys.map { obj("userId" to it, "username" to users[it]?.username.orEmpty()) })
}

/** Adds a message `{body, metadata?, stickerId?, replyToId?, clientUuid?}` to [room]; returns `{message, xp}`. Call under the state lock. */
internal fun State.postMessage(user: User, room: ChatRoom, b: JsonObject, origin: String): JsonObject {
    val body = b.str("body", "text")?.trim().orEmpty()
    val stickerId = b.str("stickerId", "sticker_id")
    val metadata = b["metadata"]?.takeIf { it !is kotlinx.serialization.json.JsonNull }
    val hasImage = (metadata as? JsonObject)?.let { m -> listOf("image", "attachment", "images", "attachments").any { m[it] != null && m[it] !is kotlinx.serialization.json.JsonNull } } == true
    if (body.isEmpty() && stickerId == null && !hasImage) bad("Message is empty")
    if (body.length > 1000) bad("Messages are limited to 1000 characters")
    if (stickerId != null) requireStickerUsable(this, user, stickerId)
    if (hasImage && !hasPerk(user, "chat_images")) forbidden("Images in chat unlock at level 10 or with premium")
    val replyTo = b.str("replyToId")?.also { id -> if (room.messages.none { it.id == id }) notFound("Reply target not found") }
    val m = ChatMessage(nextId("m"), room.slug, user.id, body, stickerId, metadata, replyTo, b.str("clientUuid"), Instant.now())
    room.messages += m
    room.typing.remove(user.id)
    val gained = 10L   // the level screen's Chat Message row: +10 XP per message
    return obj("message" to messageJson(m, user, origin), "xp" to xpSummary(user, gained, addXp(user, gained)))
}

internal fun Route.chatRoutes(state: State) {
    get("/chat/rooms/{slug}") {
        call.guard {
            val r = synchronized(state) {
                val room = state.room(call.parameters["slug"]!!)
                obj("slug" to room.slug, "name" to room.name, "onlineCount" to room.listeners.sockets.map { it.first }.toSet().size,
                    "pinned" to state.pinnedJson(room, call.origin()))
            }
            call.ok(r)
        }
    }

    get("/chat/rooms/{slug}/messages") {
        call.guard {
            val limit = (call.qInt("limit") ?: 50).coerceIn(1, 100)
            val r = synchronized(state) {
                val viewer = state.optionalUser(call)
                val room = state.room(call.parameters["slug"]!!)
                fun cursor(v: String?) = v?.let { c -> room.messages.firstOrNull { it.id == c }?.createdAt ?: runCatching { Instant.parse(c) }.getOrElse { bad("Invalid cursor") } }
                val before = cursor(call.q("before"))
                val after = cursor(call.q("after"))
                val matching = room.messages.filter { (before == null || it.createdAt.isBefore(before)) && (after == null || it.createdAt.isAfter(after)) }
                val page = if (after != null) matching.take(limit) else matching.takeLast(limit)
                obj("messages" to page.map { state.messageJson(it, viewer, call.origin()) }, "hasMore" to (matching.size > page.size))
            }
            call.ok(r)
        }
    }

    get("/chat/messages/{id}/context") {
        call.guard {
            val around = (call.qInt("limit") ?: 20).coerceIn(1, 50)
            val r = synchronized(state) {
                val viewer = state.optionalUser(call)
                val m = state.findMessage(call.parameters["id"]!!)
                val list = state.social.chatRooms.getValue(m.room).messages
                val i = list.indexOf(m)
                obj("messages" to list.subList((i - around).coerceAtLeast(0), (i + around + 1).coerceAtMost(list.size))
                    .map { state.messageJson(it, viewer, call.origin()) })
            }
            call.ok(r)
        }
    }

    post("/chat/rooms/{slug}/messages") {
        call.guard {
            val (user, _) = synchronized(state) { state.requireUser(call) }
            val b = call.body()
            val (room, result) = synchronized(state) {
                val room = state.room(call.parameters["slug"]!!)
                room to state.postMessage(user, room, b, call.origin())
            }
            room.listeners.broadcast(obj("type" to "message", "data" to result["message"]))
            call.ok(result)
        }
    }

    delete("/chat/messages/{id}") {
        call.guard {
            val (user, _) = synchronized(state) { state.requireUser(call) }
            val room = synchronized(state) {
                val m = state.findMessage(call.parameters["id"]!!)
                if (m.userId != user.id && !user.isStaff) forbidden("You can delete only your own messages")
                val room = state.social.chatRooms.getValue(m.room)
                room.messages.remove(m)
                if (room.pinnedId == m.id) room.pinnedId = null
                room
            }
            room.listeners.broadcast(obj("type" to "delete", "messageId" to call.parameters["id"]))
            call.ok(obj("ok" to true))
        }
    }

    post("/chat/messages/{id}/reactions") {
        call.guard {
            val (user, _) = synchronized(state) { state.requireUser(call) }
            val emoji = call.body().str("emoji")?.trim()?.takeIf { it.isNotEmpty() && it.length <= 16 } ?: bad("emoji is required")
            val (room, result) = synchronized(state) {
                val m = state.findMessage(call.parameters["id"]!!)
                val who = m.reactions.getOrPut(emoji) { mutableSetOf() }
                val added = who.add(user.id) || run { who.remove(user.id); false }
                state.social.chatRooms.getValue(m.room) to obj("ok" to true, "messageId" to m.id, "reactions" to reactionsJson(m, user.id), "added" to added)
            }
            room.listeners.broadcast(obj("type" to "reaction", "messageId" to result["messageId"],
                "reactions" to (result["reactions"] as JsonArray).map { r -> JsonObject((r as JsonObject).filterKeys { it != "reactedByMe" }) },
                "emoji" to emoji, "added" to result["added"], "reactorUserId" to user.id))
            call.ok(result)
        }
    }

    post("/chat/messages/{id}/pin") {
        call.guard {
            val (user, _) = synchronized(state) { state.requireUser(call) }
            val pin = call.body().bool("pin", "pinned") ?: true
            val (room, pinned) = synchronized(state) {
                if (!user.isStaff) forbidden("Only staff can pin messages")
                val m = state.findMessage(call.parameters["id"]!!)
                val room = state.social.chatRooms.getValue(m.room)
                if (pin) { room.pinnedId = m.id; room.pinnedBy = user.id } else if (room.pinnedId == m.id) room.pinnedId = null
                room to state.pinnedJson(room, call.origin())
            }
            room.listeners.broadcast(obj("type" to "pinned", "pinned" to pinned))
            call.ok(obj("pinned" to pinned))
        }
    }

    post("/chat/messages/{id}/read") {
        call.guard {
            val (user, _) = synchronized(state) { state.requireUser(call) }
            val room = synchronized(state) { state.social.chatRooms.getValue(state.findMessage(call.parameters["id"]!!).room) }
            room.listeners.broadcast(obj("type" to "read_receipt", "messageId" to call.parameters["id"], "readByUserId" to user.id,
                "readByUsername" to user.username))
            call.ok(obj("ok" to true))
        }
    }

    post("/chat/rooms/{slug}/typing") {
        call.guard {
            val (user, _) = synchronized(state) { state.requireUser(call) }
            val typing = call.body().bool("typing") ?: true
            val (room, frame) = synchronized(state) {
                val room = state.room(call.parameters["slug"]!!)
                if (typing) room.typing[user.id] = Instant.now().plusSeconds(6) else room.typing.remove(user.id)
                room to state.typingJson(room)
            }
            room.listeners.broadcast(frame)
            call.ok(obj("ok" to true))
        }
    }

    post("/chat/uploads/image") {
        authed(state) { user, _ ->
            val b = call.body()
            if (!synchronized(state) { state.hasPerk(user, "chat_images") }) forbidden("Images in chat unlock at level 10 or with premium")
            val (id, mime) = storeUpload(state, b, 5_000_000)
            obj("url" to "${call.origin()}/uploads/$id", "mimeType" to mime, "fileName" to b.str("fileName"))
        }
    }

    get("/chat/members/{userId}") {
        authed(state) { viewer, _ ->
            val origin = call.origin()
            synchronized(state) {
                val u = state.users[call.parameters["userId"]!!] ?: state.findUser(call.parameters["userId"]!!) ?: notFound("No such member")
                val level = state.levelOf(u.xp)
                val open = !u.chatHidden || u === viewer
                fun lib(id: String, sub: String?, at: Instant) = state.catalog.find(id)?.let {
                    obj("animeId" to it.id, "title" to it.english, "imageUrl" to "$origin/img/poster/${it.id}.png", "subtitle" to sub, "updatedAt" to at.toString())
                }
                obj("user" to obj("userId" to u.id, "username" to u.username, "avatarUrl" to (u.avatarUrl ?: "$origin/img/avatar/${u.id}.png"),
                    "avatarFrameUrl" to state.frameUrl(u.equippedFrameItemId, origin), "avatarOuterUrl" to null,
                    "joinedAt" to u.createdAt.toString(), "isPremium" to u.isPremium, "isBot" to false, "coins" to u.coins,
                    "karmaPoints" to state.social.comments.values.filter { it.userId == u.id }.sumOf { it.likes.size - it.dislikes.size },
                    "xp" to u.xp, "level" to level, "rankTitle" to state.rankTitle(level), "rankTier" to state.rankTier(level),
                    "nameColor" to u.nameColor, "bio" to u.bio, "website" to u.website, "hidden" to u.chatHidden,
                    "anilistId" to u.integrations["anilistId"]?.toString()?.trim('"'), "anilistUsername" to u.integrations["anilistUsername"]?.toString()?.trim('"'),
                    "malId" to u.integrations["malId"]?.toString()?.trim('"'), "malUsername" to u.integrations["malUsername"]?.toString()?.trim('"')),
                    "watchlist" to if (open) u.watchlist.values.sortedByDescending { it.updatedAt }.mapNotNull { lib(it.animeId, FOLDERS[it.folder], it.updatedAt) } else emptyList(),
                    "watchHistory" to if (open) u.progress.values.sortedByDescending { it.updatedAt }.distinctBy { it.animeId }
                        .mapNotNull { lib(it.animeId, "Episode ${it.episodeNumber}", it.updatedAt) } else emptyList())
            }
        }
    }

    patch("/chat/profile/privacy") {
        authed(state) { user, _ ->
            val hidden = call.body().bool("hidden") ?: bad("hidden is required")
            synchronized(state) { user.chatHidden = hidden }
            obj("ok" to true, "hidden" to hidden)
        }
    }

    // AI chat: server-sent lines `data: {"token":...}`, `data: {"anime":{...}}`, `data: [DONE]`. The reply is
    // worked out from the catalog: shows whose title, genre or tag the message names, best first, each a markdown link
    // anisurgex://anime/{AniList id}, the link the app's answer opens.
    post("/ai/chat") {
        call.guard {
            synchronized(state) { state.requireUser(call) }
            val b = call.body()
            val message = b.str("message")?.trim()?.takeIf { it.isNotEmpty() } ?: bad("message is required")
            if (message.length > 2000) bad("Messages are limited to 2000 characters")
            val words = message.lowercase().split(Regex("[^\\p{L}\\p{N}-]+")).filter { it.length > 2 }
            val origin = call.origin()
            val picks = state.catalog.anime.map { a ->
                val hay = (a.titles + a.genres + a.raw["tags"].toString()).joinToString(" ").lowercase()
                a to words.count { hay.contains(it) }
            }.filter { it.second > 0 }.sortedWith(compareByDescending<Pair<Anime, Int>> { it.second }.thenByDescending { it.first.score }).take(3)
            val reply = if (picks.isEmpty()) "I found nothing in the catalog for that. Try a genre such as fantasy, comedy or sci-fi."
                else "You might like " + picks.joinToString(", ") { "[${it.first.english}](anisurgex://anime/${it.first.anilistId})" } + "."
            call.respondTextWriter(io.ktor.http.ContentType.Text.EventStream) {
                for (token in reply.split(Regex("(?<= )"))) write("data: " + obj("token" to token) + "\n\n")
                for ((a, _) in picks) write("data: " + obj("anime" to obj("id" to a.id, "animeId" to a.id, "title" to a.english,
                    "imageUrl" to "$origin/img/poster/${a.id}.png", "genres" to a.genres, "score" to a.score, "year" to a.year,
                    "format" to a.format, "episodes" to a.episodes)) + "\n\n")
                write("data: [DONE]\n\n")
            }
        }
    }

    webSocket("/chat/ws") {
        val (user, room) = synchronized(state) {
            val u = runCatching { state.requireUser(call).first }.getOrNull()
            val r = runCatching { state.room(call.request.queryParameters["room"] ?: "global") }.getOrNull()
            u to r
        }
        if (user == null || room == null) {
            send(Frame.Text(obj("type" to "error", "message" to if (user == null) "Unauthorized" else "No such room").toString()))
            close(CloseReason(CloseReason.Codes.VIOLATED_POLICY, if (user == null) "Unauthorized" else "No such room"))
            return@webSocket
        }
        val entry = user.id to this
        room.listeners.sockets += entry
        try {
            // messages come through REST or over the socket ({"type":"message"|"sticker", body, stickerId ...}); the
            // client also reports typing ({"type":"typing_start"|"typing_stop"}) and reads ({"type":"read","messageId":...})
            for (frame in incoming) {
                if (frame !is Frame.Text) continue
                val msg = runCatching { json.parseToJsonElement(frame.readText()) as JsonObject }.getOrNull() ?: continue
                // (frame for the room, frame for this socket only)
                val (out, direct) = synchronized(state) {
                    when (msg.str("type")) {
                        "typing", "typing_start" -> { room.typing[user.id] = Instant.now().plusSeconds(6); state.typingJson(room) to null }
                        "typing_stop" -> { room.typing.remove(user.id); state.typingJson(room) to null }
                        "read", "read_receipt" -> msg.str("messageId")?.takeIf { id -> room.messages.any { it.id == id } }?.let {
                            obj("type" to "read_receipt", "messageId" to it, "readByUserId" to user.id, "readByUsername" to user.username) to null
                        } ?: (null to obj("type" to "error", "message" to "Message not found"))
                        "message", "send", "chat", "sticker" -> runCatching {
                            val data = (msg["data"] as? JsonObject) ?: msg
                            obj("type" to "message", "data" to state.postMessage(user, room, data, call.origin())["message"]) to null
                        }.getOrElse { null to obj("type" to "error", "message" to it.message) }
                        "ping" -> null to obj("type" to "pong")
                        else -> null to obj("type" to "error", "message" to "Unknown message type: ${msg.str("type")}")
                    }
                }
                if (direct != null) send(Frame.Text(direct.toString()))
                if (out != null) room.listeners.broadcast(out)
            }
        } finally {
            room.listeners.sockets -= entry
            val left = synchronized(state) { if (room.typing.remove(user.id) != null) state.typingJson(room) else null }
            if (left != null) room.listeners.broadcast(left)
        }
    }
}

/** Message times with all nine fraction digits, so that (as a server's fixed-format times) they sort as text. */
private val fixedWidth = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS'Z'").withZone(java.time.ZoneOffset.UTC)
