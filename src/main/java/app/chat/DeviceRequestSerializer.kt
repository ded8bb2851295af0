/*
 * Encodes a DeviceRequest as a structure of four string elements, token, platform, timezone and
 * appVersion, at indexes 0 to 3. Decoding reads elements in whatever order the input gives until
 * DECODE_DONE, throws UnknownFieldException for any other index, then throws a single
 * MissingFieldException naming every field that never appeared.
 */
package app.chat

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
object DeviceRequestSerializer : KSerializer<DeviceRequest> {
    /**
     * The declaration order here defines the indexes used by both serialize and deserialize;
     * reordering elements without updating those indexes would swap fields.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gallavex.belvirel.data.services.DeviceRequest") {
        element("token", String.serializer().descriptor)
        element("platform", String.serializer().descriptor)
        element("timezone", String.serializer().descriptor)
        element("appVersion", String.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: DeviceRequest) {
        // All four fields are written every time, in index order.
        val c = encoder.beginStructure(descriptor)
        c.encodeStringElement(descriptor, 0, value.token)
        c.encodeStringElement(descriptor, 1, value.platform)
        c.encodeStringElement(descriptor, 2, value.timezone)
        c.encodeStringElement(descriptor, 3, value.appVersion)
        c.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DeviceRequest {
        var token: String? = null
        var platform: String? = null
        var timezone: String? = null
        var appVersion: String? = null
        val d = decoder.beginStructure(descriptor)
        // A field seen twice keeps its last value.
        while (true) {
            val index = d.decodeElementIndex(descriptor)
            when (index) {
                0 -> token = d.decodeStringElement(descriptor, 0)
                1 -> platform = d.decodeStringElement(descriptor, 1)
                2 -> timezone = d.decodeStringElement(descriptor, 2)
                3 -> appVersion = d.decodeStringElement(descriptor, 3)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        d.endStructure(descriptor)
        // All four fields are required; every absent one is reported.
        val missing = mutableListOf<String>()
        if (token == null) missing += "token"
        if (platform == null) missing += "platform"
        if (timezone == null) missing += "timezone"
        if (appVersion == null) missing += "appVersion"
        if (missing.isNotEmpty()) throw MissingFieldException(missing, descriptor.serialName)
        // Each value is non-null once the missing check has passed, so these !! assertions cannot
        // throw.
        return DeviceRequest(token!!, platform!!, timezone!!, appVersion!!)
    }
}
