// Stand-in for the client that calls into loaded Aniyomi extension code (third-party APKs, not to be had here): finds nothing.
package app.extensions

class AniyomiBridgeClient {
    suspend fun getStreamSources(source: ExtensionSource, episodeJson: String): List<ExtensionVideo> = emptyList()

    suspend fun search(source: ExtensionSource, query: String): List<ExtensionMedia> = emptyList()

    suspend fun getEpisodes(source: ExtensionSource, media: ExtensionMedia): List<ExtensionEpisode> = emptyList()
}
