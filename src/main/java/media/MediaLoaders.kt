package media

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.LruCache
import app.chat.AppHttpClient
import app.ui3.VideoThumbnailCache
import io.ktor.client.request.get
import io.ktor.client.statement.readRawBytes
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer

/** The bytes at [url], or null when the request fails or answers with an error status. */
private suspend fun fetchBytes(url: String): ByteArray? = withContext(Dispatchers.IO) {
    runCatching {
        val response = AppHttpClient.instance.get(url)
        if (response.status.isSuccess()) response.readRawBytes() else null
    }.getOrNull()
}

/** The encoded bytes of animated images (chat stickers and frames), kept in memory by URL. */
object FrameBytesCache {
    private val entries = LruCache<String, ByteArray>(32)

    fun get(url: String): ByteArray? = entries.get(url)

    /** Downloads [url] and keeps the bytes; null when the download fails. [cacheKey] names the image for the caller only. */
    suspend fun load(url: String, cacheKey: String?): ByteArray? =
        fetchBytes(url)?.also { entries.put(url, it) }
}

/** Decodes the image at [url] into a platform drawable (animated for GIF/APNG/WebP); null before API 28 or on failure. */
suspend fun loadAnimatedDrawable(url: String): Drawable? {
    if (Build.VERSION.SDK_INT < 28) return null
    val bytes = fetchBytes(url) ?: return null
    return withContext(Dispatchers.IO) {
        runCatching { ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes))) }.getOrNull()
    }
}

/** The first frame of the video at [url], stored in VideoThumbnailCache; null when it cannot be read. */
suspend fun loadVideoThumbnail(url: String): Bitmap? = withContext(Dispatchers.IO) {
    val retriever = MediaMetadataRetriever()
    val frame = try {
        retriever.setDataSource(url, HashMap())
        retriever.getFrameAtTime(0)
    } catch (e: Exception) {
        null
    } finally {
        runCatching { retriever.release() }
    }
    frame?.also { bitmap ->
        val cache = VideoThumbnailCache.cache
        synchronized(cache) { cache.put(url, bitmap) }
    }
}
