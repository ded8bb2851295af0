/*
 * Converts BffPatchNameColorRequest to and from a structured format by hand, in the shape the
 * serialization plugin produces. It uses a descriptor with one optional nullable string element, a
 * decode loop that reads elements by index until the decoder reports done, and an encode path that
 * may leave the element out. Both paths share the descriptor, so element index 0 must stay aligned
 * across the descriptor, childSerializers and the when branches.
 */
package app.chat

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for [BffPatchNameColorRequest]; its single field `nameColor` is optional. */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BffPatchNameColorRequestSerializer : GeneratedSerializer<BffPatchNameColorRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.gallavex.belvirel.data.services.BffPatchNameColorRequest", this, 1).apply {
            // Because the element is optional, input without nameColor is accepted, and
            // deserialize then passes the initial null to the constructor.
            addElement("nameColor", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable)

    override fun deserialize(decoder: Decoder): BffPatchNameColorRequest {
        val d = decoder.beginStructure(descriptor)
        var f0: String? = null
        while (true) {
            val i = d.decodeElementIndex(descriptor)
            if (i == CompositeDecoder.DECODE_DONE) break
            when (i) {
                // Passing the earlier f0 back in means a duplicate key simply replaces the
                // previous value, so the last occurrence wins.
                0 -> { f0 = d.decodeNullableSerializableElement(descriptor, 0, String.serializer(), f0) }
                else -> throw UnknownFieldException(i)
            }
        }
        d.endStructure(descriptor)
        return BffPatchNameColorRequest(f0)
    }

    override fun serialize(encoder: Encoder, value: BffPatchNameColorRequest) {
        val e = encoder.beginStructure(descriptor)
        // A null nameColor is written only when the format's shouldEncodeElementDefault returns
        // true for index 0; a non-null value is always written.
        if (e.shouldEncodeElementDefault(descriptor, 0) || value.nameColor != null) {
            e.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.nameColor)
        }
        e.endStructure(descriptor)
    }
}
