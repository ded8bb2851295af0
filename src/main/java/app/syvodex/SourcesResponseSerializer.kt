/*
 * Reads and writes a SyvoDexSourcesResponse as a structure of five optional nullable fields:
 * sources, tracks, intro, outro and server. Nested values go to SourceFileSerializer and
 * SkipRangeSerializer. The serializer for the untyped tracks list comes from slot 1 of the
 * companion's lazySerializers, so it is only built on first use. Indices 0 to 4 link the
 * descriptor, childSerializers and both the read and write paths, so adding or reordering a field
 * means changing all four together.
 */
package app.syvodex

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SourcesResponseSerializer : GeneratedSerializer<SyvoDexSourcesResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.example.belvirel.data.services.builtin.SyvoDexSourcesResponse",
        this,
        5
    ).apply {
        // Each element is optional, so any subset of the keys, or an empty object, decodes with
        // the missing fields left null.
        addElement("sources", true)
        addElement("tracks", true)
        addElement("intro", true)
        addElement("outro", true)
        addElement("server", true)
    }

    /**
     * Entries follow descriptor order. Slot 1 reads lazySerializers[1] with !!, which holds only
     * while that array entry stays non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SourceFileSerializer.nullable,
        SyvoDexSourcesResponse.lazySerializers[1]!!.value.nullable,
        SkipRangeSerializer.nullable,
        SkipRangeSerializer.nullable,
        Int.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): SyvoDexSourcesResponse = decoder.decodeStructure(descriptor) {
        var sources: SyvoDexSourceFile? = null
        var tracks: List<*>? = null
        var intro: SyvoDexSkipRange? = null
        var outro: SyvoDexSkipRange? = null
        var server: Int? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    sources = decodeNullableSerializableElement(
                        descriptor, 0, SourceFileSerializer, sources
                    )
                }
                1 -> {
                    tracks = decodeNullableSerializableElement(
                        descriptor, 1, SyvoDexSourcesResponse.lazySerializers[1]!!.value, tracks
                    )
                }
                // intro and outro share SkipRangeSerializer and differ only by index.
                2 -> {
                    intro = decodeNullableSerializableElement(
                        descriptor, 2, SkipRangeSerializer, intro
                    )
                }
                3 -> {
                    outro = decodeNullableSerializableElement(
                        descriptor, 3, SkipRangeSerializer, outro
                    )
                }
                4 -> {
                    server = decodeNullableSerializableElement(
                        descriptor, 4, Int.serializer(), server
                    )
                }
                // Keys may appear in any order; the loop ends on DECODE_DONE, and any index
                // outside 0 to 4 throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: input holding only server 2 yields a response whose other four fields are null.
        SyvoDexSourcesResponse(
            sources = sources,
            tracks = tracks,
            intro = intro,
            outro = outro,
            server = server
        )
    }

    /**
     * Each field is written only if it is non-null or the format asks for defaults; with defaults
     * off, a response holding only intro writes just the intro object.
     */
    override fun serialize(encoder: Encoder, value: SyvoDexSourcesResponse) = encoder.encodeStructure(descriptor) {
        if (shouldEncodeElementDefault(descriptor, 0) || value.sources != null) {
            encodeNullableSerializableElement(descriptor, 0, SourceFileSerializer, value.sources)
        }
        if (shouldEncodeElementDefault(descriptor, 1) || value.tracks != null) {
            encodeNullableSerializableElement(descriptor, 1, SyvoDexSourcesResponse.lazySerializers[1]!!.value, value.tracks)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.intro != null) {
            encodeNullableSerializableElement(descriptor, 2, SkipRangeSerializer, value.intro)
        }
        if (shouldEncodeElementDefault(descriptor, 3) || value.outro != null) {
            encodeNullableSerializableElement(descriptor, 3, SkipRangeSerializer, value.outro)
        }
        if (shouldEncodeElementDefault(descriptor, 4) || value.server != null) {
            encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.server)
        }
    }
}
