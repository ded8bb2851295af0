/*
 * Holds source, title, episode number and server for playing one episode.
 */
package app.navigation2

data class StandaloneExtensionPlay(
    val sourceId: String,
    val mediaTitle: String,
    val episodeNumber: Int,
    val serverId: String,
)
