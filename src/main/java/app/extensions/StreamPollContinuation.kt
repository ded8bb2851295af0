/*
 * Fetches an episode's streams with retries: CLOUDSTREAM sources are polled every 500 ms for up to
 * 30 s, and other engines get one retry after 2 s.
 */
package app.extensions

import kotlinx.coroutines.delay

suspend fun pollStreams(
  source: ExtensionSource,
  fetcher: ExtensionBridge,
  options: ExtensionEpisode,
): List<ExtensionVideo> {
  return if (source.engine == ExtensionEngine.CLOUDSTREAM) {
    val deadline = System.currentTimeMillis() + 30_000L
    val videos = LinkedHashMap<String, ExtensionVideo>()
    while (System.currentTimeMillis() < deadline) {
      // Keying on quality plus URL drops duplicates within a fetch and keeps the first-seen order.
      fetcher.fetchStreams(source, options).forEach { video -> videos.putIfAbsent("${video.quality}|${video.url}", video) }
      if (videos.isNotEmpty()) return videos.values.toList()
      delay(500)
    }
    // Reached only when every poll came back empty.
    videos.values.toList()
  } else {
    // Optional per-stream hook; not set on this path.
    val onStream: (suspend (ExtensionVideo) -> Unit)? = null
    val first = fetcher.fetchStreams(source, options)
    first.forEach { video -> onStream?.invoke(video) }
    if (first.isNotEmpty()) return first
    // The second fetch is returned even if it is empty.
    delay(2_000L)
    fetcher.fetchStreams(source, options).onEach { video -> onStream?.invoke(video) }
  }
}
