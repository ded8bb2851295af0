package app.extensions

import kotlinx.serialization.Serializable

/**
 * Only id, name and engine must be present when decoding; every other field falls back to its
 * default.
 */
@Serializable data class ExtensionSource(
    val id: String, val name: String, val engine: ExtensionEngine,
    val language: String = "all", val version: String = "",
    val latestVersion: String = "", val versionCode: Int = 0,
    val latestVersionCode: Int = 0, val iconUrl: String? = null,
    val downloadUrl: String? = null, val repositoryUrl: String = "",
    val installedPath: String? = null, val runtimeId: String? = null,
    val pkgName: String? = null, val isAnime: Boolean = true,
    val installed: Boolean = false, val hasUpdate: Boolean = false,
    val isNsfw: Boolean = false, val isEnabled: Boolean = true,
    val sourceFilePath: String? = null,
    /** Another name the source goes by (matched like [name] when looking a stored id up). */
    val alias: String? = null
) {
    /** The package the source is installed under (its id where it has none), as the extensions screen filters by it. */
    val packageName: String get() = packageNameOrId

    /** The engines as the manager names them on this class (`ExtensionSource.ANIYOMI` ...). */
    companion object {
        val ANIYOMI = ExtensionEngine.ANIYOMI
        val SORA = ExtensionEngine.SORA
        val BUILTIN = ExtensionEngine.BUILTIN
    }
}
