// Stand-in for the client that runs Mangayomi extension scripts (third-party code, not to be had here): finds nothing.
package app.extensions

class MangayomiBridgeClient {
    suspend fun getStreamSources(source: ExtensionSource, episodeJson: String): List<ExtensionVideo> = emptyList()

    suspend fun search(source: ExtensionSource, query: String): List<ExtensionMedia> = emptyList()

    suspend fun getEpisodes(source: ExtensionSource, media: ExtensionMedia): List<ExtensionEpisode> = emptyList()
}
