/*
 * Reads and writes a PinResponse as a structure with one optional, nullable element, "pinned",
 * which holds a ChatPinnedMessage. Decoding sets a presence bit when the key appears, then passes
 * the bit to the PinResponse constructor with the message, or with null. Encoding leaves the
 * element out when no pin is set, unless the encoder asks for defaults.
 */
package app.chat

import com.gallavex.belvirel.data.models.ChatPinnedMessage
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PinResponseSerializer : GeneratedSerializer<PinResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.gallavex.belvirel.data.services.PinResponse", this, 1).apply {
            addElement("pinned", true)
        }

    /**
     * The element serializer is reported as nullable. Decode and encode instead pass the plain
     * serializer to the nullable element calls, which handle null themselves.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf((ChatPinnedMessage.serializer().nullable))

    override fun deserialize(decoder: Decoder): PinResponse {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var value: ChatPinnedMessage? = null
        // Bitmask of the fields that were present in the input
        var seen1 = 0
        var complete = true
        while (complete) {
            val i = composite.decodeElementIndex(descriptor)
            if (i == 0) {
                seen1 = 1
                // An explicit null in the input still sets seen1 to 1 while value stays null.
                value = composite.decodeNullableSerializableElement(
                    descriptor, 0,
                    (ChatPinnedMessage.serializer()),
                    value
                )
            } else if (i == -1) {
                complete = false
            } else {
                throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        return PinResponse(seen1, value)
    }

    override fun serialize(encoder: Encoder, value: PinResponse) {
        val pinned = value.pinned
        val descriptor2 = descriptor
        val composite = encoder.beginStructure(descriptor2)
        // A missing pin is only written when defaults are encoded
        if (composite.shouldEncodeElementDefault(descriptor2, 0) || pinned != null) {
            composite.encodeNullableSerializableElement(
                descriptor2, 0,
                (ChatPinnedMessage.serializer()), pinned
            )
        }
        composite.endStructure(descriptor2)
    }
}
