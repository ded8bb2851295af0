/*
 * Writes CacheSizeOptions as an empty structure and reads one back by walking the input's elements
 * without keeping any, then building a fresh instance, so no data survives a round trip.
 */
package app.player2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** CacheSizeOptions holds no state: it is written as an empty object and read back as a new one. */
object CacheSizeOptionsSerializer : KSerializer<CacheSizeOptions> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.player2.CacheSizeOptions")

    override fun serialize(encoder: Encoder, value: CacheSizeOptions) = encoder.encodeStructure(descriptor) {}

    override fun deserialize(decoder: Decoder): CacheSizeOptions = decoder.decodeStructure(descriptor) {
        // Element indices are read until DECODE_DONE so the structure is consumed before
        // decodeStructure closes it; each index read is discarded.
        while (decodeElementIndex(descriptor) != CompositeDecoder.DECODE_DONE) Unit
        CacheSizeOptions()
    }
}
