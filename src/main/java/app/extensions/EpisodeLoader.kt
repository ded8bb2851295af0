package app.extensions

/**
 * Loads the episode list of a matched title through its source; [load] is the engine call that
 * does it. Returns the media the episodes belong to with the list.
 */
class EpisodeLoader(private val load: suspend (ExtensionSource, ExtensionMedia) -> List<ExtensionEpisode>) {
    suspend fun loadEpisodes(source: ExtensionSource, media: ExtensionMedia): Pair<ExtensionMedia, List<ExtensionEpisode>> =
        media to load(source, media)
}
