/*
 * Serializes and deserializes ChatImageUploadRequest as a structure of three required strings:
 * imageBase64, mimeType and fileName. The descriptor is built once in init. deserialize accepts
 * the elements in any order and records which ones arrived in a bitmask. serialize always writes
 * all three in descriptor order.
 */
package app.chat

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ChatImageUploadRequestSerializer : GeneratedSerializer<ChatImageUploadRequest> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptorImpl = PluginGeneratedSerialDescriptor("com.gallavex.belvirel.data.services.ChatImageUploadRequest", this, 3)
        // The false flag marks each element as not optional, so the descriptor reports all three
        // as required.
        serialDescriptorImpl.addElement("imageBase64", false)
        serialDescriptorImpl.addElement("mimeType", false)
        serialDescriptorImpl.addElement("fileName", false)
        descriptor = serialDescriptorImpl
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): ChatImageUploadRequest {
        val beginStructure = decoder.beginStructure(descriptor)
        var imageBase64: String? = null
        var reading = true
        // Bit 1 is imageBase64, bit 2 mimeType and bit 4 fileName; reading all three gives 7.
        var seen: Int = 0
        var mimeType: String? = null
        var fileName: String? = null
        while (reading) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> reading = false
                0 -> {
                    imageBase64 = beginStructure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    mimeType = beginStructure.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    fileName = beginStructure.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // Fields that never appeared stay null, and their bits stay clear in seen, which is passed
        // alongside them.
        return ChatImageUploadRequest(imageBase64, seen, mimeType, fileName)
    }

    override fun serialize(encoder: Encoder, value: ChatImageUploadRequest) {
        val beginStructure = encoder.beginStructure(descriptor)
        // Nothing is checked on write: every element is encoded, matching the required flags in
        // the descriptor.
        beginStructure.encodeStringElement(descriptor, 0, value.imageBase64)
        beginStructure.encodeStringElement(descriptor, 1, value.mimeType)
        beginStructure.encodeStringElement(descriptor, 2, value.fileName)
        beginStructure.endStructure(descriptor)
    }
}
