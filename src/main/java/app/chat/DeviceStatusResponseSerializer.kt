/*
 * Converts DeviceStatusResponse to and from a structure of two booleans and two ints for
 * kotlinx.serialization, in the generated-serializer form. Every element is optional, so absent
 * keys decode as false or 0. A reply holding only hasDevice true decodes as success false,
 * hasDevice true and both counts 0. Encoding mirrors this by leaving out false or 0 fields, and
 * the descriptor's order fixes the indices both directions use.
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
internal object DeviceStatusResponseSerializer : GeneratedSerializer<DeviceStatusResponse> {
  /**
   * isOptional = true on each element lets the decoder skip missing keys without error. Positions
   * 0 to 3 here are the indices matched in deserialize and serialize.
   */
  public override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("com.gallavex.belvirel.data.services.NotificationService.DeviceStatusResponse") {
        element("success", serialDescriptor<kotlin.Boolean>(), isOptional = true)
        element("hasDevice", serialDescriptor<kotlin.Boolean>(), isOptional = true)
        element("enabledCount", serialDescriptor<kotlin.Int>(), isOptional = true)
        element("totalCount", serialDescriptor<kotlin.Int>(), isOptional = true)
    }

  /**
   * The order must match the descriptor: Boolean serializers for indices 0 and 1, Int serializers
   * for 2 and 3.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Boolean.serializer(),
    Boolean.serializer(),
    Int.serializer(),
    Int.serializer()
)

  public override fun deserialize(decoder: Decoder): DeviceStatusResponse {
    val descriptor = descriptor
    // These starting values become the result for any key the input lacks, so they must stay equal
    // to the defaults that serialize treats as skippable.
    var success = false
    var hasDevice = false
    var enabledCount = 0
    var totalCount = 0
    decoder.decodeStructure(descriptor) {
      while (true) {
        // A key seen twice keeps its last value. Any index outside 0 to 3 that is not DECODE_DONE
        // ends decoding with a SerializationException.
        when (val index = decodeElementIndex(descriptor)) {
          0 -> {
            success = decodeBooleanElement(descriptor, index = 0)
          }

          1 -> {
            hasDevice = decodeBooleanElement(descriptor, index = 1)
          }

          2 -> {
            enabledCount = decodeIntElement(descriptor, index = 2)
          }

          3 -> {
            totalCount = decodeIntElement(descriptor, index = 3)
          }

          CompositeDecoder.DECODE_DONE -> break

          else -> throw SerializationException("An unknown field for index $index")
        }
    }

    }
    return DeviceStatusResponse(
        success = success,
        hasDevice = hasDevice,
        enabledCount = enabledCount,
        totalCount = totalCount)
  }

  public override fun serialize(encoder: Encoder, `value`: DeviceStatusResponse) {
    // All four fields are read into locals before the structure is opened, and the default checks
    // and writes below use only these copies.
    val totalCount = value.totalCount
    val enabledCount = value.enabledCount
    val hasDevice = value.hasDevice
    val success = value.success
    val descriptor = descriptor
    // For example, success true, hasDevice false, enabledCount 2 and totalCount 0 write only
    // success and enabledCount, unless the format is set to encode defaults.
    encoder.encodeStructure(descriptor) {
        // Default values (false / 0) are written only when the format asks for defaults.
        if (shouldEncodeElementDefault(descriptor, 0) || success) {
            encodeBooleanElement(descriptor, index = 0, success)
        }
        if (shouldEncodeElementDefault(descriptor, 1) || hasDevice) {
            encodeBooleanElement(descriptor, index = 1, hasDevice)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || enabledCount != 0) {
            encodeIntElement(descriptor, index = 2, enabledCount)
        }
        if (shouldEncodeElementDefault(descriptor, 3) || totalCount != 0) {
            encodeIntElement(descriptor, index = 3, totalCount)
        }
    }
  }
}
