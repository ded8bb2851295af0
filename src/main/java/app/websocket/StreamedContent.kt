package app.websocket

import app.stream.ChannelSource
import io.ktor.utils.io.ByteReadChannel
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString
import okio.buffer
import java.io.IOException

/**
 * Request body whose behaviour depends on [kind]:
 * 0 streams the channel produced by [extra] with the optional length in [value],
 * 1 writes the byte string in [extra] with the media type in [value],
 * otherwise delegates to the body in [value] with the media type in [extra].
 */
internal class StreamedContent(
    private val kind: Int,
    private val value: Any?,
    private val extra: Any?,
) : RequestBody() {
    override fun contentLength(): Long =
        when (kind) {
            // A null length becomes -1, which OkHttp reads as unknown length.
            0 -> (value as Long?) ?: -1L
            1 -> (extra as ByteString).size.toLong()
            else -> (value as RequestBody).contentLength()
        }

    override fun contentType(): MediaType? =
        when (kind) {
            0 -> null
            1 -> value as MediaType?
            else -> extra as MediaType?
        }

    override fun isOneShot(): Boolean =
        when (kind) {
            // One-shot tells OkHttp not to write this body a second time on retry.
            0 -> true
            else -> super.isOneShot()
        }

    @Suppress("UNCHECKED_CAST")
    override fun writeTo(sink: BufferedSink) {
        when (kind) {
            0 ->
                try {
                    // The factory makes a fresh channel on each write.
                    val channel = (extra as () -> ByteReadChannel)()
                    ChannelSource(channel).buffer().use { sink.writeAll(it) }
                } catch (cause: IOException) {
                    throw cause
                } catch (cause: Throwable) {
                    throw StreamWriteException(cause)
                }

            1 -> sink.write(extra as ByteString)

            else -> (value as RequestBody).writeTo(sink)
        }
    }
}
