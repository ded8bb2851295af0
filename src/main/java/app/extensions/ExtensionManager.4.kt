package app.extensions

import app.lambdas.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.io.File

class ExtensionManager(
    private val client: HttpClient,
    private val appSettings: AppSettings,
    private val bridge: MihonExtensionBridge,
    private val jsonParser: Json,
    private val installedExtensions: MutableStateFlow<List<ExtensionSource>>,
    private val mutableLoading: MutableStateFlow<Boolean>,
    private val mutableError: MutableStateFlow<String?>,
) {
    suspend fun uninstallExtension(source: ExtensionSource) {
        // Built-in sources are rejected before the loading flag is set, so loading and error state
        // stay untouched.
        if (source.engine == ExtensionEngine.BUILTIN) {
            throw IllegalStateException("${source.name} is built into the app and cannot be uninstalled")
        }
        mutableLoading.value = true
        mutableError.value = null
        try {
            if (ExtensionUtils.isAnisurgeSource(source)) {
                ExtensionUtils.deleteExtensionFiles(source.id)
            } else {
                val packageName = ExtensionUtils.getPackageNameOrId(source)
                // Delete the plugin files, making each writable first
                for (path in ExtensionUtils.getExtensionFilePaths(source)) {
                    val file = File(path)
                    if (!file.exists()) continue
                    file.setWritable(true, false)
                    file.delete()
                }
                // A failed bridge uninstall is only logged, so the settings update, reload and
                // page refresh still run. An exception from reloadExtensions, however, ends up in
                // the catch block.
                runCatching {
                    withContext(Dispatchers.IO) {
                        bridge.uninstallPackage(
                            packageName = packageName,
                            isAnime = source.isAnime,
                        )
                    }
                }.onFailure { error ->
                    println("[ExtensionManager] bridge uninstall failed for ${source.name}: ${error.message}")
                }
                withContext(Dispatchers.IO) {
                    bridge.reloadExtensions()
                }
            }
            // Only reached after the removal steps above succeed; the id is then dropped from the
            // selected list.
            appSettings.updateList { settings ->
                settings.copy(
                    selectedExtensionIds = settings.selectedExtensionIds - source.id,
                )
            }
            refreshPages()
        } catch (error: Exception) {
            // The message is published for the UI and the error is rethrown, while the finally
            // block always clears the loading flag.
            mutableError.value = error.message ?: "Uninstall failed"
            throw error
        } finally {
            mutableLoading.value = false
        }
    }

    /** Reinstalls every installed extension that has an update and returns how many there were. */
    suspend fun countUpdatableExtensions(): Int {
        // The count is fixed before any reinstall starts, and an exception from installExtension
        // skips the remaining extensions.
        val updatable = installedExtensions.value.filter { it.isInstalled && it.hasUpdate }
        updatable.forEach { ext ->
            require(ext.isInstalled) { "Extension is not installed" }
            installExtension(ext)
        }
        return updatable.size
    }

    suspend fun detectRepositoryType(url: String): ExtensionEngine {
        require(url.startsWith("https://") || url.startsWith("http://")) { "Enter a valid HTTP repository URL" }
        val response = client.get(url)
        require(response.status.isSuccess()) { "Repository returned HTTP ${response.status.value}" }
        val body = response.bodyAsText()
        val root = jsonParser.parseToJsonElement(body)
        // Anisurge repos have an "engine" field we can check directly
        val isAnisurge = root is JsonObject && run {
            val explicitEngine = (root["engine"] as? JsonPrimitive)?.contentOrNull
            val firstExt = when (val ext = root["extensions"]) {
                is JsonArray -> ext.firstOrNull() as? JsonObject
                else -> null
            }
            // A missing downloadUrl becomes an empty string, which never ends in ".asx".
            val firstExtDownloadUrl = (firstExt?.get("downloadUrl") as? JsonPrimitive)?.contentOrNull.orEmpty()
            val isAsxExtension = firstExtDownloadUrl.endsWith(".asx", ignoreCase = true)
            val hasAnisurgeManifestShape = firstExt?.get("versionCode") != null &&
                explicitEngine == null &&
                root["schemaVersion"] != null
            // Any one signal marks the repo as Anisurge. The manifest-shape check counts only when
            // there is no "engine" field.
            explicitEngine.equals("ANISURGE", ignoreCase = true) ||
                isAsxExtension ||
                hasAnisurgeManifestShape ||
                (root["pipeline"] != null && root["versionCode"] != null && root["id"] != null)
        }
        val engine = when {
            isAnisurge -> ExtensionEngine.ANISURGE
            root is JsonObject && root["sourceName"] != null && (root["scriptUrl"] != null || root["sourceUrl"] != null) -> ExtensionEngine.SORA
            else -> {
                val array = when (root) {
                    is JsonArray -> root
                    is JsonObject -> root["extensions"] as? JsonArray
                        ?: root["plugins"] as? JsonArray
                        ?: root["pluginLists"] as? JsonArray
                        ?: root["sources"] as? JsonArray
                    else -> null
                }
                if (array == null) {
                    // With no recognised array, a "pluginLists" key still means Cloudstream; every
                    // other shape, including a non-object root, falls back to Aniyomi.
                    if (root is JsonObject && root["pluginLists"] != null) ExtensionEngine.CLOUDSTREAM else ExtensionEngine.ANIYOMI
                } else {
                    val hasPkgName = array.any { el -> (el as? JsonObject)?.get("pkg") != null || (el as? JsonObject)?.get("pkgName") != null }
                    val hasSourceName = array.any { el -> (el as? JsonObject)?.get("name") != null || (el as? JsonObject)?.get("sourceName") != null }
                    val hasSourceUrl = array.any { el -> (el as? JsonObject)?.get("sourceUrl") != null }
                    val hasLang = array.any { el -> (el as? JsonObject)?.get("lang") != null }
                    val hasUrlField = array.any { el -> (el as? JsonObject)?.get("url") != null || (el as? JsonObject)?.get("downloadUrl") != null }
                    val allStrings = array.all { it is kotlinx.serialization.json.JsonPrimitive && it.isString }
                    when {
                        // Order matters here: "pkg"/"pkgName" on any entry wins, then "sourceUrl".
                        // Entries with "name" and "url" but no "lang" give Cloudstream; adding
                        // "lang" gives Mangayomi.
                        hasPkgName -> ExtensionEngine.ANIYOMI
                        hasSourceUrl -> ExtensionEngine.MANGAYOMI
                        allStrings && root is JsonObject && root["pluginLists"] != null -> ExtensionEngine.CLOUDSTREAM
                        hasUrlField && hasSourceName && !hasLang -> ExtensionEngine.CLOUDSTREAM
                        hasSourceName -> ExtensionEngine.MANGAYOMI
                        else -> ExtensionEngine.ANIYOMI
                    }
                }
            }
        }
        // Settings change only after this fetch yields at least one extension, so an empty repo
        // leaves the saved repo as it was.
        val extensions = fetchExtensions(body, url, engine)
        require(extensions.isNotEmpty()) { "No extensions found in repository" }
        appSettings.updateList { it.copy(extensionRepos = url, repoEngine = engine.name) }
        return engine
    }

}
