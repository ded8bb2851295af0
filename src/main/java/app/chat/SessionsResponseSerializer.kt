/*
 * Serializes SessionsResponse as a structure with one optional element, sessions, whose serializer
 * comes from SessionsResponse.childSerializers. deserialize loops until the decoder reports the
 * end and rejects any other index. It then passes a seen flag with the list to the constructor.
 * serialize omits an empty list unless the encoder asks for defaults.
 */
package app.chat

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object SessionsResponseSerializer : GeneratedSerializer<SessionsResponse> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptorImpl = PluginGeneratedSerialDescriptor("com.gallavex.belvirel.data.services.SessionsResponse", this, 1)
        // true marks sessions as optional, so an absent key leaves seen at 0 instead of being
        // rejected by the decoder.
        serialDescriptorImpl.addElement("sessions", true)
        descriptor = serialDescriptorImpl
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The same childSerializers[0] entry is used for decoding and encoding, keeping all three
        // in step.
        return arrayOf(SessionsResponse.childSerializers[0].value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SessionsResponse {
        val beginStructure = decoder.beginStructure(descriptor)
        var sessions: List<Any?>? = null
        var reading = true
        var seen: Int = 0
        while (reading) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex == -1) {
                reading = false
            } else {
                if (decodeElementIndex != 0) {
                    throw UnknownFieldException(decodeElementIndex)
                }
                // Passing the current sessions as previousValue lets the list serializer build on
                // it if the key appears more than once.
                sessions = beginStructure.decodeSerializableElement(descriptor, 0, SessionsResponse.childSerializers[0].value as KSerializer<List<Any?>>, sessions)
                seen = 1
            }
        }
        beginStructure.endStructure(descriptor)
        return SessionsResponse(seen, sessions)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SessionsResponse) {
        val beginStructure = encoder.beginStructure(descriptor)
        // With Json's default settings this is false, so SessionsResponse with an empty list is
        // written as {}.
        val iShouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor, 0)
        val sessions = value.sessions
        // An empty list is the default and is only written when defaults are encoded.
        if (iShouldEncodeElementDefault || sessions != emptyList<Any>()) {
            beginStructure.encodeSerializableElement(descriptor, 0, SessionsResponse.childSerializers[0].value as KSerializer<Any?>, sessions)
        }
        beginStructure.endStructure(descriptor)
    }

}
