// Backend stand-in: the user's library (watchlist, continue watching and progress, library sync, backup
// restore, stream reports, the ReAnime account link: ReAnime's accounts are this server's own).
package backend

import io.ktor.http.HttpStatusCode
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.RoutingContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import java.time.Instant

internal val FOLDERS = mapOf("watching" to "Watching", "planning" to "Plan to watch", "completed" to "Completed",
    "on_hold" to "On hold", "dropped" to "Dropped", "rewatching" to "Rewatching")

/** Folder names as clients send them ("Plan to watch", "PLAN_TO_WATCH", "planning" ...) to one key. */
internal fun folderKey(raw: String): String {
    val k = raw.trim().lowercase().replace(' ', '_').replace('-', '_')
    return when (k) {
        "plan_to_watch", "plan", "planned", "ptw" -> "planning"
        "current", "watching_now" -> "watching"
        "paused", "onhold" -> "on_hold"
        "repeating" -> "rewatching"
        else -> k.takeIf { it in FOLDERS } ?: bad("Unknown folder: $raw")
    }
}

internal fun State.entryJson(e: WatchlistEntry, origin: String, user: User? = null): JsonObject {
    val a = catalog.get(e.animeId)
    val watched = user?.progress?.values?.filter { it.animeId == a.id && it.duration > 0 && it.position >= it.duration * 0.9 }
        ?.maxOfOrNull { it.episodeNumber } ?: 0
    return obj("id" to "wl-${a.id}", "anime" to a.item(origin), "animeId" to a.id, "effectiveAnimeId" to a.id, "folder" to e.folder,
        "status" to e.folder, "progress" to watched,
        "effectiveFolder" to e.folder, "displayFolder" to FOLDERS[e.folder], "notes" to e.notes, "anilistId" to a.anilistId,
        "malId" to a.malId, "addedAt" to e.addedAt.toString(), "updatedAt" to e.updatedAt.toString())
}

private fun State.progressJson(p: Progress, origin: String): JsonObject {
    val a = catalog.find(p.animeId)
    return obj("animeId" to p.animeId, "slug" to (a?.id ?: p.animeId), "effectiveAnimeId" to (a?.id ?: p.animeId), "episodeId" to p.episodeId,
        "episodeNumber" to p.episodeNumber, "episode" to p.episodeNumber, "displayEpisode" to p.episodeNumber,
        "title" to a?.english, "displayTitle" to a?.english, "imageUrl" to (a?.let { "$origin/img/poster/${it.id}.png" } ?: ""),
        "anime" to (a?.item(origin) ?: obj("id" to p.animeId)),
        "progress" to p.position, "duration" to p.duration, "server" to p.server, "language" to p.language,
        "completed" to (p.duration > 0 && p.position >= p.duration * 0.9), "updatedAt" to p.updatedAt.toString())
}

/** Adds [from]'s watchlist entries and episode progress that [to] does not have to [to]'s library. */
private fun copyLibrary(from: User, to: User) {
    from.watchlist.values.forEach { e -> to.watchlist.putIfAbsent(e.animeId, WatchlistEntry(e.animeId, e.folder, e.notes, e.addedAt, e.updatedAt)) }
    from.progress.forEach { (key, p) ->
        to.progress.putIfAbsent(key, Progress(p.animeId, p.episodeId, p.episodeNumber, p.position, p.duration, p.server, p.language, p.updatedAt))
    }
}

internal fun Route.libraryRoutes(state: State) {
    get("/watchlist") {
        authed(state) { user, _ ->
            val limit = (call.qInt("limit") ?: call.qInt("perPage") ?: 20).coerceIn(1, 100)
            val offset = call.qInt("offset") ?: 0
            val folder = call.q("folder")?.takeIf { it != "all" }?.let { folderKey(it) }
            val origin = call.origin()
            synchronized(state) {
                var entries = user.watchlist.values.filter { folder == null || it.folder == folder }
                entries = when (call.q("sort")?.lowercase()) {
                    null, "updated", "last_updated", "recent", "updated_desc" -> entries.sortedByDescending { it.updatedAt }
                    "added", "added_desc" -> entries.sortedByDescending { it.addedAt }
                    "title", "title_asc" -> entries.sortedBy { state.catalog.get(it.animeId).english.lowercase() }
                    "score", "score_desc" -> entries.sortedByDescending { state.catalog.get(it.animeId).score }
                    else -> bad("Unknown sort: ${call.q("sort")}")
                }
                val page = entries.drop(offset).take(limit)
                obj("entries" to page.map { state.entryJson(it, origin, user) }, "total" to entries.size,
                    "hasMore" to (offset + page.size < entries.size),
                    "counts" to FOLDERS.keys.associateWith { f -> user.watchlist.values.count { it.folder == f } })
            }
        }
    }

    get("/watchlist/{animeId}") {
        authed(state) { user, _ ->
            val a = state.catalog.get(call.parameters["animeId"]!!)
            synchronized(state) {
                val e = user.watchlist[a.id]
                obj("inWatchlist" to (e != null), "entry" to e?.let { state.entryJson(it, call.origin(), user) })
            }
        }
    }

    suspend fun RoutingContext.upsert(pathId: String?) = authed(state) { user, _ ->
        val b = call.body()
        val id = pathId ?: b.str("animeId") ?: b.int("anilistId")?.toString() ?: b.int("malId")?.toString() ?: bad("animeId is required")
        val a = state.catalog.get(id)
        val folder = folderKey(b.str("folder", "status") ?: "planning")
        val now = Instant.now()
        synchronized(state) {
            val e = user.watchlist[a.id]
            val created = e == null
            val entry = e ?: WatchlistEntry(a.id, folder, null, now, now).also { user.watchlist[a.id] = it }
            if (created && user.xpWatchlist.add(a.id)) state.addXp(user, 5) // the level screen's Add Watchlist: +5 XP once per anime
            entry.folder = folder
            if (b.containsKey("notes")) entry.notes = b.str("notes")
            entry.updatedAt = now
            obj("success" to true, "created" to created, "entry" to state.entryJson(entry, call.origin(), user))
        }
    }
    post("/watchlist") { upsert(null) }
    put("/watchlist") { upsert(null) }
    patch("/watchlist/{animeId}") { upsert(call.parameters["animeId"]) }
    put("/watchlist/{animeId}") { upsert(call.parameters["animeId"]) }
    delete("/watchlist/{animeId}") {
        authed(state) { user, _ ->
            val a = state.catalog.get(call.parameters["animeId"]!!)
            synchronized(state) { user.watchlist.remove(a.id) } ?: notFound("Not in your watchlist")
            obj("success" to true)
        }
    }

    get("/watch/continue") {
        authed(state) { user, _ ->
            val limit = (call.qInt("limit") ?: 20).coerceIn(1, 100)
            val offset = call.qInt("offset") ?: 0
            val latestPerAnime = call.q("latestPerAnime")?.toBooleanStrictOrNull() ?: false
            synchronized(state) {
                var items = user.progress.values.sortedByDescending { it.updatedAt }
                if (latestPerAnime) items = items.distinctBy { it.animeId }
                val page = items.drop(offset).take(limit)
                obj("data" to page.map { state.progressJson(it, call.origin()) }, "total" to items.size,
                    "hasMore" to (offset + page.size < items.size))
            }
        }
    }

    delete("/watch/continue/{animeId}/{episodeId}") {
        authed(state) { user, _ ->
            val key = "${call.parameters["animeId"]}/${call.parameters["episodeId"]}"
            synchronized(state) { user.progress.remove(key) } ?: notFound("Nothing to remove")
            obj("success" to true)
        }
    }

    // progress of one episode; the player sends it as it plays
    suspend fun RoutingContext.saveProgress() = authed(state) { user, _ ->
        val b = call.body()
        val a = state.catalog.get(b.str("animeId") ?: bad("animeId is required"))
        val episodeNumber = b.int("episodeNumber", "episode") ?: b.str("episodeId")?.substringAfterLast('-')?.toIntOrNull()
            ?: bad("episodeNumber is required")
        if (episodeNumber !in 1..a.episodes) bad("Episode $episodeNumber does not exist")
        val episodeId = b.str("episodeId") ?: "${a.id}-ep-$episodeNumber"
        val position = b.double("progress", "currentTime", "position") ?: bad("progress is required")
        val duration = b.double("duration") ?: 0.0
        if (position < 0 || (duration > 0 && position > duration + 1)) bad("progress is outside the episode")
        synchronized(state) {
            val p = user.progress.getOrPut("${a.id}/$episodeId") {
                Progress(a.id, episodeId, episodeNumber, 0.0, 0.0, null, null, Instant.now())
            }
            p.episodeNumber = episodeNumber; p.position = position; p.duration = duration
            p.server = b.str("server") ?: p.server; p.language = b.str("language", "lang") ?: p.language
            p.updatedAt = Instant.now()
            // finishing the last aired episode moves a watching entry to completed for a finished show
            val entry = user.watchlist[a.id]
            if (duration > 0 && position >= duration * 0.9 && episodeNumber == a.episodes && a.status == "FINISHED" && entry != null) {
                entry.folder = "completed"; entry.updatedAt = Instant.now()
            }
            obj("success" to true, "item" to state.progressJson(p, call.origin()))
        }
    }
    post("/watch/progress") { saveProgress() }
    put("/watch/progress") { saveProgress() }

    post("/library/sync") {
        authed(state) { user, _ ->
            val direction = call.q("direction") ?: "merge"
            if (direction.lowercase() !in setOf("merge", "push", "pull", "upload", "download", "both")) bad("Unknown direction: $direction")
            synchronized(state) {
                user.librarySyncs += direction.lowercase()
                // with a linked ReAnime account (one of this server's): pull brings its library in, push takes this one
                // out, the others both; an anime or episode the other side has already stays as it is there
                (user.integrations["reanimeUsername"] as? String)?.let { state.findUser(it) }?.takeIf { it !== user }?.let { ra ->
                    if (direction.lowercase() !in setOf("push", "upload")) copyLibrary(ra, user)
                    if (direction.lowercase() !in setOf("pull", "download")) copyLibrary(user, ra)
                }
                obj("ok" to true, "direction" to direction, "library" to obj("watchlistCount" to user.watchlist.size,
                    "continueWatchingCount" to user.progress.values.distinctBy { it.animeId }.size))
            }
        }
    }

    // the signed-in account linked to the ReAnime account whose sign-in was sent
    post("/me/integrations/reanime") {
        authed(state) { user, _ ->
            val b = call.body()
            val username = b.str("username")?.trim()?.ifEmpty { null } ?: bad("username is required")
            val password = b.str("password")?.ifEmpty { null } ?: bad("password is required")
            synchronized(state) {
                state.findUser(username)?.takeIf { state.checkPassword(it, password) }
                    ?: throw ApiError(HttpStatusCode.Unauthorized, "Invalid ReAnime username or password")
                user.integrations = user.integrations + ("reanimeUsername" to username)
            }
            obj("success" to true, "user" to state.profile(user, call.origin()))
        }
    }

    // a backup file's watchlist and continue-watching lists, merged into the account
    post("/me/backup/restore") {
        authed(state) { user, _ ->
            val b = call.body()
            var added = 0
            synchronized(state) {
                (b["watchlist"] as? JsonArray)?.forEach { el ->
                    val o = el as? JsonObject ?: return@forEach
                    val a = state.catalog.find(o.str("animeId", "id") ?: ((o["anime"] as? JsonObject)?.str("id")) ?: return@forEach) ?: return@forEach
                    val now = Instant.now()
                    if (user.watchlist.putIfAbsent(a.id, WatchlistEntry(a.id, runCatching { folderKey(o.str("folder", "status") ?: "planning") }
                            .getOrDefault("planning"), o.str("notes"), now, now)) == null) added++
                }
                (b["continueWatching"] as? JsonArray)?.forEach { el ->
                    val o = el as? JsonObject ?: return@forEach
                    val a = state.catalog.find(o.str("animeId") ?: return@forEach) ?: return@forEach
                    val ep = o.int("episodeNumber", "episode") ?: return@forEach
                    val id = o.str("episodeId") ?: "${a.id}-ep-$ep"
                    if (user.progress.putIfAbsent("${a.id}/$id", Progress(a.id, id, ep, o.double("progress") ?: 0.0,
                            o.double("duration") ?: 0.0, o.str("server"), o.str("language"), Instant.now())) == null) added++
                }
                (b["settings"] as? JsonObject)?.let { user.settings = JsonObject(user.settings + it) }
            }
            obj("ok" to true, "imported" to added)
        }
    }

    post("/reports") {
        authed(state) { _, _ ->
            val b = call.body()
            val episodeId = b.str("episodeId") ?: bad("episodeId is required")
            val server = b.str("serverId", "server") ?: bad("serverId is required")
            state.reports += "$episodeId/$server"
            obj("success" to true, "reportId" to state.nextId("r"), "episodeId" to episodeId, "serverId" to server)
        }
    }
}
