/*
 * Interprets a JSON-described list of steps against a shared ValueStore of named strings and JSON
 * elements. Steps can fetch pages, parse and walk JSON, capture regex groups and build a
 * single-video result. run seeds the store from the resolve context and hands the pack's steps to
 * runSteps, which dispatches each step by its "step" field; try steps call runSteps again for each
 * matching branch. Steps read variables written by earlier steps, so step order in a pack matters.
 * Templates in urls, headers and fields are filled from the same store through the companion
 * helpers.
 */
package app.extensions

import app.ui.ValueStore
import app.lambdas.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject

/**
 * Executes pipeline steps (http.get, json.parse, json.get, extract.regex, map.videos, try)
 * and returns the videos produced by the last map.videos step.
 */
class PipelineRunner(private val httpClient: HttpClient) {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Fails with the pack name in the message when no map.videos step, direct or inside a try,
     * yielded a result; errors from required steps propagate unchanged.
     */
    suspend fun run(pack: AsxPack, ctx: AsxResolveContext): AsxResolveResult {
        // Context values are stored as strings so templates and when-conditions read them like any
        // step output.
        val vars = ValueStore(0).apply {
            putString("anilistId", ctx.anilistId.toString())
            putString("", ctx.malId.toString())
            putString("episode", ctx.episode.toString())
            putString("lang", ctx.lang)
            putString("title", ctx.title)
        }
        return runSteps(pack.resolveSteps, pack.defaultHeaders, vars)
            ?: error("${pack.name}: pipeline produced no videos")
    }

    suspend fun runSteps(
        steps: List<JsonObject>,
        headers: Map<String, String>,
        vars: ValueStore,
    ): AsxResolveResult? {
        // Holds the result of the latest map.videos or non-null try, so when several steps produce
        // videos the last one wins.
        var last: AsxResolveResult? = null
        for (step in steps) {
            val op = getString(step, "step") ?: error("Pipeline step missing \"step\"")
            // A missing or non-boolean value makes the step required.
            val optional = (step["optional"] as? JsonPrimitive)?.booleanOrNull == true
            try {
                when (op) {
                    "http.get" -> httpGet(step, headers, vars)
                    "json.parse" -> jsonParse(step, vars)
                    "json.get" -> jsonGet(step, vars)
                    "extract.regex" -> extractRegex(step, vars)
                    "map.videos" -> last = mapVideos(step, headers, vars)
                    "try" -> {
                        // A null try result keeps whatever an earlier step produced.
                        val r = runTry(step, headers, vars)
                        if (r != null) last = r
                    }
                    else -> error("Unknown pipeline step \"$op\"")
                }
            } catch (e: Exception) {
                // Optional failures are only logged; variables written by earlier steps stay in
                // the store.
                if (!optional) throw e
                println("[AsxPipeline] optional step $op failed: ${e.message}")
            }
        }
        return last
    }

    /**
     * Returns as soon as one matching branch completes, even if that branch produced no map.videos
     * and so returns null. Branches that are not objects, fail their when-condition, or contain no
     * object steps are skipped, and a throwing branch moves on to the next.
     */
    suspend fun runTry(step: JsonObject, headers: Map<String, String>, vars: ValueStore): AsxResolveResult? {
        val branches = step["branches"] as? JsonArray
            ?: error("try step requires branches array")
        // Only the most recent branch failure is kept for rethrowing.
        var lastError: Exception? = null
        for (el in branches) {
            val branch = el as? JsonObject ?: continue
            if (!whenMatches(branch, vars)) continue
            val subSteps = branch["steps"] as? JsonArray ?: continue
            val steps = subSteps.mapNotNull { it as? JsonObject }
            if (steps.isEmpty()) continue
            try {
                return runSteps(steps, headers, vars)
            } catch (e: Exception) {
                lastError = e
                println("[AsxPipeline] try branch failed: ${e.message}")
            }
        }
        // A failing branch is tolerated once embedHtml has been captured
        if (lastError != null) {
            val hasEmb = vars.getString("embedHtml")?.isNotBlank() == true ||
                vars.elements["embedHtml"] != null
            // Without embedHtml the last branch error surfaces, so an all-failing try behaves like
            // a failing step and can still be excused by optional.
            if (!hasEmb) throw lastError
        }
        return null
    }

    private fun whenMatches(branch: JsonObject, vars: ValueStore): Boolean {
        val whenEl = branch["when"]
        // A missing, null or non-object when, or one without var, always matches, and unrecognised
        // operators also match.
        if (whenEl == null || whenEl is JsonNull) return true
        val w = whenEl as? JsonObject ?: return true
        val varName = getString(w, "var") ?: return true
        val op = getString(w, "") ?: "exists"
        // An unset variable is treated as an empty string, so exists fails for it.
        val value = vars.getString(varName) ?: ""
        return when (op) {
            "exists" -> value.isNotBlank()
            "" -> value == (getString(w, "value") ?: w["value"]?.toString() ?: "")
            "" -> (value.toIntOrNull() ?: 0) > (getInt(w, "value") ?: 0)
            else -> true
        }
    }

    suspend fun httpGet(step: JsonObject, headers: Map<String, String>, vars: ValueStore) {
        val rawUrl = getString(step, "url") ?: error("http.get missing url")
        // The template is resolved before the scheme check, so the check applies to the final URL.
        val url = resolveTemplate(rawUrl, vars)
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            throw IllegalArgumentException("http.get url must be http(s): $url")
        }
        val saveAs = getString(step, "saveAs") ?: error("http.get missing saveAs")
        val extraHeaders = step["headers"]?.let { h ->
            h.jsonObject.mapNotNull { (k, v) ->
                (v as? JsonPrimitive)?.contentOrNull?.let { k to resolveTemplate(it, vars) }
            }.toMap()
        }
        // Step headers are added second, so they override pack defaults of the same name.
        val mergedHeaders = (headers).plus(extraHeaders ?: emptyMap())
        // fetchPage gives null for a non-success status or an exception, turned into an error here
        // with the URL cut to 64 characters.
        val body = fetchPage(url, mergedHeaders)
            ?: error("http.get failed for ${url.take(64)}")
        vars.putString(saveAs, body)
    }

    private fun jsonParse(step: JsonObject, vars: ValueStore) {
        val fromVar = getString(step, "from") ?: error("json.parse missing from")
        val saveAs = getString(step, "saveAs") ?: error("json.parse missing saveAs")
        val raw = vars.getString(fromVar) ?: error("json.parse: variable \"$fromVar\" missing")
        val n = json.parseToJsonElement(raw)
        vars.elements[saveAs] = n
        // Dropping any string of the same name keeps the name bound to the parsed element only.
        vars.strings.remove(saveAs)
    }

    private fun jsonGet(step: JsonObject, vars: ValueStore) {
        val fromVar = getString(step, "from") ?: error("json.get missing from")
        val path = getString(step, "path") ?: error("json.get missing path")
        val saveAs = getString(step, "saveAs") ?: error("json.get missing saveAs")
        // Only elements are looked up, so a variable saved as a string cannot be the source of
        // json.get.
        val root = vars.elements[fromVar] ?: error("json.get: variable \"$fromVar\" missing")
        val node = resolvePath(path, root as JsonElement) ?: error("json.get: path \"$path\" not found")
        when (node) {
            is JsonPrimitive -> {
                // Primitive leaves are stored as their bare content, so text values lose their
                // JSON quotes and can feed regex steps and templates; objects and arrays stay
                // elements for further json.get calls.
                vars.putString(saveAs, node.content)
            }
            else -> {
                vars.elements[saveAs] = node
                vars.strings.remove(saveAs)
            }
        }
    }

    private fun extractRegex(step: JsonObject, vars: ValueStore) {
        val onlyIfMissing = getString(step, "onlyIfMissing")
        if (!onlyIfMissing.isNullOrBlank()) {
            val existing = vars.getString(onlyIfMissing)
            // A non-blank string or any element under that name skips the step, so a fallback
            // extraction runs only when an earlier step left the variable unset.
            if (existing?.isNotBlank() == true || vars.elements[onlyIfMissing] != null) return
        }
        val fromVar = getString(step, "from") ?: error("extract.regex missing from")
        val pattern = getString(step, "pattern") ?: error("extract.regex missing pattern")
        // Group 0 would be the whole match. For example, pattern file:"([^"]+)" on the text
        // file:"a.m3u8" with the default group 1 saves a.m3u8.
        val group = getInt(step, "group") ?: 1
        val saveAs = getString(step, "saveAs") ?: error("extract.regex missing saveAs")
        val haystack = vars.getString(fromVar) ?: error("extract.regex: variable \"$fromVar\" missing")
        val regex = Regex(pattern)
        // Only the first match in the text is used.
        val match = regex.find(haystack) ?: error("extract.regex: no match for /$pattern/")
        val captured = match.groupValues.getOrNull(group) ?: error("extract.regex: capture group $group missing")
        vars.putString(saveAs, captured)
    }

    private fun mapVideos(step: JsonObject, headers: Map<String, String>, vars: ValueStore): AsxResolveResult {
        val fileTemplate = getString(step, "file") ?: error("map.videos missing file")
        val url = resolveTemplate(fileTemplate, vars).trim()
        // The literal text null is rejected because a template that resolves to JSON null inserts
        // that word.
        if (url.isEmpty() || url == "null") throw IllegalArgumentException("map.videos: empty file URL")
        val quality = resolveTemplate(getString(step, "quality") ?: "Auto", vars)
        val villainHeaders = step["headers"]?.let { h ->
            h.jsonObject.mapNotNull { (k, v) ->
                (v as? JsonPrimitive)?.contentOrNull?.let { k to resolveTemplate(it, vars) }
            }.toMap()
        }
        val mergedHeaders = headers.plus(villainHeaders ?: emptyMap())
        val subsCfg = step["subtitles"] as? JsonObject
        val subs = mutableListOf<ExtensionSubtitle>()
        if (subsCfg != null) {
            val fromPath = getString(subsCfg, "from") ?: ""
            val urlKey = getString(subsCfg, "urlKey") ?: "file"
            val labelKey = getString(subsCfg, "labelKey") ?: "label"
            // from is a variable path, usually to an array saved by json.parse or json.get;
            // anything that is not an array yields no subtitles, and entries without a usable URL
            // are skipped.
            val arr = resolveValue(fromPath, vars) as? JsonArray
            if (arr != null) {
                for (s in arr) {
                    val obj = s as? JsonObject ?: continue
                    val file = getString(obj, urlKey)?.takeIf { it.isNotBlank() } ?: continue
                    val label = getString(obj, labelKey)?.takeIf { it.isNotBlank() } ?: "Unknown"
                    subs.add(ExtensionSubtitle(file, label))
                }
            }
        }
        fun getDouble(o: JsonObject, key: String): Double? {
            val el = o[key] as? JsonPrimitive ?: return null
            // Accepts a JSON number or a numeric string; anything else gives null.
            return el.content.toDoubleOrNull() ?: el.doubleOrNull
        }
        // intro and outro name variable paths to objects with start and end; a missing path or
        // non-object leaves both timestamps null.
        val introCfg = getString(step, "intro")
        val intro = introCfg?.let {
            resolveValue(it, vars) as? JsonObject
        }
        val outroCfg = getString(step, "outro")
        val outro = outroCfg?.let {
            resolveValue(it, vars) as? JsonObject
        }
        val videos = listOf(
            ExtensionVideo(
                url = url,
                subtitles = subs,
                quality = quality,
                headers = mergedHeaders,
            ),
        )
        return AsxResolveResult(
            videos = videos,
            introStart = intro?.let { getDouble(it, "start") },
            introEnd = intro?.let { getDouble(it, "end") },
            outroStart = outro?.let { getDouble(it, "start") },
            outroEnd = outro?.let { getDouble(it, "end") },
        )
    }

    suspend fun fetchPage(url: String, headers: Map<String, String>): String? {
        // Any non-success status or exception is logged and returns null instead of throwing,
        // leaving the caller to decide how to fail.
        return try {
            val response = httpClient.get(url) {
                for ((k, v) in headers) header(k, v)
            }
            if (!response.status.isSuccess()) {
                println("[AsxPipeline] HTTP ${response.status} for ${url.take(64)}")
                return null
            }
            response.bodyAsText()
        } catch (e: Exception) {
            println("[AsxPipeline] fetch error: ${e.message}")
            null
        }
    }

    companion object {
        fun getString(step: JsonObject, key: String): String? {
            val el = step[key] as? JsonPrimitive ?: return null
            // JsonNull is a JsonPrimitive with the content text null, so it is filtered here to
            // report absence.
            if (el is JsonNull) return null
            return el.content
        }

        fun getInt(step: JsonObject, key: String): Int? {
            val el = step[key] as? JsonPrimitive ?: return null
            // Both a JSON number 2 and the string "2" give 2.
            return el.intOrNull ?: el.contentOrNull?.toIntOrNull()
        }

        // Replaces every placeholder match with the value of the variable path it names
        fun resolveTemplate(template: String, vars: ValueStore): String {
            val re = Regex("")
            // Each match is replaced in the accumulated text wherever it occurs.
            return re.findAll(template).fold(template) { acc, m ->
                val path = m.groupValues[1].trim()
                val v = resolveValue(path, vars)
                // Primitives insert their bare content, objects and arrays their JSON text, and
                // unresolved paths fall back to a plain string lookup or empty text.
                val replacement = when (v) {
                    is JsonPrimitive -> v.content
                    null -> vars.getString(path) ?: ""
                    else -> v.toString()
                }
                acc.replace(m.value, replacement)
            }
        }

        fun resolveValue(path: String, vars: ValueStore): JsonElement? {
            // A blank path resolves to nothing.
            if (path.isBlank()) return null
            val parts = path.split(*charArrayOf())
            val rootKey = parts[0]
            val segments = parts.drop(1)
            // The first segment names a variable; an element takes precedence over a string of the
            // same name, and a string root is wrapped as a primitive so any deeper path into it
            // gives null.
            var cur: JsonElement? = vars.elements[rootKey] as JsonElement?
                ?: vars.getString(rootKey)?.let { JsonPrimitive(it) }
            if (cur == null) return null
            if (segments.isEmpty()) return cur
            // The remaining segments are rejoined with dots and walked inside the root.
            return resolvePath(segments.joinToString("."), cur)
        }

        /**
         * Walks objects by key and arrays by numeric index: for root {"sources":[{"file":"x"}]},
         * the keys sources, 0, file lead to "x". A missing key, bad index or primitive before the
         * last key gives null.
         */
        fun resolvePath(path: String, root: JsonElement): JsonElement? {
            // A blank path returns the root itself, which lets callers pass a variable straight
            // through.
            if (path.isBlank()) return root
            var cur: JsonElement? = root
            for (key in path.split(*charArrayOf())) {
                cur = when (val c = cur) {
                    is JsonObject -> c[key]
                    is JsonArray -> key.toIntOrNull()?.let { idx -> c.getOrNull(idx) }
                    else -> null
                }
                if (cur == null) return null
            }
            return cur
        }
    }
}
