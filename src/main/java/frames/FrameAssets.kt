package frames

import app.chat.ApiConfig
import app.chat.FrameCache

/** A shop item's asset URL as the app loads it: blank is none; others go through [ApiConfig.url]. */
fun resolveAssetUrl(url: String?): String? = url?.trim()?.takeIf { it.isNotEmpty() }?.let { ApiConfig.url(it) }

/** Loads the frames of (url, item id) [frames] that are neither in memory nor on disk. */
suspend fun preloadFrameAssets(frames: List<Pair<String, String>>) = FrameCache.prefetchFrames(frames, 4)
