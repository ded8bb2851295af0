package app.extensions

/**
 * The manager's cached state: episode lists found per query and source, and the package names of
 * installed extension APKs.
 */
data class ExtensionState(
    val episodeCache: List<EpisodeCacheEntry> = emptyList(),
    val installedPackages: List<String> = emptyList(),
) {
    /** Replaces the cached list for the same query and source with [entry]. */
    fun replaceEntry(animeId: String, sourceId: String, entry: EpisodeCacheEntry): ExtensionState =
        copy(episodeCache = episodeCache.filterNot { it.animeId == animeId && it.sourceId == sourceId } + entry)
}
