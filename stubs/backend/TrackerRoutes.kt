// Backend stand-in: the trackers AniList (graphql.anilist.co, anilist.co/api/v2/oauth) and MyAnimeList
// (api.myanimelist.net/v2, myanimelist.net/v1/oauth2): accounts made by their authorize pages, each with its anime list;
// LunarAnime (lunaranime.example/api/user): an account's watchlist of anime slugs.
package backend

import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receiveParameters
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.get
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import kotlinx.serialization.json.JsonObject

/** One tracker account: [kind] "anilist" or "mal"; its list by the tracker's media id. */
class TrackerAccount(val kind: String, val id: Int, val name: String) {
    val entries = LinkedHashMap<Int, TrackerListEntry>()
    /** A LunarAnime account's watchlist: anime slug to title. */
    val slugs = LinkedHashMap<String, String?>()
}

class TrackerListEntry(var status: String, var progress: Int, var score: Double)

/** The tracker accounts by access token. */
class Trackers {
    val byToken = LinkedHashMap<String, TrackerAccount>()
}

internal fun Route.trackerRoutes(state: State) {
    // The authorize pages sign the user in at once and send the browser back to the app with a new token
    // (implicit grant), as the app's deep links take it: anisurge://anilist?access_token=... / anisurge://mal?...
    suspend fun RoutingContext.authorize(kind: String) {
        val token = synchronized(state) {
            val token = state.randomToken()
            val id = state.trackers.byToken.size + 1
            state.trackers.byToken[token] = TrackerAccount(kind, id, call.q("user") ?: "$kind-user-$id")
            token
        }
        // AniList's authorize page makes the user sign in and approve, then puts the token in the
        // URL fragment of the client's registered redirect URI, and MyAnimeList hands out only an
        // authorization code (PKCE) to be exchanged. This stub skips sign-in, reads no client_id
        // or redirect_uri, and puts the token in the query.
        call.response.header("Location", "anisurge://$kind?access_token=$token")
        call.respond(HttpStatusCode.Found)
    }
    get("/api/v2/oauth/authorize") { authorize("anilist") }
    get("/v1/oauth2/authorize") { authorize("mal") }
    get("/api/oauth/authorize") { authorize("lunar") }

    // AniList GraphQL: the Viewer, a user's MediaListCollection and SaveMediaListEntry, told apart by the query text.
    post("/") {
        val account = synchronized(state) { call.bearer()?.let { state.trackers.byToken[it] } }?.takeIf { it.kind == "anilist" }
        if (account == null) {
            call.ok(obj("data" to null, "errors" to listOf(obj("message" to "Invalid token", "status" to 401))), HttpStatusCode.Unauthorized)
            return@post
        }
        val b = call.body()
        val query = b.str("query").orEmpty()
        val vars = b["variables"] as? JsonObject ?: JsonObject(emptyMap())
        synchronized(state) {
            when {
                "SaveMediaListEntry" in query -> {
                    val mediaId = vars.int("mediaId")
                    val anime = state.catalog.anime.firstOrNull { it.anilistId == mediaId }
                    if (mediaId == null || anime == null) {
                        return@synchronized obj("data" to obj("SaveMediaListEntry" to null),
                            "errors" to listOf(obj("message" to "Not Found.", "status" to 404))) to HttpStatusCode.NotFound
                    }
                    val e = account.entries.getOrPut(mediaId) { TrackerListEntry("PLANNING", 0, 0.0) }
                    vars.str("status")?.let { e.status = it }
                    vars.int("progress")?.let { e.progress = it }
                    vars.double("score")?.let { e.score = it }
                    obj("data" to obj("SaveMediaListEntry" to obj("id" to mediaId, "mediaId" to mediaId, "status" to e.status,
                        "progress" to e.progress))) to HttpStatusCode.OK
                }
                "MediaListCollection" in query -> {
                    // Only userId picks the owner here: userName, which AniList also accepts, is
                    // never read.
                    val owner = state.trackers.byToken.values.firstOrNull { it.kind == "anilist" && it.id == vars.int("userId") } ?: account
                    val entries = owner.entries.map { (mediaId, e) ->
                        val anime = state.catalog.anime.firstOrNull { it.anilistId == mediaId }
                        obj("mediaId" to mediaId, "status" to e.status, "progress" to e.progress, "score" to e.score,
                            "media" to obj("id" to mediaId, "idMal" to anime?.malId,
                                "title" to obj("romaji" to anime?.title?.str("romaji"), "english" to anime?.english)))
                    }
                    // AniList splits a collection into one list per status, plus custom lists,
                    // while this stub puts every entry in a single list named "All".
                    obj("data" to obj("MediaListCollection" to obj("lists" to listOf(obj("name" to "All", "entries" to entries))))) to
                        HttpStatusCode.OK
                }
                "Viewer" in query -> obj("data" to obj("Viewer" to obj("id" to account.id, "name" to account.name))) to HttpStatusCode.OK
                else -> obj("data" to null, "errors" to listOf(obj("message" to "Unknown query", "status" to 400))) to HttpStatusCode.BadRequest
            }
        }.let { (body, status) -> call.ok(body, status) }
    }

    // MyAnimeList API v2
    fun RoutingContext.malAccount(): TrackerAccount? =
        synchronized(state) { call.bearer()?.let { state.trackers.byToken[it] } }?.takeIf { it.kind == "mal" }

    suspend fun RoutingContext.refuse() = call.ok(obj("error" to "invalid_token", "message" to "The access token is invalid"),
        HttpStatusCode.Unauthorized)

    get("/v2/users/@me") {
        val account = malAccount() ?: return@get refuse()
        call.ok(obj("id" to account.id, "name" to account.name))
    }
    get("/v2/users/@me/animelist") {
        val account = malAccount() ?: return@get refuse()
        // by pages, as MyAnimeList: limit (100 unless given, 1000 at most) from offset; paging.next while entries are left
        val limit = (call.qInt("limit") ?: 100).coerceIn(1, 1000)
        val offset = (call.qInt("offset") ?: 0).coerceAtLeast(0)
        val (data, total) = synchronized(state) {
            account.entries.entries.drop(offset).take(limit).map { (malId, e) ->
                val anime = state.catalog.anime.firstOrNull { it.malId == malId }
                obj("node" to obj("id" to malId, "title" to anime?.english),
                    "list_status" to obj("status" to e.status, "num_episodes_watched" to e.progress, "score" to e.score))
            } to account.entries.size
        }
        val next = (offset + data.size).takeIf { it < total }?.let { "${call.origin()}/v2/users/@me/animelist?fields=list_status&limit=$limit&offset=$it" }
        call.ok(obj("data" to data, "paging" to if (next != null) obj("next" to next) else obj()))
    }
    suspend fun RoutingContext.saveMalStatus() {
        val account = malAccount() ?: return refuse()
        val malId = call.parameters["id"]?.toIntOrNull()
        val form = call.receiveParameters()
        val result = synchronized(state) {
            if (state.catalog.anime.none { it.malId == malId }) return@synchronized null
            val e = account.entries.getOrPut(malId!!) { TrackerListEntry("plan_to_watch", 0, 0.0) }
            // MyAnimeList accepts only its own status values and a whole-number score from 0 to
            // 10, while this stub stores any status string and any number that parses.
            form["status"]?.let { e.status = it }
            form["num_watched_episodes"]?.toIntOrNull()?.let { e.progress = it }
            form["score"]?.toDoubleOrNull()?.let { e.score = it }
            obj("status" to e.status, "num_episodes_watched" to e.progress, "score" to e.score)
        }
        if (result == null) call.ok(obj("error" to "not_found", "message" to "Anime not found"), HttpStatusCode.NotFound)
        else call.ok(result)
    }
    patch("/v2/anime/{id}/my_list_status") { saveMalStatus() }
    put("/v2/anime/{id}/my_list_status") { saveMalStatus() }

    // LunarAnime: the user, their watchlist and adding to it
    fun RoutingContext.lunarAccount(): TrackerAccount? =
        synchronized(state) { call.bearer()?.let { state.trackers.byToken[it] } }?.takeIf { it.kind == "lunar" }

    get("/api/user/me") {
        val account = lunarAccount() ?: return@get refuse()
        call.ok(obj("user" to obj("id" to account.id.toString(), "username" to account.name)))
    }
    get("/api/user/watchlist") {
        val account = lunarAccount() ?: return@get refuse()
        call.ok(synchronized(state) { obj("anime" to account.slugs.map { (slug, title) -> obj("slug" to slug, "title" to title) }, "manga" to emptyList<Any>()) })
    }
    post("/api/user/watchlist") {
        val account = lunarAccount() ?: return@post refuse()
        val b = call.body()
        val slug = b.str("slug") ?: bad("slug is required")
        synchronized(state) { account.slugs[slug] = b.str("title") }
        call.ok(obj("success" to true, "slug" to slug))
    }
}
