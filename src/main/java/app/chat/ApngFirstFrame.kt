package app.chat

import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer

/**
 * The first frame of an animated PNG as a still PNG: the signature, every chunk but the animation
 * ones (acTL, fcTL, fdAT) and so only the default image's IDAT data. The still stands for an equipped
 * frame where an animation is not shown.
 */
object ApngFirstFrame {
    private val signature = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)
    private val animationChunks = setOf("acTL", "fcTL", "fdAT")

    /** Writes the still to [path] (folders made as needed); data that is not a PNG writes nothing. */
    fun extract(data: ByteArray, path: String) {
        if (data.size < 8 || !data.copyOfRange(0, 8).contentEquals(signature)) return
        val out = ByteArrayOutputStream(data.size)
        out.write(signature)
        val buffer = ByteBuffer.wrap(data)
        var offset = 8
        // Each chunk: 4-byte length, 4-byte type, data, 4-byte CRC. A truncated chunk ends the copy.
        while (offset + 12 <= data.size) {
            val length = buffer.getInt(offset)
            val end = offset + 12 + length
            if (length < 0 || end > data.size) break
            val type = String(data, offset + 4, 4, Charsets.US_ASCII)
            if (type !in animationChunks) out.write(data, offset, end - offset)
            offset = end
            if (type == "IEND") break
        }
        File(path).apply { parentFile?.mkdirs() }.writeBytes(out.toByteArray())
    }
}
