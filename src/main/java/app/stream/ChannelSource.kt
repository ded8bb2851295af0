/*
 * Adapts a suspending Ktor channel to okio's blocking Source by running each read in runBlocking
 * and copying through one reusable 8192-byte buffer.
 */
package app.stream

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.runBlocking
import okio.Buffer
import okio.Source
import okio.Timeout

/** An okio [Source] over a Ktor [ByteReadChannel], for OkHttp request bodies; reads block. */
class ChannelSource(private val channel: ByteReadChannel) : Source {
    private val chunk = ByteArray(8192)

    override fun read(sink: Buffer, byteCount: Long): Long = runBlocking {
        // Reads at most byteCount and at most 8192 bytes. A negative count from the channel
        // becomes -1, okio's end of stream.
        val read = channel.readAvailable(chunk, 0, minOf(byteCount, chunk.size.toLong()).toInt())
        if (read < 0) -1L else read.toLong().also { sink.write(chunk, 0, read) }
    }

    override fun timeout(): Timeout = Timeout.NONE

    override fun close() {
        channel.cancel()
    }
}
