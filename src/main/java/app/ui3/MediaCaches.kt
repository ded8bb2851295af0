package app.ui3

import androidx.media3.datasource.cache.SimpleCache

/** The disk cache every profile-video player shares; opened once by the first player. */
object ProfileVideoCache {
    @Volatile
    var cache: SimpleCache? = null
}

/** Video thumbnails by URL, the last 32 kept. Callers lock on [cache] around each access. */
object VideoThumbnailCache {
    val cache = BitmapLruCache(32)
}
