/*
 * Runs one of four suspending actions chosen by kind, casting arg to the type that action needs
 * and using flag2 as a switch. Kind 1 reads a content Uri into memory and returns a HomeUiState
 * holding bytes, MIME type, file name and size, or null when the content is rejected. In kind 1,
 * flag2 decides whether video is accepted. Images above 2,621,440 bytes (2.5 MiB) are decoded and
 * re-encoded, first as WebP and then as JPEG. Kind 0, kind 2 and every other kind act on a player,
 * a z0_2 holder or a HomeViewModel and return Unit.
 */
package app.ui3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.media3.exoplayer.ExoPlayer
import app.cast.AppContext
import app.cast.HomeUiState
import app.cast.PreviewEncoder
import app.graphics.ImageHolder
import app.home.HomeViewModel
import annotations.b_2
import app.snapshot.z0_2
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.Locale
import x5.b0_2
import x5.f
import x5.i
import x5.i2
import x5.v0
import annotations.K1
import annotations.v0
import g1.setValue

internal class MediaUploadTask(
    private val kind: Int,
    private val arg: Any,
    private val flag2: Boolean,
) {
    suspend operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The same player object is cast to both b0_2 and b_2, so a player that does not
                // implement them throws ClassCastException here.
                val player = arg as ExoPlayer
                val exo = player as b0_2
                exo.i(1)
                exo.i2(0.0f)
                val base = player as b_2
                if (flag2) {
                    if (exo.f() == 4 || exo.f() == 1) {
                        base.K1(5, 0L)
                        // f() is read again after K1 runs, so whether prepare() is called depends
                        // on the value after that call.
                        if (exo.f() == 1) {
                            exo.prepare()
                        }
                    }
                    exo.v0(true)
                    base.v0(true)
                } else {
                    exo.v0(false)
                    base.v0(false)
                }
                return Unit
            }

            1 -> {
                val uri = arg as Uri
                val contentResolver = AppContext.get().contentResolver
                // A missing type defaults to image/jpeg, and Locale.ROOT keeps the comparisons
                // below independent of the device locale.
                val rawMime = contentResolver.getType(uri)?.lowercase(Locale.ROOT) ?: "image/jpeg"
                val allowedImageMimes = setOf(
                    "image/jpeg",
                    "image/png",
                    "image/gif",
                    "image/webp",
                    "image/bmp",
                    "image/heic",
                    "image/heif",
                )
                var mimeType = rawMime
                val isVideoMime = flag2 && AppContext.isVideoMime(rawMime)
                // Unlisted types can still pass by file extension, for example
                // application/octet-stream named "Clip.MP4" passes only when flag2 is true.
                if (!allowedImageMimes.contains(rawMime) && !isVideoMime) {
                    val lowerName = PreviewEncoder.getDisplayName(uri)?.lowercase(Locale.ROOT).orEmpty()
                    val hasVideoExtension =
                        flag2 && (lowerName.endsWith(".mp4") || lowerName.endsWith(".webm") || lowerName.endsWith(".m4v"))
                    if (!hasVideoExtension) return null
                }
                val fileName = PreviewEncoder.getDisplayName(uri) ?: "image.jpg"
                // A non-video MIME type can be replaced by a video type from the extension when
                // flag2 is set, for example "clip.m4v" becomes video/mp4.
                if (!AppContext.isVideoMime(rawMime)) {
                    val lowerName = fileName.lowercase(Locale.ROOT)
                    when {
                        lowerName.endsWith(".webm") && flag2 -> mimeType = "video/webm"
                        lowerName.endsWith(".mp4") || lowerName.endsWith(".m4v") -> if (flag2) mimeType = "video/mp4"
                    }
                }
                // A null stream, content above 100 MiB (readLimited returns null) and empty
                // content all end in a null result on the next line.
                val rawBytes = contentResolver.openInputStream(uri)?.use { stream -> readLimited(stream, 100L * 1024L * 1024L) }
                if (rawBytes == null || rawBytes.isEmpty()) return null
                // Video bytes are returned unchanged, without any re-encoding.
                if (AppContext.isVideoMime(mimeType)) {
                    if (rawBytes.size.toLong() > 100L * 1024L * 1024L) return null
                    return HomeUiState(rawBytes, mimeType, fileName, rawBytes.size.toLong())
                }
                val thresholds = AppContext.qualityLevels
                val scaleMultipliers = AppContext.scaleLevels
                val normalizedMime = mimeType.lowercase(Locale.ROOT).trim().ifEmpty { "image/jpeg" }
                if (AppContext.isVideoMime(normalizedMime)) {
                    if (rawBytes.size.toLong() > 100L * 1024L * 1024L) return null
                    return HomeUiState(rawBytes, normalizedMime, fileName, rawBytes.size.toLong())
                }
                val isGif = normalizedMime == "image/gif"
                // GIF and WebP files at or under 2,621,440 bytes pass through untouched, and
                // larger ones fall through to decoding and re-encoding.
                if (isGif && rawBytes.size.toLong() <= 2_621_440L) {
                    val outName = if (fileName.isBlank()) "image.gif" else fileName
                    return HomeUiState(rawBytes, normalizedMime, outName, rawBytes.size.toLong())
                }
                if (normalizedMime == "image/webp" && rawBytes.size.toLong() <= 2_621_440L) {
                    // For example, "photo.png" gives "photo.webp", "photo.webp" is kept as it is,
                    // and "." gives "chat-image.webp".
                    var baseName = fileName.substringBeforeLast('.', fileName).ifBlank { "chat-image" }
                    val outName = if (fileName.lowercase(Locale.ROOT).endsWith(".webp")) fileName else "$baseName.webp"
                    return HomeUiState(rawBytes, "image/webp", outName, rawBytes.size.toLong())
                }
                // Content above 40 MiB is rejected before BitmapFactory decodes it.
                if (rawBytes.size.toLong() > 40L * 1024L * 1024L) return null
                val originalBitmap = BitmapFactory.decodeByteArray(rawBytes, 0, rawBytes.size)
                // decodeByteArray returns null for undecodable data, which yields a null result.
                var error = originalBitmap?.let { ImageHolder(it) } ?: return null
                var shortBaseName = fileName.substringBeforeLast('.', fileName).ifBlank { "chat-image" }
                shortBaseName = shortBaseName.take(80)
                var smallest: ByteArray? = null
                // Re-encode as WebP at decreasing scales and qualities until the result fits the size limit
                for (i in 0 until 6) {
                    val mult = scaleMultipliers[i]
                    // Scaling happens once per scale factor, and the result is reused for all
                    // seven qualities.
                    val current = AppContext.scale(error, mult)
                    for (j in 0 until 7) {
                        val q = thresholds[j]
                        val bmp = AppContext.toBitmap(current)
                        // WEBP is deprecated from API 30, so WEBP_LOSSY is used there.
                        val format =
                            if (Build.VERSION.SDK_INT >= 30) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
                        val enc = ByteArrayOutputStream().use { output ->
                            val ok = bmp.compress(format, q.coerceIn(0, 100), output)
                            if (ok) output.toByteArray() else null
                        }
                        if (enc != null && enc.isNotEmpty()) {
                            // The first encoding at or under 2,621,440 bytes is returned at once,
                            // so earlier scales and qualities take priority.
                            if (enc.size.toLong() <= 2_621_440L) return HomeUiState(enc, "image/webp", "$shortBaseName.webp", enc.size.toLong())
                            if (smallest == null || enc.size < smallest.size) smallest = enc
                        }
                    }
                }
                // Fall back to JPEG with the same scales and qualities
                for (i in 0 until 6) {
                    val mult = scaleMultipliers[i]
                    val current = AppContext.scale(error, mult)
                    for (j in 0 until 7) {
                        val q = thresholds[j]
                        // A null or empty JPEG result is skipped rather than returned.
                        val enc = AppContext.encodeJpeg(current, q)
                        if (enc != null && enc.isNotEmpty()) {
                            if (enc.size.toLong() <= 2_621_440L) return HomeUiState(enc, "image/jpeg", "$shortBaseName.jpg", enc.size.toLong())
                            if (smallest == null || enc.size < smallest.size) smallest = enc
                        }
                    }
                }
                // Reached when no WebP or JPEG encoding fits the limit.
                return null
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = arg as z0_2<Boolean>
                // The holder is set to false only when flag2 is false; otherwise its value is left
                // alone.
                if (!flag2) {
                    callback.setValue(false)
                }
                return Unit
            }

            else -> {
                if (flag2) (arg as HomeViewModel).loadHome(false)
                return Unit
            }
        }
    }

    /**
     * Reads 8 KiB chunks and returns null once the running total exceeds limit, so exactly limit
     * bytes are allowed. The caller closes the stream through use.
     */
    private fun readLimited(stream: InputStream, limit: Long): ByteArray? {
        val out = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        var total = 0L
        while (true) {
            val n = stream.read(buf)
            if (n < 0) break
            total += n
            if (total > limit) return null
            out.write(buf, 0, n)
        }
        return out.toByteArray()
    }
}
