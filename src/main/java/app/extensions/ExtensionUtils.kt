package app.extensions

import java.io.File
import kotlinx.serialization.json.JsonObject

/**
 * The extension helpers as the manager, the install job and the download screens call them
 * (`ExtensionUtils.getSourceFilePath(source)` ...); each hands on to the helper of the same job in
 * ExtensionHelpers.kt.
 */
object ExtensionUtils {
    @JvmStatic fun isAnisurgeSource(source: ExtensionInfo): Boolean = source.isAnisurgeSource()
    @JvmStatic fun isAnimeSource(source: ExtensionInfo): Boolean = source.isAnimeSource()
    @JvmStatic fun canUninstall(source: ExtensionInfo): Boolean = source.canUninstall()
    @JvmStatic fun getPackageNameOrId(source: ExtensionInfo): String = source.packageNameOrId
    @JvmStatic fun getSourceExtension(source: ExtensionInfo): String = source.getSourceExtension()
    @JvmStatic fun getSourceFilePath(source: ExtensionInfo): String = app.extensions.getSourceFilePath(source)
    @JvmStatic fun getExtensionFilePaths(source: ExtensionInfo): List<String> = getCandidateFilePaths(source)
    @JvmStatic fun getEngineKey(source: ExtensionInfo): String = app.extensions.getEngineKey(source)
    @JvmStatic fun getSourceKey(source: ExtensionInfo, dub: Boolean): String = source.getSourceKey(dub)

    /** The key findExtension looks an extension up by (the server id without dub marker when [dub] is false). */
    @JvmStatic fun lookupKey(source: ExtensionInfo, dub: Boolean): String = source.getSourceKey(dub)

    /** The key a source is stored under in the known/installed id lists ("ENGINE:name"). */
    @JvmStatic fun sourceKey(source: ExtensionInfo): String = app.extensions.getEngineKey(source)

    /** An Aniyomi source has a numeric id once the bridge has loaded it. */
    @JvmStatic fun hasNumericName(source: ExtensionInfo): Boolean = source.isNumericLibraryName()

    /** Only Aniyomi sources must be loaded in the bridge (numeric id); the other engines run from their files. */
    @JvmStatic fun isLoaded(source: ExtensionInfo): Boolean =
        source.engine != ExtensionEngine.ANIYOMI || source.isNumericLibraryName()

    /** An installed source the runtime loads from a file can be reloaded; ASX packs and built-ins have nothing to repair. */
    @JvmStatic fun isRepairable(source: ExtensionInfo): Boolean =
        source.installed && source.engine != ExtensionEngine.ANISURGE && source.engine != ExtensionEngine.BUILTIN

    /** The sources built into the app; none ship with it, so the list is empty. */
    @JvmStatic fun builtInExtensions(): List<ExtensionInfo> = emptyList()

    /** The extension a server id such as "ext:sora:foo-dub" names, or null when it names none. */
    @JvmStatic fun findExtension(serverId: String): ParsedExtensionServerId? = parseExtensionLocator(serverId)
    @JvmStatic fun parseExtensionLocator(value: String): ParsedExtensionServerId? = app.extensions.parseExtensionLocator(value)
    @JvmStatic fun isDubbedEpisode(episode: ExtensionEpisode): Boolean = isDub(episode)

    @JvmStatic fun getString(obj: JsonObject, key: String): String? = obj.getJsonStringOrNull(key)

    @JvmStatic fun getExtensionsDir(): String = app.extensions.getExtensionsDir()
    @JvmStatic fun getExtensionFilePath(id: String): String = app.extensions.getExtensionFilePath(id)
    @JvmStatic fun getMetaFilePath(id: String): String = app.extensions.getMetaFilePath(id)
    @JvmStatic fun loadExtensionMeta(id: String): AsxPack? = app.extensions.loadExtensionMeta(id)
    @JvmStatic fun joinPath(base: String, vararg children: String): String = app.extensions.joinPath(base, *children)
    @JvmStatic fun ensureParentWritable(path: String) = app.extensions.ensureParentWritable(path)
    @JvmStatic fun deleteFileIfExists(file: File) = app.extensions.deleteFileIfExists(file)
    @JvmStatic fun deleteFile(path: String) = app.extensions.deleteFile(path)
    @JvmStatic fun deleteExtensionFiles(id: String) = app.extensions.deleteExtensionFiles(id)
}

/** A stored source id read back: engine, identity name and, where several sources share that name, which one. */
data class StoredSourceId(val engine: ExtensionEngine, val name: String, val index: Int)

/**
 * The helpers the manager calls as `ExtensionHelpers.x(...)`. A stored id is the server id
 * ("ext:<engine>:<name>", "-dub" for the dub track) with "#<n>" added for the n-th of several
 * sources of one name.
 */
object ExtensionHelpers {
    @JvmStatic fun isInstalled(source: ExtensionInfo): Boolean = source.installed

    /** A loaded source has its runtime id (the bridge's numeric id for Aniyomi). */
    @JvmStatic fun hasSources(source: ExtensionInfo): Boolean = !source.runtimeId.isNullOrBlank() || source.isNumericLibraryName()

    @JvmStatic fun sourceKey(source: ExtensionInfo): String = app.extensions.getEngineKey(source)

    @JvmStatic fun identityName(source: ExtensionInfo): String = source.libraryName

    @JvmStatic fun duplicateIndex(source: ExtensionInfo, group: List<ExtensionInfo>): Int = group.indexOf(source).coerceAtLeast(0)

    @JvmStatic fun formatSourceId(source: ExtensionInfo, dub: Boolean): String = source.getSourceKey(dub)

    @JvmStatic fun parseSourceId(id: String): StoredSourceId? {
        val parsed = parseExtensionLocator(id) ?: return null
        val name = parsed.sourceId.substringBeforeLast('#')
        val index = parsed.sourceId.substringAfterLast('#', "0").toIntOrNull() ?: 0
        return StoredSourceId(parsed.engine, name, index)
    }
}
