package app.extensions

import android.content.Context

/**
 * Searches and resolves streams through an extension's engine: Mangayomi sources through
 * [mangayomiBridgeClient], the others (Aniyomi) through [aniyomiBridgeClient].
 */
class AniyomiStreamRepository(
    private val context: Context,
    private val aniyomiBridgeClient: AniyomiBridgeClient,
    private val mangayomiBridgeClient: MangayomiBridgeClient,
    private val mkvToMp4Repository: MkvToMp4Repository,
) {
    /** The videos of one episode, handed over as the episode's JSON. */
    suspend fun getStreamSources(source: ExtensionSource, episodeJson: String): List<ExtensionVideo> =
        if (source.engine == ExtensionEngine.MANGAYOMI) mangayomiBridgeClient.getStreamSources(source, episodeJson)
        else aniyomiBridgeClient.getStreamSources(source, episodeJson)

    suspend fun search(source: ExtensionSource, query: String): List<ExtensionMedia> =
        if (source.engine == ExtensionEngine.MANGAYOMI) mangayomiBridgeClient.search(source, query)
        else aniyomiBridgeClient.search(source, query)

    /** The episode list of a matched title. */
    suspend fun getEpisodes(source: ExtensionSource, media: ExtensionMedia): List<ExtensionEpisode> =
        if (source.engine == ExtensionEngine.MANGAYOMI) mangayomiBridgeClient.getEpisodes(source, media)
        else aniyomiBridgeClient.getEpisodes(source, media)
}
