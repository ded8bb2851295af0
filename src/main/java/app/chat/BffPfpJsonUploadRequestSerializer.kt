/*
 * Converts BffPfpJsonUploadRequest to and from a structure of three strings for
 * kotlinx.serialization, written by hand in the generated-serializer form. The descriptor fixes
 * each field's name and index. childSerializers gives one String serializer per index, and
 * deserialize and serialize read and write by those same indices, so all three must change
 * together.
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
internal object BffPfpJsonUploadRequestSerializer : GeneratedSerializer<BffPfpJsonUploadRequest> {
  /**
   * All three elements are required. Each element's position in this block is the index used in
   * deserialize and serialize, and the serial name given here is the one formats report for this
   * type.
   */
  public override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("com.gallavex.belvirel.data.services.BffPfpJsonUploadRequest") {
        element("imageBase64", serialDescriptor<kotlin.String>(), isOptional = false)
        element("mimeType", serialDescriptor<kotlin.String>(), isOptional = false)
        element("fileName", serialDescriptor<kotlin.String>(), isOptional = false)
    }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer(),
    String.serializer()
)

  /**
   * Reads elements in whatever order the decoder reports them until DECODE_DONE, and a repeated
   * key keeps its last value. If any of the three never arrives, its non-null assertion throws
   * when the object is built.
   */
  public override fun deserialize(decoder: Decoder): BffPfpJsonUploadRequest {
    val descriptor = descriptor
    var imageBase64: String? = null
    var mimeType: String? = null
    var fileName: String? = null
    decoder.decodeStructure(descriptor) {
      while (true) {
        when (val index = decodeElementIndex(descriptor)) {
          0 -> {
            imageBase64 = decodeStringElement(descriptor, index = 0)
          }

          1 -> {
            mimeType = decodeStringElement(descriptor, index = 1)
          }

          2 -> {
            fileName = decodeStringElement(descriptor, index = 2)
          }

          CompositeDecoder.DECODE_DONE -> break

          else -> throw SerializationException("An unknown field for index $index")
        }
    }

    }
    return BffPfpJsonUploadRequest(
        imageBase64 = imageBase64!!,
        mimeType = mimeType!!,
        fileName = fileName!!)
  }

  /**
   * Every call writes all three strings in index order and skips none for being a default.
   */
  public override fun serialize(encoder: Encoder, `value`: BffPfpJsonUploadRequest) {
    val descriptor = descriptor
    encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, index = 0, value.imageBase64)
        encodeStringElement(descriptor, index = 1, value.mimeType)
        encodeStringElement(descriptor, index = 2, value.fileName)
    }
  }
}
