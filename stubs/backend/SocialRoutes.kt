// Backend stand-in: comments and announcements (with polls and read state).
package backend

import io.ktor.http.HttpStatusCode
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import java.time.Instant

class Comment(val id: String, val mediaType: String, val mediaId: String, val episode: Int?, val userId: String,
              val parentId: String?, val content: String, val isSpoiler: Boolean, val stickerId: String?, val createdAt: Instant) {
    val likes = mutableSetOf<String>()
    val dislikes = mutableSetOf<String>()
}

class Announcement(val id: String, val authorId: String, var title: String, var body: String, var status: String, var pinned: Boolean,
                   val imageUrl: String?, val videoUrl: String?, val createdAt: Instant) {
    var pollQuestion: String? = null
    val pollOptions = mutableListOf<Pair<String, String>>()
    val pollVotes = HashMap<String, String>()   // user id -> option id
    val votes = mutableSetOf<String>()
    val readBy = mutableSetOf<String>()
}

/** Comments, announcements, chat rooms and watch-together rooms. */
class Social {
    val comments = LinkedHashMap<String, Comment>()
    val announcements = mutableListOf<Announcement>()
    val chatRooms = LinkedHashMap<String, ChatRoom>()
    val w2gRooms = LinkedHashMap<String, W2gRoom>()

    fun seedAnnouncement(state: State, staff: User) {
        val a = Announcement(state.nextId("a"), staff.id, "Welcome to the stand-in",
            "This server keeps everything in memory; it forgets all when it stops.", "published", true, null, null, Instant.now())
        a.pollQuestion = "What do you watch first?"
        a.pollOptions += "o1" to "Something airing"; a.pollOptions += "o2" to "A finished show"
        announcements += a
    }
}

private fun State.commentJson(c: Comment, viewer: User?, origin: String): JsonObject {
    val u = users[c.userId]
    return obj(
        "id" to c.id, "userId" to c.userId, "username" to (u?.username ?: "deleted"),
        "userAvatar" to (u?.avatarUrl ?: "$origin/img/avatar/${c.userId}.png"),
        "userBadge" to when { u?.isStaff == true -> "staff"; u?.isPremium == true -> "premium"; else -> null },
        "userRole" to if (u?.isStaff == true) "staff" else "user", "userLevel" to (u?.let { levelOf(it.xp) } ?: 1),
        "content" to c.content, "sticker" to c.stickerId?.let { stickerJson(this, it, origin) }, "isSpoiler" to c.isSpoiler,
        "likes" to c.likes.size, "dislikes" to c.dislikes.size,
        "userVote" to when (viewer?.id) { null -> 0; in c.likes -> 1; in c.dislikes -> -1; else -> 0 },
        "reply_count" to social.comments.values.count { it.parentId == c.id },
        "replyCount" to social.comments.values.count { it.parentId == c.id },
        "parentId" to c.parentId, "mediaType" to c.mediaType, "mediaId" to c.mediaId, "episode" to c.episode,
        "createdAt" to c.createdAt.toString(), "isOwner" to (viewer?.id == c.userId),
    )
}

private fun State.announcementJson(a: Announcement, viewer: User, origin: String): JsonObject {
    val author = users[a.authorId]
    return obj(
        "id" to a.id, "title" to a.title, "content" to a.body, "body" to a.body, "status" to a.status, "pinned" to a.pinned,
        "author" to obj("id" to a.authorId, "username" to (author?.username ?: "Staff"),
            "avatarUrl" to (author?.avatarUrl ?: "$origin/img/avatar/${a.authorId}.png")),
        "media" to if (a.imageUrl != null || a.videoUrl != null) obj("imageUrl" to a.imageUrl, "videoUrl" to a.videoUrl) else null,
        "poll" to a.pollQuestion?.let {
            obj("question" to it, "options" to a.pollOptions.map { (id, text) -> obj("id" to id, "text" to text, "votes" to a.pollVotes.values.count { v -> v == id }) },
                "myOptionId" to a.pollVotes[viewer.id])
        },
        "upvoteCount" to a.votes.size, "upvoted" to (viewer.id in a.votes), "isRead" to (viewer.id in a.readBy),
        "commentCount" to social.comments.values.count { it.mediaType == "announcement" && it.mediaId == a.id },
        "createdAt" to a.createdAt.toString(), "timeAgo" to timeAgo(a.createdAt),
        "publishedAt" to a.createdAt.toString().takeIf { a.status == "published" },
    )
}

/** How long ago [at] was, as the announcement cards show it ("just now", "5m ago", "3h ago", "2d ago"). */
private fun timeAgo(at: Instant): String {
    val s = java.time.Duration.between(at, Instant.now()).seconds.coerceAtLeast(0)
    return when { s < 60 -> "just now"; s < 3600 -> "${s / 60}m ago"; s < 86400 -> "${s / 3600}h ago"; else -> "${s / 86400}d ago" }
}

internal fun Route.socialRoutes(state: State) {
    // ---- comments -------------------------------------------------------------------------------------

    get("/comments/{mediaType}/{mediaId}") {
        call.guard {
            val page = (call.qInt("page") ?: 1).coerceAtLeast(1)
            val limit = (call.qInt("limit") ?: 20).coerceIn(1, 100)
            val parent = call.q("parent_id") ?: call.q("parentId")
            val ep = call.qInt("ep") ?: call.qInt("episode")
            val origin = call.origin()
            val result = synchronized(state) {
                val viewer = state.optionalUser(call)
                var list = state.social.comments.values.filter {
                    it.mediaType == call.parameters["mediaType"] && it.mediaId == call.parameters["mediaId"] &&
                        it.parentId == parent && (ep == null || it.episode == ep)
                }
                list = when (call.q("sort") ?: "newest") {
                    "newest", "new" -> list.sortedByDescending { it.createdAt }
                    "oldest" -> list.sortedBy { it.createdAt }
                    "top", "popular", "best" -> list.sortedWith(compareByDescending<Comment> { it.likes.size - it.dislikes.size }.thenByDescending { it.createdAt })
                    else -> bad("sort must be newest, oldest or top")
                }
                val items = list.drop((page - 1) * limit).take(limit)
                obj("success" to true, "comments" to items.map { state.commentJson(it, viewer, origin) }, "page" to page,
                    "total" to list.size, "total_comments" to list.size, "totalPages" to (list.size + limit - 1) / limit, "hasMore" to (page * limit < list.size),
                    "has_more" to (page * limit < list.size))
            }
            call.ok(result)
        }
    }

    post("/comments") {
        authed(state) { user, _ ->
            val b = call.body()
            // two body shapes: {content, media_id, media_type, parent_id, is_spoiler} and {anime, ep, content, parentCommentId, spoiler, stickerId}
            val mediaType = b.str("media_type", "mediaType") ?: "anime"
            val mediaId = b.str("media_id", "mediaId", "anime") ?: bad("media_id is required")
            val episode = b.int("ep", "episode")
            val parentId = b.str("parent_id", "parentCommentId", "parentId")
            val stickerId = b.str("stickerId")
            val content = b.str("content")?.trim().orEmpty()
            if (content.isEmpty() && stickerId == null) bad("Comment is empty")
            if (content.length > 2000) bad("Comments are limited to 2000 characters")
            synchronized(state) {
                if (stickerId != null) requireStickerUsable(state, user, stickerId)
                if (parentId != null) {
                    val p = state.social.comments[parentId] ?: notFound("Parent comment not found")
                    if (p.mediaType != mediaType || p.mediaId != mediaId) bad("Parent comment is on another page")
                }
                val c = Comment(state.nextId("c"), mediaType, mediaId, episode, user.id, parentId, content,
                    b.bool("is_spoiler", "spoiler", "isSpoiler") ?: false, stickerId, Instant.now())
                state.social.comments[c.id] = c
                state.social.comments[parentId]?.let { p ->
                    state.users[p.userId]?.takeIf { it !== user }?.let { state.notify(it, "New reply", "${user.username} replied to your comment") }
                }
                obj("ok" to true, "success" to true, "message" to "Comment posted", "data" to obj("commentId" to c.id, "id" to c.id),
                    "comment" to state.commentJson(c, user, call.origin()))
            }
        }
    }

    post("/comments/like") {
        authed(state) { user, _ ->
            val b = call.body()
            val id = b.str("comment_id", "commentId") ?: bad("comment_id is required")
            val action = b.str("action", "likeState") ?: bad("action is required")
            synchronized(state) {
                val c = state.social.comments[id] ?: notFound("Comment not found")
                when (action) {
                    "like" -> { c.dislikes.remove(user.id); if (!c.likes.add(user.id)) c.likes.remove(user.id) }
                    "dislike" -> { c.likes.remove(user.id); if (!c.dislikes.add(user.id)) c.dislikes.remove(user.id) }
                    "none", "remove" -> { c.likes.remove(user.id); c.dislikes.remove(user.id) }
                    else -> bad("action must be like, dislike or none")
                }
                obj("success" to true, "likes" to c.likes.size, "dislikes" to c.dislikes.size,
                    "likeState" to when (user.id) { in c.likes -> "like"; in c.dislikes -> "dislike"; else -> null })
            }
        }
    }

    delete("/comments/{id}") {
        authed(state) { user, _ ->
            synchronized(state) {
                val c = state.social.comments[call.parameters["id"]!!] ?: notFound("Comment not found")
                if (c.userId != user.id && !user.isStaff) forbidden("You can delete only your own comments")
                val gone = mutableSetOf(c.id)
                while (true) {
                    val more = state.social.comments.values.filter { it.parentId in gone && it.id !in gone }.map { it.id }
                    if (more.isEmpty()) break
                    gone += more
                }
                gone.forEach { state.social.comments.remove(it) }
                obj("success" to true, "deleted" to gone.size)
            }
        }
    }

    // ---- announcements --------------------------------------------------------------------------------

    get("/announcements") {
        authed(state) { user, _ ->
            val limit = (call.qInt("limit") ?: 30).coerceIn(1, 100)
            val before = call.q("before")
            // The app asks for drafts on every load; only staff get them.
            val drafts = call.q("includeDrafts") == "true" && user.isStaff
            synchronized(state) {
                val cursor = before?.let { b -> state.social.announcements.firstOrNull { it.id == b }?.createdAt
                    ?: runCatching { Instant.parse(b) }.getOrElse { bad("Invalid cursor") } }
                val list = state.social.announcements.filter { (drafts || it.status == "published") && (cursor == null || it.createdAt.isBefore(cursor)) }
                    .sortedByDescending { it.createdAt }
                val page = list.take(limit)
                obj("announcements" to page.map { state.announcementJson(it, user, call.origin()) }, "hasMore" to (list.size > limit),
                    "nextCursor" to page.lastOrNull()?.takeIf { list.size > limit }?.createdAt?.toString(),
                    "unreadCount" to state.social.announcements.count { it.status == "published" && user.id !in it.readBy }, "isStaff" to user.isStaff)
            }
        }
    }
    get("/announcements/status") {
        authed(state) { user, _ ->
            synchronized(state) {
                val published = state.social.announcements.filter { it.status == "published" }
                obj("unreadCount" to published.count { user.id !in it.readBy }, "latestId" to published.maxByOrNull { it.createdAt }?.id,
                    "canPost" to user.isStaff)
            }
        }
    }
    post("/announcements") {
        authed(state) { user, _ ->
            val b = call.body()
            val title = b.str("title")?.trim()?.takeIf { it.isNotEmpty() } ?: bad("title is required")
            val body = b.str("body")?.trim()?.takeIf { it.isNotEmpty() } ?: bad("body is required")
            val status = b.str("status") ?: "published"
            if (status !in setOf("published", "draft")) bad("status must be published or draft")
            val poll = b["poll"] as? JsonObject
            val options = (poll?.get("options") as? JsonArray)?.mapNotNull { (it as? JsonObject)?.str("text")?.trim()?.takeIf { t -> t.isNotEmpty() } }
            if (poll != null && (options == null || options.size < 2)) bad("A poll needs at least two options")
            synchronized(state) {
                if (!user.isStaff) forbidden("Only staff can post announcements")
                val a = Announcement(state.nextId("a"), user.id, title, body, status, b.bool("pinned") ?: false,
                    b.str("imageUrl"), b.str("videoUrl"), Instant.now())
                if (poll != null) {
                    a.pollQuestion = poll.str("question") ?: title
                    options!!.forEachIndexed { i, t -> a.pollOptions += "o${i + 1}" to t }
                }
                state.social.announcements += a
                if (status == "published") state.users.values.filter { it !== user }.forEach {
                    state.notify(it, title, body.take(140), if (a.imageUrl != null) "image" else if (a.videoUrl != null) "video" else "link",
                        "https://streamsite.example/announcements/${a.id}", "Open", a.imageUrl ?: a.videoUrl)
                }
                obj("ok" to true, "id" to a.id)
            }
        }
    }
    post("/announcements/read-all") {
        authed(state) { user, _ ->
            synchronized(state) {
                val unread = state.social.announcements.filter { it.status == "published" && it.readBy.add(user.id) }
                obj("ok" to true, "marked" to unread.size, "unreadCount" to 0)
            }
        }
    }
    post("/announcements/{id}/vote") {
        authed(state) { user, _ ->
            synchronized(state) {
                val a = state.social.announcements.firstOrNull { it.id == call.parameters["id"] && it.status == "published" } ?: notFound("Announcement not found")
                val voted = if (a.votes.add(user.id)) true else { a.votes.remove(user.id); false }
                obj("ok" to true, "id" to a.id, "upvoteCount" to a.votes.size, "upvoted" to voted)
            }
        }
    }
    post("/announcements/{id}/poll/vote") {
        authed(state) { user, _ ->
            val optionId = call.body().str("optionId") ?: bad("optionId is required")
            synchronized(state) {
                val a = state.social.announcements.firstOrNull { it.id == call.parameters["id"] && it.status == "published" } ?: notFound("Announcement not found")
                if (a.pollQuestion == null) bad("This announcement has no poll")
                if (a.pollOptions.none { it.first == optionId }) bad("Unknown option")
                a.pollVotes[user.id] = optionId
                obj("ok" to true, "myOptionId" to optionId,
                    "options" to a.pollOptions.map { (id, _) -> obj("id" to id, "votes" to a.pollVotes.values.count { it == id }) })
            }
        }
    }
}

/** A sticker as messages and comments carry it. */
internal fun stickerJson(state: State, id: String, origin: String): JsonObject? =
    state.catalog.list("stickers").firstOrNull { it.str("id") == id }?.let {
        obj("id" to id, "name" to it.str("name"), "mediaType" to "image", "assetUrl" to "$origin/img/sticker/$id.png",
            "thumbnailUrl" to "$origin/img/sticker/$id.png")
    }

/** Free stickers are for all; the others must be owned, premium ones need premium. */
internal fun requireStickerUsable(state: State, user: User, id: String) {
    val s = state.catalog.list("stickers").firstOrNull { it.str("id") == id } ?: bad("Unknown sticker: $id")
    when (s.str("accessMode")) {
        "free" -> Unit
        "pro" -> if (!user.isPremium) throw ApiError(HttpStatusCode.Forbidden, "This sticker needs premium")
        else -> if (id !in user.ownedStickers) throw ApiError(HttpStatusCode.Forbidden, "Buy this sticker first")
    }
}
