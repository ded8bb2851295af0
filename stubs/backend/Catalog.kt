// Backend stand-in: the catalog (catalog.json) and the catalog API routes (home rows, search, schedule,
// latest aired, top, recommendations, details, episodes, servers, stream sources).
package backend

import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

/**
 * Loads a JSON catalog of anime from a classpath resource, or from a file when the resource is
 * missing, and serves it through Ktor GET routes: home rows, search, schedule, latest aired, top
 * lists, recommendations, themes, details, episodes, servers and stream sources. Episode air dates
 * are derived from firstAired plus seven days per episode. airedCount and nextEpisode compare
 * those dates with the current time, so most lists are recomputed from the clock on each request
 * rather than read from stored state. List responses are built by extending each anime's raw JSON
 * through item. Episode routes check the episode number through airedEpisode before building
 * stream data. Per-user fields in the details and watch routes are read while holding the State
 * lock.
 */
class Anime(val raw: JsonObject, val index: Int) {
    val id = raw.str("id")!!
    val anilistId = raw.int("anilistId")!!
    val malId = raw.int("malId")!!
    val title = raw["title"]!!.jsonObject
    val english = title.str("english")!!
    val titles = title.values.mapNotNull { (it as? JsonPrimitive)?.content }
    val format = raw.str("format")!!
    val status = raw.str("status")!!
    val genres = raw["genres"]!!.jsonArray.map { it.jsonPrimitive.content }
    val season = raw.str("season")!!
    val year = raw.int("year")!!
    val country = raw.str("country")!!
    val score = raw.int("score")!!
    val malScore = raw.double("malScore")!!
    val episodes = raw.int("episodes")!!
    val duration = raw.int("duration")!!
    val firstAired: Instant = Instant.parse(raw.str("firstAired"))
    val hasDub = raw.bool("hasDub") == true

    fun airDate(episode: Int): Instant = firstAired.plus(Duration.ofDays(7L * (episode - 1)))

    /** Episodes aired by [now]: all of a finished show, those past their air time otherwise. */
    fun airedCount(now: Instant = Instant.now()): Int = when (status) {
        "FINISHED" -> episodes
        "NOT_YET_RELEASED" -> 0
        else -> (1..episodes).count { !airDate(it).isAfter(now) }
    }

    fun nextEpisode(now: Instant = Instant.now()): Int? =
        if (status == "FINISHED") null else (1..episodes).firstOrNull { airDate(it).isAfter(now) }
}

class Catalog(val data: JsonObject) {
    val anime = data["anime"]!!.jsonArray.mapIndexed { i, it -> Anime(it.jsonObject, i) }
    val servers = data["servers"]!!.jsonArray.map { it.jsonObject }

    fun find(id: String): Anime? = anime.firstOrNull {
        it.id == id || it.anilistId.toString() == id || it.malId.toString() == id
    }

    fun get(id: String): Anime = find(id) ?: notFound("Anime not found: $id")

    fun list(key: String): List<JsonObject> = data[key]!!.jsonArray.map { it.jsonObject }

    companion object {
        fun load(): Catalog {
            val text = Catalog::class.java.getResourceAsStream("/backend/catalog.json")?.bufferedReader()?.readText()
                ?: java.io.File("stubs/backend/catalog.json").readText()
            return Catalog(json.parseToJsonElement(text).jsonObject)
        }
    }
}

/** An anime as the list endpoints give it. */
internal fun Anime.item(origin: String, now: Instant = Instant.now()): JsonObject {
    val aired = airedCount(now)
    val next = nextEpisode(now)
    return JsonObject(raw + obj(
        "activeSlug" to id, "slug" to id, "displayTitle" to english,
        "imageUrl" to "$origin/img/poster/$id.png", "poster" to "$origin/img/poster/$id.png",
        "bannerUrl" to "$origin/img/banner/$id.png", "coverImage" to cover(origin),
        "type" to format, "seasonYear" to year, "epCount" to episodes, "totalEpisodes" to episodes, "currentEpisode" to aired,
        "subbed" to aired, "dubbed" to if (hasDub) aired else 0,
        "nextAiringEpisode" to next?.let { obj("episode" to it, "airingAt" to airDate(it).epochSecond) },
    ))
}

internal fun Anime.cover(origin: String) = obj("extraLarge" to "$origin/img/poster/$id.png", "large" to "$origin/img/poster/$id.png",
    "medium" to "$origin/img/poster/$id.png", "color" to null)

internal fun pageOf(items: List<JsonObject>, limit: Int, offset: Int) =
    items.drop(offset.coerceAtLeast(0)).take(limit.coerceIn(1, 100))

internal fun Route.catalogRoutes(state: State) {
    val catalog = state.catalog

    get("/api/v1/home") {
        call.guard {
            val origin = call.origin()
            val now = Instant.now()
            val airing = catalog.anime.filter { it.status == "RELEASING" && it.airedCount(now) > 0 }
            val latest = latestAired(catalog, now, null).map { it.second }.distinctBy { it.id }
            call.ok(obj(
                "spotlight" to airing.sortedByDescending { it.score }.take(5).map { it.item(origin, now) },
                "trending" to airing.sortedByDescending { it.airDate(it.airedCount(now)) }.map { it.item(origin, now) },
                "recent" to latest.take(10).map { it.item(origin, now) },
                // The rows HomeData reads: latest aired, the newest shows on the site, upcoming ones.
                "latestAired" to latest.take(20).map { it.item(origin, now) },
                "newOnSite" to airing.sortedByDescending { it.firstAired }.take(20).map { it.item(origin, now) },
                "upcoming" to catalog.anime.filter { it.status == "NOT_YET_RELEASED" }.map { it.item(origin, now) },
                // HomeData reads "home" as a list of anime (its only reader): the top rated.
                "home" to catalog.anime.filter { it.score > 0 }.sortedByDescending { it.score }.take(10).map { it.item(origin, now) },
            ))
        }
    }

    get("/api/v1/search") {
        call.guard {
            val limit = call.qInt("limit") ?: 20
            val offset = call.qInt("offset") ?: 0
            val p = call.request.queryParameters
            fun values(vararg names: String) = names.flatMap { p.getAll(it).orEmpty() }.flatMap { it.split(',') }
                .map { it.trim() }.filter { it.isNotEmpty() }
            val query = call.q("q")?.trim()?.lowercase()
            val formats = values("format", "formats").map { it.uppercase() }
            val statuses = values("status", "statuses").map { it.uppercase() }
            val genres = values("genre", "genres").map { it.lowercase() }
            val seasons = values("season").map { it.uppercase() }
            val years = values("year").map { it.toIntOrNull() ?: bad("year must be a number") }
            val countries = values("country").map { it.uppercase() }
            fun match(a: Anime): Int {
                if (query.isNullOrEmpty()) return 1
                val t = a.titles.map { it.lowercase() }
                return when {
                    t.any { it == query } -> 3
                    t.any { it.startsWith(query) } -> 2
                    t.any { it.contains(query) } || query.split(' ').filter { it.isNotBlank() }
                        .all { w -> t.any { it.contains(w) } } -> 1
                    else -> 0
                }
            }
            var hits = catalog.anime.map { it to match(it) }.filter { (a, m) ->
                m > 0 && (formats.isEmpty() || a.format in formats) && (statuses.isEmpty() || a.status in statuses) &&
                    genres.all { g -> a.genres.any { it.equals(g, true) } } && (seasons.isEmpty() || a.season in seasons) &&
                    (years.isEmpty() || a.year in years) && (countries.isEmpty() || a.country in countries)
            }
            hits = when (call.q("sort")?.uppercase()?.replace('-', '_')) {
                null, "RELEVANCE", "SEARCH_MATCH" -> hits.sortedWith(compareByDescending<Pair<Anime, Int>> { it.second }.thenByDescending { it.first.score })
                "SCORE", "SCORE_DESC", "RATING", "POPULARITY", "POPULARITY_DESC", "TRENDING_DESC" -> hits.sortedByDescending { it.first.score }
                "SCORE_ASC" -> hits.sortedBy { it.first.score }
                "TITLE", "TITLE_ASC", "TITLE_ROMAJI", "TITLE_ENGLISH" -> hits.sortedBy { it.first.english.lowercase() }
                "TITLE_DESC" -> hits.sortedByDescending { it.first.english.lowercase() }
                "NEWEST", "YEAR", "YEAR_DESC", "START_DATE_DESC", "LATEST" -> hits.sortedByDescending { it.first.firstAired }
                "OLDEST", "YEAR_ASC", "START_DATE" -> hits.sortedBy { it.first.firstAired }
                else -> bad("Unknown sort: ${call.q("sort")}")
            }
            val origin = call.origin()
            val all = hits.map { it.first.item(origin) }
            val page = pageOf(all, limit, offset)
            call.ok(obj("results" to page, "total" to all.size, "limit" to limit, "offset" to offset,
                "hasMore" to (offset + page.size < all.size)))
        }
    }

    get("/api/v1/home/latest-aired") {
        call.guard {
            val limit = (call.qInt("limit") ?: 20).coerceIn(1, 100)
            val start = call.q("cursor")?.let { it.toIntOrNull() ?: bad("Invalid cursor") } ?: 0
            val lang = call.q("lang")?.lowercase()
            if (lang != null && lang !in setOf("sub", "dub", "all")) bad("lang must be sub, dub or all")
            val origin = call.origin()
            val all = latestAired(catalog, Instant.now(), lang)
            val page = all.drop(start).take(limit)
            val next = start + page.size
            call.ok(obj(
                "latestAired" to page.map { (ep, a) ->
                    JsonObject(a.item(origin) + obj("episodeNumber" to ep, "episode" to ep, "airedAt" to a.airDate(ep).toString(),
                        "lang" to (lang ?: "sub"), "episodeId" to "${a.id}-ep-$ep"))
                },
                "nextCursor" to if (next < all.size) next.toString() else null, "hasMore" to (next < all.size),
            ))
        }
    }

    get("/api/v1/schedule") {
        call.guard {
            val zone = runCatching { ZoneId.of(call.q("tz") ?: "UTC") }.getOrElse { bad("Unknown time zone: ${call.q("tz")}") }
            val origin = call.origin()
            val today = LocalDate.now(zone)
            val days = (0L until 7L).map { d ->
                val date = today.plusDays(d)
                val entries = catalog.anime.flatMap { a ->
                    (1..a.episodes).filter { a.status != "FINISHED" && a.airDate(it).atZone(zone).toLocalDate() == date }.map { ep -> a to ep }
                }.sortedBy { it.first.airDate(it.second) }
                obj(
                    "date" to date.toString(),
                    "dayName" to date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                    "isToday" to (d == 0L),
                    "anime" to entries.map { (a, ep) ->
                        val at = a.airDate(ep)
                        JsonObject(a.item(origin) + obj("episodeNumber" to ep, "episode" to ep, "airingAt" to at.epochSecond,
                            "airingTime" to at.atZone(zone).toLocalTime().toString(), "aired" to !at.isAfter(Instant.now())))
                    },
                )
            }
            call.ok(obj("timezone" to zone.id, "schedule" to days))
        }
    }

    get("/api/v1/top/anime") {
        call.guard {
            val period = call.q("period") ?: "all"
            val limit = (call.qInt("limit") ?: 10).coerceIn(1, 100)
            val now = Instant.now()
            val window = when (period.lowercase()) {
                "day", "daily" -> Duration.ofDays(1); "week", "weekly" -> Duration.ofDays(7)
                "month", "monthly" -> Duration.ofDays(30); "all", "alltime", "all_time" -> null
                else -> bad("period must be day, week, month or all")
            }
            val origin = call.origin()
            val picked = catalog.anime.filter { a ->
                a.score > 0 && (window == null || (1..a.airedCount(now)).any { !a.airDate(it).isBefore(now.minus(window)) })
            }.sortedByDescending { it.score }.take(limit)
            call.ok(obj("period" to period, "data" to picked.mapIndexed { i, a -> JsonObject(a.item(origin) + obj("rank" to i + 1)) }))
        }
    }

    get("/api/v1/anime/{id}/recommendations") {
        call.guard {
            val a = catalog.get(call.parameters["id"]!!)
            val origin = call.origin()
            val recs = catalog.anime.filter { it !== a }.map { b ->
                val shared = b.genres.count { it in a.genres }
                b to shared.toDouble() / (a.genres + b.genres).toSet().size
            }.filter { it.second > 0 }.sortedWith(compareByDescending<Pair<Anime, Double>> { it.second }.thenByDescending { it.first.score })
            call.ok(obj("recommendations" to recs.map { JsonObject(it.first.item(origin) + obj("similarity" to it.second)) }))
        }
    }

    // The openings and endings of an anime (by id or AniList id): one OP and one ED, named after the show.
    get("/api/v1/anime/{id}/themes") {
        call.guard {
            val a = catalog.get(call.parameters["id"]!!)
            val origin = call.origin()
            call.ok(obj("anilistId" to a.anilistId, "animeTitle" to a.english, "themes" to listOf("OP", "ED").mapIndexed { i, type ->
                obj("id" to a.index * 10 + i + 1, "type" to type, "sequence" to 1, "songTitle" to "${a.english} ${if (type == "OP") "Opening" else "Ending"}",
                    "artists" to listOf("${a.english} Band"), "videoUrl" to "$origin/themes/${a.id}-${type}1.webm")
            }))
        }
    }

    get("/api/v1/anime/{id}") {
        call.guard {
            val a = catalog.get(call.parameters["id"]!!)
            val origin = call.origin()
            val details = synchronized(state) {
                val user = state.optionalUser(call)
                val entry = user?.watchlist?.get(a.id)
                val last = user?.progress?.values?.filter { it.animeId == a.id }?.maxByOrNull { it.updatedAt }
                val start = a.firstAired.atZone(ZoneId.of("UTC")).toLocalDate()
                obj(
                    "id" to a.id, "animeId" to a.id, "slug" to a.id, "title" to a.title, "synonyms" to a.titles.distinct(),
                    "description" to a.raw.str("description"), "coverImage" to a.cover(origin), "imageUrl" to "$origin/img/poster/${a.id}.png",
                    "bannerImage" to "$origin/img/banner/${a.id}.png", "format" to a.format, "status" to a.status, "season" to a.season,
                    "seasonYear" to a.year, "year" to a.year, "startDate" to obj("year" to start.year, "month" to start.monthValue, "day" to start.dayOfMonth),
                    "epCount" to a.episodes, "duration" to a.duration, "score" to a.score, "malScore" to a.malScore, "genres" to a.genres,
                    "tags" to a.raw["tags"]?.jsonArray?.map { obj("name" to it) }, "studios" to a.raw["studios"]?.jsonArray?.map { obj("name" to it) }, "trailer" to null, "anilistId" to a.anilistId, "malId" to a.malId,
                    "country" to a.country, "hasDub" to a.hasDub, "airedEpisodes" to a.airedCount(),
                    "nextAiringEpisode" to a.nextEpisode()?.let { obj("episode" to it, "airingAt" to a.airDate(it).epochSecond) },
                    "folder" to entry?.folder, "watchlist" to entry?.let { state.entryJson(it, origin, user) },
                    "watchProgress" to last?.let { obj("episode" to it.episodeNumber, "currentTime" to it.position, "duration" to it.duration) },
                    "episodes" to (1..a.airedCount()).map { episodeItem(a, it, origin) }, "relations" to (a.raw["relations"] ?: JsonArray(emptyList())),
                )
            }
            call.ok(details)
        }
    }

    get("/api/v1/anime/{id}/episodes") {
        call.guard {
            val a = catalog.get(call.parameters["id"]!!)
            val limit = (call.qInt("limit") ?: 100).coerceIn(1, 500)
            val offset = call.qInt("offset") ?: ((call.qInt("page") ?: 1) - 1).coerceAtLeast(0) * limit
            val origin = call.origin()
            val aired = a.airedCount()
            val all = (1..aired).map { ep -> episodeItem(a, ep, origin) }
            call.ok(obj("data" to pageOf(all, limit, offset), "total" to all.size, "limit" to limit, "offset" to offset,
                "source" to "stand-in", "totalPages" to (all.size + limit - 1) / limit))
        }
    }

    get("/api/v1/anime/{id}/episodes/{ep}/servers") {
        call.guard {
            val (a, ep) = airedEpisode(catalog, call.parameters["id"]!!, call.parameters["ep"]!!)
            call.ok(obj("animeId" to a.id, "episode" to ep, "servers" to catalog.servers.mapIndexed { i, s ->
                JsonObject(s + obj("displayName" to s.str("name"), "active" to (i == 0), "supportsDub" to a.hasDub,
                    "platforms" to JsonArray(emptyList()), "languages" to if (a.hasDub) listOf("sub", "dub") else listOf("sub")))
            }))
        }
    }

    get("/api/v1/anime/{id}/episodes/{ep}/sources") {
        call.guard {
            val (a, ep) = airedEpisode(catalog, call.parameters["id"]!!, call.parameters["ep"]!!)
            val lang = call.q("lang") ?: call.q("language") ?: "sub"
            val server = call.q("server") ?: catalog.servers.first().str("id")!!
            if (catalog.servers.none { it.str("id") == server }) notFound("Unknown server: $server")
            state.streamRequests += "$server/$lang"
            call.ok(streamData(a, ep, lang, server, call.origin()))
        }
    }

    get("/api/v1/anime/{id}/episodes/{ep}/batch") {
        call.guard {
            val (a, ep) = airedEpisode(catalog, call.parameters["id"]!!, call.parameters["ep"]!!)
            val origin = call.origin()
            val server = catalog.servers.first().str("id")!!
            call.ok(obj("sub" to streamData(a, ep, "sub", server, origin),
                "dub" to if (a.hasDub) streamData(a, ep, "dub", server, origin) else null))
        }
    }

    get("/api/v1/anime/{id}/watch") {
        call.guard {
            val a = catalog.get(call.parameters["id"]!!)
            val origin = call.origin()
            val folder = synchronized(state) { state.optionalUser(call)?.watchlist?.get(a.id)?.folder }
            call.ok(obj("id" to a.id, "anime" to a.item(origin), "anilistId" to a.anilistId, "malId" to a.malId, "folder" to folder,
                "coverImage" to a.cover(origin),
                "episodes" to (1..a.airedCount()).map { episodeItem(a, it, origin) },
                "servers" to catalog.servers))
        }
    }
}

internal fun episodeItem(a: Anime, ep: Int, origin: String) = obj(
    "id" to "${a.id}-ep-$ep", "episodeId" to "${a.id}-ep-$ep", "number" to ep, "title" to "Episode $ep", "titles" to listOf("Episode $ep"),
    "airDate" to a.airDate(ep).toString(), "isFiller" to false, "hasDub" to a.hasDub,
    "imageUrl" to "$origin/img/thumb/${a.id}-$ep.png", "duration" to a.duration * 60,
)

internal fun airedEpisode(catalog: Catalog, id: String, ep: String): Pair<Anime, Int> {
    val a = catalog.get(id)
    val n = ep.substringAfterLast("-ep-").substringAfterLast('-').toIntOrNull() ?: bad("Invalid episode: $ep")
    if (n < 1 || n > a.airedCount()) notFound("Episode $n of ${a.id} has not aired")
    return a to n
}

/** Stream sources of one episode: the stand-in's own small video and a WebVTT subtitle. */
internal fun streamData(a: Anime, ep: Int, lang: String, server: String, origin: String): JsonObject {
    if (lang !in setOf("sub", "dub")) bad("lang must be sub or dub")
    if (lang == "dub" && !a.hasDub) notFound("${a.id} has no dub")
    val url = "$origin/media/${a.id}/$ep/$lang/video.mp4"
    val vtt = "$origin/media/${a.id}/$ep/subs/en.vtt"
    val subs = lang == "sub"
    val headerMap = obj("Referer" to "$origin/", "User-Agent" to "stand-in")
    val introEnd = minOf(85.0, a.duration * 60.0 / 4)
    return obj(
        "providerId" to server, "episodeId" to "${a.id}-ep-$ep", "server" to server, "lang" to lang,
        "streams" to listOf(obj("url" to url, "quality" to "auto", "headers" to obj("referer" to "$origin/", "userAgent" to "stand-in", "origin" to origin),
            "subtitles" to if (subs) listOf(obj("url" to vtt, "lang" to "English")) else emptyList())),
        "sources" to listOf(obj("url" to url, "quality" to "auto", "headers" to headerMap)),
        "subtitles" to if (subs) listOf(obj("label" to "English", "url" to vtt, "format" to "vtt", "title" to "English", "lang" to "en", "is_default" to true)) else emptyList(),
        "headers" to headerMap, "qualities" to listOf("auto"),
        "intro" to obj("start" to 0.0, "end" to introEnd), "outro" to obj("start" to a.duration * 60.0 - 90, "end" to a.duration * 60.0),
    )
}

/** Aired episodes, newest first: (episode number, anime); lang "dub" keeps shows with a dub. */
internal fun latestAired(catalog: Catalog, now: Instant, lang: String?): List<Pair<Int, Anime>> =
    catalog.anime.filter { lang != "dub" || it.hasDub }.flatMap { a -> (1..a.airedCount(now)).map { it to a } }
        .sortedByDescending { (ep, a) -> a.airDate(ep) }
