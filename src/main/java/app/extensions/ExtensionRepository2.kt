package app.extensions

import android.util.Log

/**
 * The runtime side of the extension store: the cached source entries and index (cleared together
 * with their timestamps by BackgroundJob2), the search that TitleMatcher walks, and the installed
 * ASX packs that refreshPages lists. Searching a non-ASX source needs [runtime] to be ready.
 */
class ExtensionRepository2(
    val runtime: ExtensionRuntime,
    private val search: suspend (ExtensionSource, String) -> List<ExtensionMedia>,
) {
    var cachedEntries: List<ExtensionSource> = emptyList()
    var cachedIndex: Map<String, ExtensionSource> = emptyMap()
    var cacheTimestamp: Long = 0L
    var indexTimestamp: Long = 0L
    var updateTimestamp: Long = 0L

    /** Drops the cached entries so the next read goes back to the installed files. */
    fun prepare() {
        cachedEntries = emptyList()
        cachedIndex = emptyMap()
        cacheTimestamp = 0L
        indexTimestamp = 0L
    }

    /** After a file of the bridge dir ("exts", "exts_manga" when not [isAnime]) came or went: the cached entries go, so the next read lists the files as they are. */
    fun reload(isAnime: Boolean) = prepare()

    fun log(message: String) {
        Log.i("AnisurgeExtensions", message)
    }

    /** Searches [source] for [query]; ASX packs resolve by id only and have no search. */
    suspend fun findMedia(source: ExtensionSource, query: String): List<ExtensionMedia> {
        if (source.engine == ExtensionEngine.ANISURGE || source.engine == ExtensionEngine.BUILTIN) return emptyList()
        check(runtime.state.value.ready) { "${source.name} requires a supported extension runtime" }
        return search(source, query)
    }

    /** Records an update check of the repositories (checkRepositoryUpdates) while the runtime is [installed]: its time, which the cache reset zeroes. */
    fun recordEvents(installed: Boolean) {
        if (installed) updateTimestamp = System.currentTimeMillis()
    }

    /** Ids of the packs disabled on the extensions screen (the manager's toggle; kept in memory). */
    val disabledIds = mutableSetOf<String>()

    /** The installed .asx packs (each pack folder's file that parses, with its version code), which [paths], the other sources' files, leave out. */
    fun resolveAsxEntries(paths: List<String>): List<ExtensionSource> {
        val entries = loadInstalledExtensions().map { it.copy(isEnabled = it.id !in disabledIds) }
        cachedEntries = entries
        cachedIndex = entries.associateBy { it.id }
        cacheTimestamp = System.currentTimeMillis()
        indexTimestamp = cacheTimestamp
        return entries
    }
}
