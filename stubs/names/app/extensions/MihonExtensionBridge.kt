// Stand-in for the Aniyomi/Mihon APK host (it loads third-party extension APKs, which cannot be had here): no package loads.
package app.extensions

/** [runtime] is the extension runtime whose state the manager checks before a sync. */
class MihonExtensionBridge(val runtime: ExtensionRuntime = ExtensionRuntime()) {
    /** No APK is installed here, so there is nothing to remove. */
    fun uninstallPackage(packageName: String, isAnime: Boolean) {}

    fun reloadExtensions() {}

    /** Loads no source: no extension APK runs here. */
    suspend fun loadSources(names: List<String>): List<ExtensionSource> = emptyList()

    /** The media with no episodes: no extension code runs here. */
    suspend fun getEpisodes(source: ExtensionSource, media: ExtensionMedia): Pair<ExtensionMedia, List<ExtensionMedia>> =
        media to emptyList()

    /** Finds nothing: no extension code runs here. */
    suspend fun search(source: ExtensionSource, query: String): List<ExtensionMedia> = emptyList()
}
