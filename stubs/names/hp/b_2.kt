// Hands on to okio.Okio (okio-jvm): the source/sink/buffer factories, members under their obfuscated names.
package hp

import java.io.File
import java.io.InputStream
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.source

object b_2 {
    /** Sink.buffer() */
    @JvmStatic fun b(sink: Sink): BufferedSink = sink.buffer()

    /** Source.buffer() */
    @JvmStatic fun c(source: Source): BufferedSource = source.buffer()

    /** File.source() */
    @JvmStatic fun h(file: File): Source = file.source()

    /** InputStream.source() */
    @JvmStatic fun i(stream: InputStream): Source = stream.source()
}

/** BufferedSink.write(source, 0, byteCount), called as y(byteCount, source) on what b() returns. */
fun BufferedSink.y(byteCount: Int, source: ByteArray): BufferedSink = write(source, 0, byteCount)
