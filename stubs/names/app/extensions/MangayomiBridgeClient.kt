// Stand-in for the Mangayomi extension runtime (third-party, not to be had here): runs a source's JavaScript with Rhino; the script's search/episodes/sources functions answer, its requests go out through ExtensionJsBridge.fetch.
package app.extensions

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.mozilla.javascript.Context
import org.mozilla.javascript.Function
import org.mozilla.javascript.ScriptableObject

class MangayomiBridgeClient(private val host: ExtensionBridge = ExtensionBridge()) {
    suspend fun getStreamSources(source: ExtensionSource, episodeJson: String): List<ExtensionVideo> {
        val episode = Json.parseToJsonElement(episodeJson).jsonObject["url"]?.jsonPrimitive?.content.orEmpty()
        return call(source, "sources", episode).map { it.jsonObject }.map { v ->
            ExtensionVideo(
                url = v.string("url")!!,
                quality = v.string("quality") ?: "Auto",
                headers = (v["headers"] as? JsonObject)?.mapValues { it.value.jsonPrimitive.content }.orEmpty(),
                subtitles = (v["subtitles"] as? JsonArray).orEmpty().map { it.jsonObject }
                    .map { ExtensionSubtitle(it.string("url")!!, it.string("label") ?: "Default", it.string("language")) },
            )
        }
    }

    suspend fun search(source: ExtensionSource, query: String): List<ExtensionMedia> =
        call(source, "search", query).map { it.jsonObject }
            .map { ExtensionMedia(it.string("title")!!, it.string("url")!!, it.string("cover"), it.string("description")) }

    suspend fun getEpisodes(source: ExtensionSource, media: ExtensionMedia): List<ExtensionEpisode> =
        call(source, "episodes", media.url).map { it.jsonObject }.map { e ->
            ExtensionEpisode(e.string("name")!!, e.string("url")!!, e["number"]?.jsonPrimitive?.doubleOrNull ?: 0.0)
        }

    /** Runs [function] of the source's installed script with [argument]; the script answers a JSON array. */
    private suspend fun call(source: ExtensionSource, function: String, argument: String): JsonArray = withContext(Dispatchers.IO) {
        val path = source.sourceFilePath?.takeIf { it.isNotBlank() } ?: ExtensionUtils.getSourceFilePath(source)
        val script = File(path).takeIf { it.isFile }?.readText() ?: error("${source.name}: script not installed")
        val cx = Context.enter()
        try {
            cx.setInterpretedMode(true)
            val scope = cx.initStandardObjects()
            ScriptableObject.putProperty(scope, "Anisurge", Context.javaToJS(ExtensionJsBridge(host), scope))
            cx.evaluateString(scope, script, source.name, 1, null)
            val fn = scope.get(function, scope) as? Function ?: error("${source.name} has no $function()")
            Json.parseToJsonElement(Context.toString(fn.call(cx, scope, scope, arrayOf(argument)))).jsonArray
        } finally {
            Context.exit()
        }
    }

    private fun JsonObject.string(key: String): String? = this[key]?.jsonPrimitive?.contentOrNull
}
