// Backend stand-in: files and the small outside hosts (placeholder images, a short video made at run time
// with jcodec, subtitles, uploads, ani.zip mappings, AniSkip skip times, the SyvoDex embed/getSources pair, analytics ping,
// extension repository and packs, app update info).
package backend

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondBytesWriter
import io.ktor.utils.io.writeFully
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonObject
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

private val videoCache = ConcurrentHashMap<String, ByteArray>()
private val imageCache = ConcurrentHashMap<String, ByteArray>()

/** A colour of its own for each name. */
private fun colorOf(name: String): Color = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.55f, 0.8f)

/** A plain placeholder PNG: the name's colour with a lighter band, sized by kind. */
internal fun placeholderPng(kind: String, name: String): ByteArray = imageCache.getOrPut("$kind/$name") {
    val (w, h) = when (kind) {
        "poster" -> 60 to 90; "banner" -> 160 to 60; "thumb" -> 96 to 54; else -> 64 to 64
    }
    val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
    val g = img.createGraphics()
    val c = colorOf(name)
    g.color = c; g.fillRect(0, 0, w, h)
    g.color = c.brighter(); g.fillRect(0, h * 2 / 3, w, h / 6)
    g.dispose()
    ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
}

/** Two seconds (or [seconds]) of 64x48 H.264 video in MP4 (a bar moving over the name's colour), made once per name and length. */
internal fun placeholderVideo(name: String, seconds: Int = 2): ByteArray = videoCache.getOrPut("$name/$seconds") {
    val file = File.createTempFile("standin-video", ".mp4")
    try {
        val encoder = SequenceEncoder.createSequenceEncoder(file, 10)
        val c = colorOf(name)
        val w = 64
        val h = 48
        for (frame in 0 until seconds * 10) {
            val pic = Picture.create(w, h, ColorSpace.RGB)
            val data = pic.getPlaneData(0)
            val bar = frame % 20 * w / 20
            for (y in 0 until h) for (x in 0 until w) {
                val i = (y * w + x) * 3
                val lit = x in bar until bar + 8
                data[i] = ((if (lit) 255 else c.red) - 128).toByte()
                data[i + 1] = ((if (lit) 255 else c.green) - 128).toByte()
                data[i + 2] = ((if (lit) 255 else c.blue) - 128).toByte()
            }
            encoder.encodeNativeFrame(pic)
        }
        encoder.finish()
        file.readBytes()
    } finally {
        file.delete()
    }
}

internal fun Route.mediaRoutes(state: State) {
    val catalog = state.catalog

    get("/img/{kind}/{name}") {
        val name = call.parameters["name"]!!.substringBeforeLast('.')
        call.respondBytes(placeholderPng(call.parameters["kind"]!!, name), ContentType.Image.PNG)
    }

    get("/media/{anime}/{ep}/{lang}/video.mp4") {
        call.guard {
            val (a, ep) = airedEpisode(catalog, call.parameters["anime"]!!, call.parameters["ep"]!!)
            val lang = call.parameters["lang"]!!
            if (lang !in setOf("sub", "dub") || (lang == "dub" && !a.hasDub)) notFound("No $lang stream")
            val video = placeholderVideo("${a.id}-$ep-$lang", state.clipSeconds)
            val cut = state.mediaCutAfter
            // a Range from a byte on ("bytes=N-", a resumed download) is honoured as a CDN does: 206 with the rest, 416 past the end
            val from = call.request.headers["Range"]?.removePrefix("bytes=")?.substringBefore('-')?.toIntOrNull()
            if (from != null && from >= video.size) {
                call.response.headers.append("Content-Range", "bytes */${video.size}")
                call.respondBytes(ByteArray(0), ContentType.Video.MP4, HttpStatusCode.RequestedRangeNotSatisfiable)
            } else if (from != null && cut == null) {
                call.response.headers.append("Content-Range", "bytes $from-${video.size - 1}/${video.size}")
                call.respondBytes(video.copyOfRange(from, video.size), ContentType.Video.MP4, HttpStatusCode.PartialContent)
            } else if (cut == null || cut >= video.size) call.respondBytes(video, ContentType.Video.MP4)
            // the full length is announced and only part of it sent: the rest never comes (the client's read times out)
            else call.respondBytesWriter(ContentType.Video.MP4, contentLength = video.size.toLong()) { writeFully(video, 0, cut) }
        }
    }

    // The openings and endings the themes list names (Catalog's /anime/{id}/themes): the short placeholder video.
    get("/themes/{file}") {
        call.respondBytes(placeholderVideo("theme-" + call.parameters["file"]!!.substringBeforeLast('.')), ContentType.Video.MP4)
    }

    get("/media/{anime}/{ep}/subs/{file}") {
        call.guard {
            val (a, ep) = airedEpisode(catalog, call.parameters["anime"]!!, call.parameters["ep"]!!)
            val text = "WEBVTT\n\n00:00:00.000 --> 00:00:01.000\n${a.english}\n\n00:00:01.000 --> 00:00:02.000\nEpisode $ep\n"
            call.respondText(text, ContentType.parse("text/vtt"))
        }
    }

    get("/uploads/{id}") {
        val file = synchronized(state) { state.uploads[call.parameters["id"]!!] }
        if (file == null) call.fail(ApiError(HttpStatusCode.NotFound, "No such upload"))
        else call.respondBytes(file.second, ContentType.parse(file.first))
    }

    // api.ani.zip
    get("/mappings") {
        call.guard {
            val id = call.q("anilist_id") ?: bad("anilist_id is required")
            val a = catalog.anime.firstOrNull { it.anilistId.toString() == id } ?: notFound("No mapping for anilist_id $id")
            val origin = call.origin()
            call.ok(obj(
                "titles" to a.title, "episodeCount" to a.episodes,
                "episodes" to (1..a.airedCount()).associate { ep ->
                    ep.toString() to obj("episode" to ep.toString(), "image" to "$origin/img/thumb/${a.id}-$ep.png",
                        "title" to obj("en" to "Episode $ep"), "airdate" to a.airDate(ep).toString().take(10), "length" to a.duration)
                },
                "mappings" to obj("anilist_id" to a.anilistId, "mal_id" to a.malId),
            ))
        }
    }

    // api.aniskip.com: an aired catalog episode opens 90 s at 5% of the episodeLength sent and ends 30 s
    // before it; relation rules are the ones test code puts in State.skipRules
    get("/v2/skip-times/{mal}/{ep}") {
        val a = catalog.anime.firstOrNull { it.malId.toString() == call.parameters["mal"] }
        val ep = call.parameters["ep"]!!.toIntOrNull() ?: 0
        if (a == null || ep !in 1..a.airedCount()) return@get call.ok(obj("found" to false, "results" to emptyList<Any>()), HttpStatusCode.NotFound)
        val length = call.q("episodeLength")?.toDoubleOrNull() ?: (a.duration * 60.0)
        fun result(type: String, start: Double, end: Double) = obj("interval" to obj("startTime" to start, "endTime" to end),
            "skipType" to type, "skipId" to "${a.malId}-$ep-$type", "episodeLength" to length)
        // Any types query parameter is ignored here, so an aired episode always gets both an op
        // and an ed result; AniSkip itself returns only the skip types named in its types
        // parameter.
        call.ok(obj("found" to true, "results" to listOf(result("op", length * 0.05, length * 0.05 + 90), result("ed", length - 120, length - 30))))
    }
    get("/v2/relation-rules/{mal}") {
        val rules = synchronized(state) { state.skipRules[call.parameters["mal"]!!.toIntOrNull()] }.orEmpty()
        call.ok(obj("found" to rules.isNotEmpty(), "rules" to rules))
    }

    // syvodex.buzz: the embed page carries the player's data-id, getSources answers for it
    get("/stream/{kind}/{id}/{ep}/{lang}") {
        call.guard {
            val kind = call.parameters["kind"]!!
            val id = call.parameters["id"]!!
            val a = catalog.anime.firstOrNull { (kind == "ani" && it.anilistId.toString() == id) || (kind == "mal" && it.malId.toString() == id) }
                ?: notFound("Unknown $kind id $id")
            val (_, ep) = airedEpisode(catalog, a.id, call.parameters["ep"]!!)
            val lang = call.parameters["lang"]!!
            if (lang !in setOf("sub", "dub") || (lang == "dub" && !a.hasDub)) notFound("No $lang for this episode")
            val dataId = (a.index + 1) * 100_000 + ep * 10 + if (lang == "dub") 1 else 0
            call.respondText("<!DOCTYPE html><html><body><div id=\"megaplay-player\" class=\"player\" data-id=\"$dataId\"></div></body></html>",
                ContentType.Text.Html)
        }
    }

    get("/stream/getSources") {
        call.guard {
            val dataId = call.q("id")?.toIntOrNull() ?: bad("id is required")
            val a = catalog.anime.getOrNull(dataId / 100_000 - 1) ?: notFound("Unknown id")
            val ep = dataId % 100_000 / 10
            val lang = if (dataId % 10 == 1) "dub" else "sub"
            val data = streamData(airedEpisode(catalog, a.id, ep.toString()).first, ep, lang, "syvodex", call.origin())
            val subs = data["subtitles"] as kotlinx.serialization.json.JsonArray
            call.ok(obj(
                "sources" to obj("file" to (data["sources"] as kotlinx.serialization.json.JsonArray).let { (it[0] as JsonObject).str("url") }),
                "tracks" to subs.map { s -> (s as JsonObject).let { obj("file" to it.str("url"), "label" to it.str("label"), "kind" to "captions", "default" to it.bool("is_default")) } },
                "intro" to data["intro"], "outro" to data["outro"], "server" to 1,
            ))
        }
    }

    // analytics.example: both body shapes the app has (deviceId/modelName/osVersion and installId/appVersion/os)
    post("/api/v1/app/ping") {
        call.guard {
            val b = call.body()
            val id = b.str("installId", "deviceId") ?: bad("installId is required")
            val platform = b.str("platform") ?: bad("platform is required")
            val count = synchronized(state) { state.installs.add(id); state.installs.size }
            call.ok(obj("ok" to true, "platform" to platform, "installs" to count))
        }
    }

    // extension repository (the default repo URL's path and a short one) and its packs
    val index: suspend io.ktor.server.routing.RoutingContext.() -> Unit = {
        val origin = call.origin()
        call.ok(obj(
            "schemaVersion" to 1, "name" to "Stand-in Extensions", "engine" to "ANISURGE", "homepage" to origin,
            "extensions" to catalog.list("extensions").map { e ->
                JsonObject(e + obj("iconUrl" to "$origin/img/icon/${e.str("id")}.png", "downloadUrl" to "$origin/extensions/${e.str("id")}.asx",
                    "minAppVersionCode" to 1))
            },
        ))
    }
    get("/extensions/index.json", index)
    get("/SampleOrg/extensions/main/index.json", index)
    get("/extensions/{file}") {
        call.guard {
            val id = call.parameters["file"]!!.removeSuffix(".asx")
            val e = catalog.list("extensions").firstOrNull { it.str("id") == id } ?: notFound("No extension $id")
            val origin = call.origin()
            call.ok(JsonObject(e + obj(
                "schemaVersion" to 1, "homepage" to origin,
                "pipeline" to obj("resolve" to listOf(
                    obj("step" to "http.get", "url" to "$origin/extensions/resolve?anilistId={{anilistId}}&episode={{episode}}&lang={{lang}}", "saveAs" to "raw"),
                    obj("step" to "json.parse", "from" to "raw", "saveAs" to "data"),
                    obj("step" to "json.get", "from" to "data", "path" to "file", "saveAs" to "file"),
                    obj("step" to "map.videos", "file" to "{{file}}", "quality" to "auto"),
                )),
            )))
        }
    }
    // a CloudStream-shaped repository: repo.json names its plugin list, which lists the catalog's extensions as plugins
    get("/cloudstream/repo.json") {
        call.ok(obj("name" to "Stand-in Plugins", "manifestVersion" to 1, "pluginLists" to listOf("${call.origin()}/cloudstream/plugins.json")))
    }
    get("/cloudstream/plugins.json") {
        val origin = call.origin()
        call.ok(catalog.list("extensions").map { e ->
            obj("name" to e.str("name"), "internalName" to e.str("id"), "url" to "$origin/cloudstream/${e.str("id")}.cs3",
                "version" to e.int("versionCode"), "language" to e.str("language"), "status" to 1, "apiVersion" to 1)
        })
    }
    // the script repository (Mangayomi-shaped index) and its scripts, the stand-in's origin filled in
    get("/SampleOrg/extensions/main/scripts/index.json") {
        val origin = call.origin()
        call.ok(catalog.list("scripts").map { s ->
            JsonObject(s.filterKeys { it != "code" } + obj("sourceCodeUrl" to "$origin/extensions/scripts/${s.str("id")}.js"))
        })
    }
    get("/extensions/scripts/{file}") {
        call.guard {
            val id = call.parameters["file"]!!.removeSuffix(".js")
            val s = catalog.list("scripts").firstOrNull { it.str("id") == id } ?: notFound("No script $id")
            val code = (s["code"] as kotlinx.serialization.json.JsonArray).joinToString("\n") { (it as kotlinx.serialization.json.JsonPrimitive).content }
            call.respondText(code.replace("{{origin}}", call.origin()), ContentType.parse("application/javascript"))
        }
    }
    get("/extensions/resolve") {
        call.guard {
            val anilist = call.q("anilistId") ?: bad("anilistId is required")
            val a = catalog.anime.firstOrNull { it.anilistId.toString() == anilist } ?: notFound("Unknown anilistId $anilist")
            val (_, ep) = airedEpisode(catalog, a.id, call.q("episode") ?: bad("episode is required"))
            val data = streamData(a, ep, call.q("lang") ?: "sub", "extension", call.origin())
            call.ok(obj("file" to ((data["sources"] as kotlinx.serialization.json.JsonArray)[0] as JsonObject).str("url"),
                "intro" to data["intro"], "outro" to data["outro"], "subtitles" to data["subtitles"]))
        }
    }

    // app update info, computed from the version the app sends; the files are tiny placeholder archives
    val update: suspend io.ktor.server.routing.RoutingContext.() -> Unit = {
        call.guard {
            val latest = catalog.data["latestApp"] as JsonObject
            val code = call.qInt("versionCode") ?: call.q("version")?.let { v ->
                v.split('.').map { it.toIntOrNull() ?: 0 }.let { p -> p.getOrElse(0) { 0 } * 100 + p.getOrElse(1) { 0 } * 10 + p.getOrElse(2) { 0 } }
            } ?: 0
            val latestCode = latest.int("versionCode")!!
            val origin = call.origin()
            val abis = (latest["abis"] as kotlinx.serialization.json.JsonArray).map { (it as kotlinx.serialization.json.JsonPrimitive).content }
            val name = latest.str("versionName")
            val available = code < latestCode
            call.ok(obj(
                "updateAvailable" to available, "updateRequired" to (code < latest.int("minVersionCode")!!),
                "latestVersion" to name, "versionName" to name, "versionCode" to latestCode,
                "message" to if (available) "Version $name is available" else "You have the latest version",
                "changelog" to latest["changelog"],
                "files" to abis.associateWith { obj("url" to "$origin/files/update/$it/app-$name.apk") },
                "fileList" to abis.map { obj("key" to it, "arch" to it, "url" to "$origin/files/update/$it/app-$name.apk") },
            ))
        }
    }
    get("/app/update", update)
    get("/api/v1/app/update", update)
    get("/files/update/{abi}/{file}") {
        val bytes = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { z ->
                z.putNextEntry(ZipEntry("README.txt"))
                z.write("Placeholder update file of the backend stand-in (${call.parameters["abi"]}).\n".toByteArray())
                z.closeEntry()
            }
        }.toByteArray()
        call.respondBytes(bytes, ContentType.parse("application/vnd.android.package-archive"))
    }
}
