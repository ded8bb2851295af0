/*
 * Converts LunarTokenRefreshResponse to and from the fields access_token, refresh_token and
 * expires_in. deserialize reads elements in whatever order the decoder returns them and records
 * each one in a bitmask. It then requires access_token, while a missing refresh_token stays null
 * and a missing expires_in stays 0. serialize always writes access_token. It writes the other two
 * only when they differ from null or 0, or when the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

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
import kotlinx.serialization.internal.throwMissingFieldException

object LunarTokenRefreshResponseSerializer : GeneratedSerializer<LunarTokenRefreshResponse> {

    /**
     * The descriptor declares three elements under this fixed serial name, and indices 0, 1 and 2
     * follow the order of addElement.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.gallavex.belvirel.data.services.LunarTokenRefreshResponse",
        this,
        3,
    ).apply {
        // The second argument marks an element as optional, so only access_token is required.
        addElement("access_token", false)
        addElement("refresh_token", true)
        addElement("expires_in", true)
    }

    /**
     * The order of this array must match the element indices 0, 1 and 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable, Long.serializer())

    override fun deserialize(decoder: Decoder): LunarTokenRefreshResponse {
        val composite = decoder.beginStructure(descriptor)
        // Bits 1, 2 and 4 stand for access_token, refresh_token and expires_in. For example, input
        // with access_token and expires_in gives seen = 5.
        var seen = 0
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn = 0L
        var reading = true
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    accessToken = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The current refreshToken is passed as the previous value for the decoder.
                    refreshToken = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), refreshToken)
                    seen = seen or 2
                }
                2 -> {
                    expiresIn = composite.decodeLongElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // access_token is the only required element
        if (seen and 1 != 1) {
            // For example, seen = 6 gives 6 and 1 = 0, so the exception is thrown.
            throwMissingFieldException(seen, 1, descriptor)
        }
        // Bit 1 being set means accessToken was assigned, which the !! relies on.
        return LunarTokenRefreshResponse(accessToken!!, refreshToken, expiresIn)
    }

    override fun serialize(encoder: Encoder, value: LunarTokenRefreshResponse) {
        val composite = encoder.beginStructure(descriptor)
        val accessToken = value.accessToken
        val expiresIn = value.expiresIn
        val refreshToken = value.refreshToken
        composite.encodeStringElement(descriptor, 0, accessToken)
        // A null refreshToken is left out unless the format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || refreshToken != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), refreshToken)
        }
        // The same rule applies to expiresIn: 0 is left out unless defaults are encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || expiresIn != 0L) {
            composite.encodeLongElement(descriptor, 2, expiresIn)
        }
        composite.endStructure(descriptor)
    }
}
