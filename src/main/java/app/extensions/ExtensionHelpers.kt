/*
 * Gives extension sources their names, file suffixes and on-disk paths per engine, and matches
 * parsed source lists to download URLs. It also parses "ext:" locators, reads media objects by
 * reflection, cleans up files, detects dubs and reads JSON fields loosely. Every path hangs off
 * the app's filesDir through AppContext. Each path builder turns an id into a key the same way,
 * replacing any character outside A-Za-z0-9._- with an underscore, so keys agree across builders.
 * Anisurge extensions live in extensions/anisurge/<key>/extension.asx, which
 * loadInstalledExtensions scans and parses through AsxParser.
 */
package app.extensions

import android.util.Log
import app.cast.AppContext
import java.io.File
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

// region engine helpers
internal val ExtensionInfo.libraryName: String
    get() = runtimeId?.takeIf { it.isNotBlank() } ?: id

/**
 * A null or blank pkgName falls back to id, so the result is never null.
 */
internal val ExtensionInfo.packageNameOrId: String
    get() = pkgName?.takeIf { it.isNotBlank() } ?: id

internal fun ExtensionInfo.isAnisurgeSource(): Boolean {
    return engine == ExtensionEngine.ANISURGE
}

/**
 * The when has no else, so adding an engine to ExtensionEngine requires a new branch here.
 */
internal fun ExtensionInfo.isAnimeSource(): Boolean = when (engine) {
    ExtensionEngine.MANGAYOMI,
    ExtensionEngine.CLOUDSTREAM,
    ExtensionEngine.ANISURGE,
    ExtensionEngine.SORA -> isAnime

    ExtensionEngine.BUILTIN -> isAnime
    // An ANIYOMI source counts as anime only when it resolves to an apk file.
    ExtensionEngine.ANIYOMI -> getSourceExtension() == "apk" && isAnime
}

/**
 * True for a library name made only of digits, such as "12345"; parseSources uses the same test to
 * keep numeric names out of ids.
 */
internal fun ExtensionInfo.isNumericLibraryName(): Boolean = libraryName.all { it.isDigit() }

internal fun ExtensionInfo.getSourceExtension(): String {
    // The query string is cut off and case is ignored before the suffix test, so "x.APK?v=2" gives
    // "apk". A URL with no known suffix falls back to the engine, and BUILTIN and ANIYOMI get "apk".
    val format = downloadUrl?.substringBefore('?').orEmpty().lowercase()
    return when {
        format.endsWith(".asx") -> "asx"
        format.endsWith(".apk") -> "apk"
        format.endsWith(".js") -> "js"
        format.endsWith(".dart") -> "dart"
        format.endsWith(".cs3") -> "cs3"
        engine == ExtensionEngine.ANISURGE -> "asx"
        engine == ExtensionEngine.CLOUDSTREAM -> "cs3"
        engine == ExtensionEngine.MANGAYOMI -> "dart"
        engine == ExtensionEngine.SORA -> "js"
        else -> "apk"
    }
}

/**
 * Builds an ordered list of places the source file may be. It starts with installedPath, then the
 * canonical path from getSourceFilePath, then names under exts or exts_manga. distinct() drops
 * repeats and keeps the first occurrence, so earlier entries win.
 */
internal fun getCandidateFilePaths(source: ExtensionInfo): List<String> {
    val pkg = source.packageNameOrId
    val context = AppContext.context
    val baseDir = File(context.filesDir, if (source.isAnimeSource()) "exts" else "exts_manga")
    val ext = source.getSourceExtension()
    // Example: id "a/b:c" becomes "a_b_c". Unlike safeId, pkg is not sanitized here.
    val safeId = source.id.replace(Regex("[^A-Za-z0-9._-]"), "_")
    val paths = mutableListOf<String>()

    source.installedPath?.let { path -> if (path.isNotBlank()) paths.add(path) }
    paths.add(getSourceFilePath(source))
    paths.add(File(baseDir, "$safeId.$ext").absolutePath)
    paths.add(File(baseDir, "$pkg.$ext").absolutePath)

    if (ext == "apk") {
        paths.add(File(baseDir, "$pkg.apk").absolutePath)
        // listFiles() is null when the directory is missing, and then the scan is skipped. The
        // scan picks up a package file with an upper-case suffix such as "pkg.APK".
        baseDir.listFiles()
                ?.filter { file -> file.isFile && file.extension.equals("apk", ignoreCase = true) }
                ?.filter { file -> file.nameWithoutExtension == pkg }
                ?.forEach { file -> paths.add(file.absolutePath) }
    }

    return paths.distinct()
}

/**
 * Creates the directory on every call, so callers get an existing directory.
 */
internal fun getExtensionsDir(): String {
    val dir = File(AppContext.context.filesDir, "extensions")
    dir.mkdirs()
    return dir.absolutePath
}

/**
 * The layout differs by engine, and each branch creates its directory first. ANISURGE is keyed by
 * the sanitized id rather than the package name.
 */
internal fun getSourceFilePath(source: ExtensionInfo): String {
    val pkg = source.packageNameOrId.replace(Regex("[^A-Za-z0-9._-]"), "_")
    val ext = source.getSourceExtension()
    return when (source.engine) {
        ExtensionEngine.ANISURGE -> getExtensionFilePath(source.id)
        ExtensionEngine.CLOUDSTREAM -> {
            val dir = File(getExtensionsDir(), "cloudstream")
            dir.mkdirs()
            File(dir, "$pkg.$ext").absolutePath
        }
        ExtensionEngine.ANIYOMI -> {
            val dir = File(AppContext.context.filesDir, if (source.isAnimeSource()) "exts" else "exts_manga")
            dir.mkdirs()
            File(dir, "$pkg.$ext").absolutePath
        }
        else -> {
            // Covers BUILTIN, MANGAYOMI and SORA, e.g. a MANGAYOMI source "com.x" gives
            // extensions/mangayomi/com.x.dart.
            val dir = File(getExtensionsDir(), source.engine.name.lowercase(Locale.ROOT))
            dir.mkdirs()
            File(dir, "$pkg.$ext").absolutePath
        }
    }
}

/**
 * Example: engine SORA with libraryName "abc" gives "ext:sora:abc", or "ext:sora:abc-dub" with
 * full data; parseExtensionLocator reads this form back.
 */
internal fun ExtensionInfo.getSourceKey(withFullData: Boolean): String {
    val base = "ext:${engine.name.lowercase()}:${libraryName}"
    return if (withFullData) "$base-dub" else base
}

/**
 * Uses the upper-case enum name, e.g. "SORA:abc", so this key never equals a getSourceKey result.
 */
internal fun getEngineKey(source: ExtensionInfo): String = "${source.engine.name}:${source.libraryName}"

internal fun getMetaFilePath(id: String): String {
    val key = id.replace(Regex("[^A-Za-z0-9._-]"), "_")
    return File(getExtensionsDir(), "anisurge/$key/meta.json").absolutePath
}

internal fun getExtensionFilePath(id: String): String {
    val key = id.replace(Regex("[^A-Za-z0-9._-]"), "_")
    return File(getExtensionsDir(), "anisurge/$key/extension.asx").absolutePath
}

/**
 * Reads extension.asx, not meta.json. A missing file or any parse failure yields null.
 */
internal fun loadExtensionMeta(id: String): AsxPack? {
    val path = getExtensionFilePath(id)
    return runCatching {
        val file = File(path)
        if (!file.isFile) null else runCatching { AsxParser.parse(file.readText()) }.getOrNull()
    }.getOrNull()
}

/**
 * Each subdirectory name under extensions/anisurge is taken as an id. Names are already sanitized
 * keys, so sanitizing them again leaves them unchanged. Entries without extension.asx, or whose
 * pack fails to parse, are dropped, and the rest are marked installed with their asx path.
 */
internal fun loadInstalledExtensions(): List<ExtensionInfo> {
    val root = File(AppContext.context.filesDir, "extensions").apply { mkdirs() }
    val dir = File(root, "anisurge")
    val ids =
            if (dir.isDirectory) {
                dir.listFiles()?.filter { it.isDirectory }?.map { it.name }.orEmpty()
            } else {
                emptyList()
            }
    return ids.filter { File(getExtensionFilePath(it)).exists() }.mapNotNull { id ->
        val meta = loadExtensionMeta(id) ?: return@mapNotNull null
        AsxParser.toSourceInfo(meta, null, "").copy(
            installedPath = getExtensionFilePath(id),
            installed = true
        )
    }
}

/**
 * A path with no parent returns silently. Otherwise the parent is created if needed, and an
 * IllegalStateException is thrown when it still does not exist or cannot be written.
 */
internal fun ensureParentWritable(path: String) {
    val parent = File(path).parentFile ?: return
    if (!parent.exists()) parent.mkdirs()
    if (!parent.exists() || !parent.canWrite()) {
        throw IllegalStateException("Cannot write extension files to ${parent.absolutePath}")
    }
}

/**
 * Writability is granted to everyone first, undoing setReadOnly from
 * repairBridgeArtifactPermissions. The delete result is ignored, so a failed delete is silent.
 */
internal fun deleteFileIfExists(file: File) {
    if (!file.exists()) return
    file.setWritable(true, false)
    file.delete()
}

/**
 * Returns false for any source not marked installed. MANGAYOMI and ANIYOMI sources qualify only
 * when their resolved suffix is apk, js or dart, so one whose URL ends in .asx or .cs3 cannot be
 * uninstalled.
 */
internal fun ExtensionInfo.canUninstall(): Boolean {
    if (!installed) return false
    return when (engine) {
        ExtensionEngine.BUILTIN -> true
        ExtensionEngine.ANISURGE -> true
        ExtensionEngine.CLOUDSTREAM -> true
        ExtensionEngine.SORA -> true
        ExtensionEngine.MANGAYOMI ->
                getSourceExtension() == "apk" ||
                        getSourceExtension() == "js" ||
                        getSourceExtension() == "dart"
        ExtensionEngine.ANIYOMI ->
                getSourceExtension() == "apk" ||
                        getSourceExtension() == "js" ||
                        getSourceExtension() == "dart"
    }
}
// endregion

// region extension mapping & matching
internal fun String.toSimpleName(): String {
    val fromFile = substringAfterLast("/")
    return fromFile.substringBeforeLast(".")
}

/**
 * True if any one test passes. pkgName and runtimeId may be null, and then their equality tests
 * simply fail.
 */
internal fun String.matchesExtension(ext: ExtensionInfo): Boolean {
    val simpleName = toSimpleName()
    val extName = ext.name
    return ext.pkgName == simpleName ||
            ext.id == simpleName ||
            ext.runtimeId == simpleName ||
            extName.equals(simpleName, ignoreCase = true) ||
            simpleName.matchesNameIgnoreCase(extName)
}

internal fun String.matchesNameIgnoreCase(name: String): Boolean {
    val lowerA = lowercase(Locale.ROOT)
    val lowerB = name.lowercase(Locale.ROOT)
    if (lowerA == lowerB) return true

    // ext is the text after the last dot, or the whole string when there is no dot.
    // "com.foo.animeworld" matches the name "AnimeWorld" because its last segment equals the name.
    val ext = substringAfterLast('.', this).lowercase(Locale.ROOT)
    // The second test lets a dotted name match on its first part, e.g. "com.x.foo" matches the
    // name "Foo.v2" because "foo.v2" cut at the dot is "foo".
    return ext.isNotBlank() &&
            (lowerB == ext || ext == lowerB.substringBefore('.'))
}

/**
 * Expects a list of maps; any other input yields an empty list, and elements that are not maps or
 * lack every id key are skipped. A first pass builds each ExtensionInfo and a second pass refines
 * installedPath against the URLs.
 */
internal fun parseSources(item: Any?, engine: ExtensionEngine, downloadUrls: List<String>): List<ExtensionInfo> {
    val results = item as? List<Any?> ?: return emptyList()
    val parsed =
            results.mapIndexedNotNull { i, element ->
                val obj = element as? Map<*, *> ?: return@mapIndexedNotNull null
                // Keys are tried in order: pkg, pkgName, then packageName.
                val pkgName = obj["pkg"]?.toString() ?: obj["pkgName"]?.toString() ?: obj["packageName"]?.toString()
                val sourceId = obj["id"]?.toString() ?: obj["sourceId"]?.toString() ?: pkgName ?: return@mapIndexedNotNull null
                val sourceName = obj["name"]?.toString().orEmpty()
                // Takes a URL that matches by package name, id or display name, else the URL at
                // the same position, else the last one. The result is null only when downloadUrls
                // is empty.
                val index =
                        downloadUrls.firstOrNull { url ->
                            val simpleName = url.toSimpleName()
                            (pkgName != null && simpleName == pkgName) ||
                                    simpleName == sourceId ||
                                    (sourceName.isNotBlank() && simpleName.matchesNameIgnoreCase(sourceName))
                        }
                                ?: downloadUrls.getOrNull(i)
                                        ?: downloadUrls.lastOrNull()
                val installedName = index?.toSimpleName() ?: sourceId
                val language = obj["lang"]?.toString() ?: "all"
                val normalizedId =
                        when {
                            // Example: pkg "com.a" with lang "en" gives "com.a:en", and with lang
                            // "all" gives "com.a".
                            !pkgName.isNullOrBlank() && language != "all" -> "$pkgName:$language"
                            !pkgName.isNullOrBlank() -> pkgName
                            // A numeric file name such as "123" is skipped in favour of sourceId.
                            installedName.isNotBlank() && !installedName.all { it.isDigit() } -> installedName
                            else -> sourceId
                        }
                val runtimeId = if (sourceId.isNotBlank()) sourceId else installedName
                val itemType = obj["itemType"]?.toString()?.lowercase()
                // A missing or unrecognized itemType counts as anime. "anime" is tested before
                // "manga", so "anime-manga" is anime.
                val resolvedIsAnime = when {
                    itemType == null -> true
                    itemType.contains("anime") -> true
                    itemType.contains("manga") -> false
                    else -> true
                }

                Log.i(
                        "AnisurgeExtensions",
                        "parseSources: engine=$engine id=$normalizedId runtimeId=$runtimeId name=${obj["name"]}"
                )
                ExtensionInfo(
                    id = normalizedId,
                    name = obj["name"]?.toString() ?: normalizedId,
                    engine = engine,
                    language = language,
                    version = obj["version"]?.toString().orEmpty(),
                    iconUrl = obj["iconUrl"]?.toString(),
                    installedPath = index,
                    runtimeId = runtimeId,
                    pkgName = pkgName,
                    isAnime = resolvedIsAnime,
                    installed = true
                )
            }

    if (downloadUrls.isEmpty()) return parsed

    // Each built item is matched again through matchesExtension, which also compares name and
    // runtimeId. When no URL matches, the first-pass choice of installedPath stays.
    return parsed.map { item ->
        val downloadUrl = downloadUrls.firstOrNull { it.matchesExtension(item) }
                ?: downloadUrls.firstOrNull {
                    item.pkgName == it.toSimpleName() || item.id == it.toSimpleName()
                }
        if (downloadUrl != null) {
            item.copy(installedPath = downloadUrl)
        } else {
            item
        }
    }
}

/**
 * Example: "ext:sora:abc-dub" gives SORA, library "abc" and dub true. Segments after the engine
 * are joined back, so "ext:cloudstream:com.x:y" keeps the library "com.x:y". A non-"ext:" prefix,
 * fewer than three parts or an unknown engine gives null.
 */
internal fun parseExtensionLocator(value: String): ParsedExtensionServerId? {
    if (!value.startsWith("ext:")) return null
    val isDub = value.endsWith("-dub", ignoreCase = true) || value.endsWith(":dub", ignoreCase = true)
    val cleanValue = value.removeSuffix("-dub").removeSuffix("-DUB").removeSuffix(":dub").removeSuffix(":DUB")
    val parts = cleanValue.split(":")
    if (parts.size < 3) return null
    val engine = ExtensionEngine.entries.firstOrNull { it.name.equals(parts[1], ignoreCase = true) }
            ?: return null
    return ParsedExtensionServerId(engine, parts.drop(2).joinToString(":"), isDub)
}
// endregion

// region reflection helpers
internal fun reflectMediaInfo(obj: Any?): CSLoadResult? = runCatching {
    obj ?: return@runCatching null
    val klass = obj.javaClass
    val name = klass.getMethod("getName").invoke(obj)?.toString() ?: return@runCatching null
    val poster = runCatching { klass.getMethod("getPosterUrl").invoke(obj)?.toString() }.getOrNull()
    val plot = runCatching { klass.getMethod("getPlot").invoke(obj)?.toString() }.getOrNull()
    CSLoadResult(title = name, posterUrl = poster, plot = plot)
}.getOrNull()

internal fun reflectItemInfo(obj: Any?): ExtensionMediaItem? = runCatching {
    obj ?: return@runCatching null
    val klass = obj.javaClass
    // getTitle is tried only when getName returns null. If getName does not exist, getMethod
    // throws and the whole result is null.
    val name = klass.getMethod("getName").invoke(obj)?.toString()
        ?: klass.getMethod("getTitle").invoke(obj)?.toString()
        ?: return@runCatching null
    val url = klass.getMethod("getUrl").invoke(obj)?.toString() ?: return@runCatching null
    val poster = runCatching { klass.getMethod("getPosterUrl").invoke(obj)?.toString() }.getOrNull()
    val type = runCatching { klass.getMethod("getType").invoke(obj)?.toString() }.getOrNull()
    ExtensionMediaItem(name = name, url = url, posterUrl = poster, type = type)
}.getOrNull()

internal fun reflectVideoSource(obj: Any?): ExtensionVideoSource? = runCatching {
    obj ?: return@runCatching null
    val klass = obj.javaClass
    val url = klass.getMethod("getUrl").invoke(obj)?.toString() ?: return@runCatching null
    // A missing getter or a null quality becomes "Auto".
    val quality = runCatching { klass.getMethod("getQuality").invoke(obj)?.toString() }.getOrNull() ?: "Auto"
    // The cast checks only for a Map, not its key and value types. A non-Map value or a failed
    // call gives an empty map.
    val headers = runCatching { @Suppress("UNCHECKED_CAST") klass.getMethod("getHeaders").invoke(obj) as? Map<String, String> }
        .getOrNull()
        .orEmpty()
    ExtensionVideoSource(url = url, quality = quality, headers = headers)
}.getOrNull()
// endregion

// region filesystem helpers
internal fun File.repairBridgeArtifactPermissions(onLog: (String) -> Unit) {
    val files = listFiles() ?: return

    files.asSequence()
            .filter { it.isFile }
            .forEach { candidate ->
                if (!candidate.canWrite()) return@forEach
                candidate.setReadable(true, false)
                candidate.setWritable(false, false)
                candidate.setReadOnly()
                onLog("Repaired bridge artifact permissions: ${candidate.name}")
            }
}

internal fun deleteFile(path: String) {
    deleteFileIfExists(File(path))
}

/**
 * Removes extension.asx and meta.json first, then the whole sanitized key directory with anything
 * else inside it.
 */
internal fun deleteExtensionFiles(id: String) {
    deleteFile(getExtensionFilePath(id))
    deleteFile(getMetaFilePath(id))
    val key = id.replace(Regex("[^A-Za-z0-9._-]"), "_")
    val dir = File(joinPath(getExtensionsDir(), "anisurge", key))
    if (dir.exists()) {
        dir.deleteRecursively()
    }
}
// endregion

// region extension filtering helpers
internal fun isDubId(id: String): Boolean =
        id.endsWith("-dub", ignoreCase = true) || id.endsWith(":dub", ignoreCase = true)

// The list argument is accepted but not consulted.
internal fun ExtensionInfo.isDubExtension(candidates: List<*>): Boolean {
    // The \b boundaries need "dub" as a whole word: "English Dub" matches but "dubbed" does not.
    val lowerLanguage = language.lowercase(Locale.ROOT)
    val lowerName = name.lowercase(Locale.ROOT)
    return Regex("\\bdub\\b").containsMatchIn(lowerName) || Regex("\\bdub\\b").containsMatchIn(lowerLanguage)
}

internal fun isDub(episode: ExtensionEpisode): Boolean {
    // Name, URL and every sortMap key and value are lowercased and joined with spaces, so a match
    // in any of them counts.
    val metadata = buildString {
        append(episode.name.lowercase())
        append(' ')
        append(episode.url.lowercase())
        episode.sortMap.forEach { (key, value) ->
            append(' ')
            append(key.lowercase())
            append(' ')
            append(value.lowercase())
        }
    }

    // Word boundaries include "/", so a URL like ".../dub/ep1" matches while "dubbed" does not.
    return metadata.contains(Regex("\\bdub\\b"))
}
// endregion


internal fun joinPath(base: String, vararg children: String): String {
    // Each child is resolved against the path built so far, e.g. ("/a", "b", "c") gives "/a/b/c".
    var file = File(base)
    children.forEach { child -> file = File(file, child) }
    return file.absolutePath
}


/**
 * A missing key or a non-integer value gives 0. An object or array value throws from jsonPrimitive
 * instead.
 */
internal fun JsonObject.getJsonInt(key: String): Int {
    val element = this[key]
    if (element is JsonElement) {
        val intOrNull = element.jsonPrimitive.intOrNull
        if (intOrNull != null) return intOrNull
    }
    return 0
}

internal fun JsonObject.getJsonDouble(key: String): Double? {
    val element = this[key]
    if (element is JsonElement) {
        // content drops string quotes, so both 3.5 and "3.5" parse to 3.5.
        val parsed = element.jsonPrimitive.content.toDoubleOrNull()
        if (parsed != null) return parsed
    }
    val element2 = this[key]
    if (element2 is JsonElement) {
        val intOrNull = element2.jsonPrimitive.intOrNull
        if (intOrNull != null) return intOrNull.toDouble()
    }
    return null
}

/**
 * A missing key gives null. Strings come back without quotes and numbers as their text, e.g. 42
 * gives "42".
 */
internal fun JsonObject.getJsonString(key: String): String? {
    val element = this[key]
    if (element is JsonElement) {
        val jsonElement = element.jsonPrimitive
        // A JSON null falls back to its literal content.
        return jsonElement.contentOrNull ?: jsonElement.content
    }
    return null
}

/**
 * Unlike getJsonString, a JSON null value here gives Kotlin null.
 */
internal fun JsonObject.getJsonStringOrNull(key: String): String? {
    val element = this[key]
    return if (element is JsonElement) {
        val jsonElement = element.jsonPrimitive
        if (jsonElement is JsonNull) null else jsonElement.content
    } else {
        null
    }
}

/**
 * A top-level array is returned as is. For an object, a "results" array wins over a "data" array.
 * Anything else, including malformed JSON, gives an empty array.
 */
internal fun parseJsonArray(json: String): JsonArray {
    return runCatching {
        when (val parsed = Json { ignoreUnknownKeys = true }.parseToJsonElement(json)) {
            is JsonArray -> parsed
            is JsonObject ->
                parsed["results"] as? JsonArray
                                ?: parsed["data"] as? JsonArray ?: JsonArray(emptyList())
            else -> JsonArray(emptyList())
        }
    }.getOrElse { JsonArray(emptyList()) }
}
