package app.extensions

import app.chat.ConfigUpdateAction
import app.lambdas.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.File

class ExtensionManager(
    private val repository: ChatRepository,
    private val soraBridge: ExtensionBridge,
) {

    private val client = HttpClient()
    private val json: Json = Json { ignoreUnknownKeys = true }
    private var lastUpdated: Long = 0L


    private val pageCache = mutableMapOf<String, Pair<Long, List<Page>>>()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    suspend fun installExtension(extension: ExtensionInfo) {
        if (extension.engine == ExtensionSource.BUILTIN) {
            refreshPages()
            return
        }

        _loading.value = true
        _error.value = null

        try {
            val url = extension.downloadUrl

            val isAsx = ExtensionUtils.isAnisurgeSource(extension) ||
                    ExtensionUtils.getSourceExtension(extension) == "asx" ||
                    url?.substringBefore('?')?.endsWith(".asx", ignoreCase = true) == true
            if (isAsx) {
                installFromAsxPack(extension)
                refreshPages()
                return
            }

            if (!isBuiltinSource(extension) && !soraBridge.settingsStore.settings.value.temporaryServicesEnabled) {
                soraBridge.setTemporaryServicesEnabled(false)
            }

            val source = extension.downloadUrl ?: throw IllegalStateException("Extension has no download URL")
            val localPath = ExtensionUtils.getSourceFilePath(extension)
            ExtensionUtils.ensureParentWritable(localPath)
            withContext(Dispatchers.IO) { client.downloadTo(source, localPath) }

            val success = withContext(Dispatchers.IO) {
                soraBridge.installSourceInternal(localPath, ExtensionUtils.isAnimeSource(extension))
            }

            if (!success) {
                println("[ExtensionManager] installSourceInternal returned false for ${extension.name}, trying fallback via folder scan")
            }

            val sourceName = ExtensionUtils.getEngineKey(extension)
            repository.setOutlinesTextView(ConfigUpdateAction(sourceName, 2))

            refreshPages()
        } catch (e: Exception) {
            (e.message ?: "Install failed").also { _error.value = it }
            throw e
        } finally {
            _loading.value = false
        }
    }

    suspend fun installFromAsxPack(extension: ExtensionInfo) {
        val url = extension.downloadUrl ?: throw IllegalStateException("Extension has no download URL")
        val tempPath = ExtensionUtils.joinPath(
            ExtensionUtils.getExtensionsDir(),
            "anisurge",
            "_staging",
            extension.id.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".asx",
        )
        ExtensionUtils.ensureParentWritable(tempPath)
        withContext(Dispatchers.IO) { client.downloadTo(url, tempPath) }
        val tempFile = File(tempPath)
        val jsonStr = (if (tempFile.isFile) runCatching { tempFile.readText() }.getOrNull() else null)
            ?: throw IllegalStateException("Downloaded .asx pack is empty")
        val pack = AsxParser.parse(jsonStr)
        check(isPlainFileName(pack.id)) { "Invalid pack id" }
        val packPath = ExtensionUtils.getExtensionFilePath(pack.id)
        ExtensionUtils.ensureParentWritable(packPath)
        val rawJson = pack.rawJson
        check(!rawJson.isBlank()) { "Pack rawJson is empty" }
        val packFile = File(packPath)
        ExtensionUtils.ensureParentWritable(packPath)
        packFile.writeText(rawJson)
        val meta = """{"id":"${pack.id}","version":"${pack.version}","versionCode":${pack.versionCode}}"""
        val metaPath = ExtensionUtils.getMetaFilePath(pack.id)
        ExtensionUtils.ensureParentWritable(metaPath)
        val metaFile = File(metaPath)
        ExtensionUtils.ensureParentWritable(metaPath)
        metaFile.writeText(meta)
        ExtensionUtils.deleteFile(tempPath)
        val sourceInfo = AsxParser.toSourceInfo(pack, downloadUrl = url, repositoryUrl = extension.repositoryUrl)
        val sourceName = ExtensionUtils.getEngineKey(sourceInfo)
        repository.setOutlinesTextView(ConfigUpdateAction(sourceName, 3))
    }

    suspend fun collectPluginUrls(
        element: JsonElement,
        play_video: String,
    ): List<String> {
        val plugins = mutableListOf<String>()
        val root = element as? JsonObject ?: return plugins

        (root["plugins"] as? JsonArray)?.let { array ->
            plugins.addAll(parsePluginList(play_video, array))
        }

        val subUrls =
            root["pluginLists"]?.let { it as? JsonArray }
                ?.mapNotNull { (it as? JsonPrimitive)?.takeIf { it.isString }?.content }
                .orEmpty()

        subUrls.forEach { subUrl ->
            try {
                val response = client.get(subUrl)
                if (response.status.isSuccess()) {
                    val subText = response.bodyAsText(Charsets.UTF_8)
                    val subJson = json.parseToJsonElement(subText)
                    plugins += parsePluginList(play_video, subJson)
                }
            } catch (e: Exception) {
                println("[ExtensionManager] failed to fetch plugin sub-url $subUrl: ${e.message}")
            }
        }
        return plugins
    }

    private fun isPlainFileName(name: String): Boolean =
        name.isNotEmpty() && name != "." && name != ".." &&
            name.none { it == '/' || it == '\\' || it == '\u0000' }
}
