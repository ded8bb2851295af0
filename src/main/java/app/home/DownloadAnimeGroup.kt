/*
 * Bundles one anime's download tasks with its title, optional cover, priority and latest index.
 */
package app.home

data class DownloadAnimeGroup(
    val animeId: String,
    val title: String,
    val coverImage: String?,
    val tasks: List<Task>,
    @JvmField val priority: Int,
    val latestIndex: Int
)
