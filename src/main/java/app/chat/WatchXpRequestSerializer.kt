/*
 * Converts WatchXpRequest to and from a structure of two strings and a long for
 * kotlinx.serialization, in the generated-serializer form. All three elements are required.
 * Decoding starts each field as null so an absent key can be told apart from a decoded value, and
 * only then builds the object. The descriptor's order sets the indices 0 to 2 used in both
 * directions, and childSerializers lists their serializers in that same order.
 */
package app.chat

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object WatchXpRequestSerializer : GeneratedSerializer<WatchXpRequest> {
  /**
   * duration is declared as a Long element, so formats carry it as an integer. The position of
   * each element here is the index matched in deserialize and serialize.
   */
  public override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("com.gallavex.belvirel.data.services.WatchXpRequest") {
        element("episodeId", serialDescriptor<kotlin.String>(), isOptional = false)
        element("animeId", serialDescriptor<kotlin.String>(), isOptional = false)
        element("duration", serialDescriptor<kotlin.Long>(), isOptional = false)
    }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer(),
    Long.serializer()
)

  public override fun deserialize(decoder: Decoder): WatchXpRequest {
    val descriptor = descriptor
    var episodeId: String? = null
    var animeId: String? = null
    // duration starts as null and keeps it unless index 2 is read.
    var duration: Long? = null
    decoder.decodeStructure(descriptor) {
      while (true) {
        // Elements are taken in the order the decoder reports them, and a repeated key keeps its
        // last value. An index other than 0 to 2 or DECODE_DONE throws a SerializationException
        // naming that index.
        when (val index = decodeElementIndex(descriptor)) {
          0 -> {
            episodeId = decodeStringElement(descriptor, index = 0)
          }

          1 -> {
            animeId = decodeStringElement(descriptor, index = 1)
          }

          2 -> {
            duration = decodeLongElement(descriptor, index = 2)
          }

          CompositeDecoder.DECODE_DONE -> break

          else -> throw SerializationException("An unknown field for index $index")
        }
    }

    }
    // A SerializationException is thrown if episodeId, animeId or duration never appeared in the input.
    return WatchXpRequest(
        episodeId = episodeId ?: throw SerializationException("Field 'episodeId' is required"),
        animeId = animeId ?: throw SerializationException("Field 'animeId' is required"),
        duration = duration ?: throw SerializationException("Field 'duration' is required"))
  }

  /**
   * Every call writes all three elements in index order, with no default skipping, matching the
   * required descriptor.
   */
  public override fun serialize(encoder: Encoder, `value`: WatchXpRequest) {
    val descriptor = descriptor
    encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, index = 0, value.episodeId)
        encodeStringElement(descriptor, index = 1, value.animeId)
        encodeLongElement(descriptor, index = 2, value.duration)
    }
  }
}
