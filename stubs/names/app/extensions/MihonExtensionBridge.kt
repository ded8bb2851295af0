// Stand-in for the Aniyomi/Mihon APK host (it loads third-party extension APKs, which cannot be had here): no package loads; script sources (Mangayomi) go to the script host.
package app.extensions

/** [runtime] is the extension runtime whose state the manager checks before a sync. */
class MihonExtensionBridge(val runtime: ExtensionRuntime = ExtensionRuntime()) {
    /** No APK is installed here, so there is nothing to remove. */
    fun uninstallPackage(packageName: String, isAnime: Boolean) {}

    fun reloadExtensions() {}

    /** Loads no source: no extension APK runs here. */
    suspend fun loadSources(names: List<String>): List<ExtensionSource> = emptyList()

    private val scripts = MangayomiBridgeClient()

    /** A script source's episodes (as media: name and URL); an APK source has none here. */
    suspend fun getEpisodes(source: ExtensionSource, media: ExtensionMedia): Pair<ExtensionMedia, List<ExtensionMedia>> =
        media to if (source.engine == ExtensionEngine.MANGAYOMI) scripts.getEpisodes(source, media).map { ExtensionMedia(it.name, it.url) } else emptyList()

    /** A script source's search; an APK source finds nothing here. */
    suspend fun search(source: ExtensionSource, query: String): List<ExtensionMedia> =
        if (source.engine == ExtensionEngine.MANGAYOMI) scripts.search(source, query) else emptyList()
}
