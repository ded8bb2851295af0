/*
 * Serializes a device session record as a nine-field structure through kotlinx.serialization. The
 * descriptor fixes each field's index and name. childSerializers lists one serializer per index in
 * that same order, and serialize and deserialize address fields by those indices, so all three
 * must change together. Writing skips any field that holds its default unless the format asks for
 * defaults. Reading accepts fields in any order and passes their values, plus a bitmask of the
 * indices it saw, to the AuthDeviceSession constructor.
 */
package app.chat

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object AuthDeviceSessionSerializer : GeneratedSerializer<AuthDeviceSession> {
    /**
     * All nine elements are optional, so input may leave out any of them. Indices 3 to 5 are the
     * only nullable ones.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gallavex.belvirel.data.services.AuthDeviceSession") {
            element<String>("id", isOptional = true)
            element<String>("deviceName", isOptional = true)
            element<String>("os", isOptional = true)
            element<String?>("appVersion", isOptional = true)
            element<String?>("ipAddress", isOptional = true)
            element<String?>("locationLabel", isOptional = true)
            element<String>("createdAt", isOptional = true)
            element<String>("lastSeenAt", isOptional = true)
            element<Boolean>("current", isOptional = true)
        }

    /**
     * The order must match the descriptor: three strings, then three nullable strings, then two
     * strings, then a boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        return arrayOf(
            string,
            string,
            string,
            string.nullable,
            string.nullable,
            string.nullable,
            string,
            string,
            Boolean.serializer(),
        )
    }

    override fun serialize(encoder: Encoder, value: AuthDeviceSession) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Each check writes its field when the format requests defaults or when the value differs
        // from its default. The default is an empty string for the string fields, null for indices
        // 3 to 5 and false for current. For example, a session with only id "a1" set, and default
        // encoding off, writes just the id field.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
            output.encodeStringElement(descriptor, 0, value.id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.deviceName != "") {
            output.encodeStringElement(descriptor, 1, value.deviceName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.os != "") {
            output.encodeStringElement(descriptor, 2, value.os)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.appVersion != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.appVersion)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.ipAddress != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.ipAddress)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.locationLabel != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.locationLabel)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.createdAt != "") {
            output.encodeStringElement(descriptor, 6, value.createdAt)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.lastSeenAt != "") {
            output.encodeStringElement(descriptor, 7, value.lastSeenAt)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.current) {
            output.encodeBooleanElement(descriptor, 8, value.current)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AuthDeviceSession {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Bit n is set when index n is read. Reading only id and current gives 1 + 256 = 257.
        var seenMask = 0
        var id: String? = null
        var deviceName: String? = null
        var os: String? = null
        var appVersion: String? = null
        var ipAddress: String? = null
        var locationLabel: String? = null
        var createdAt: String? = null
        var lastSeenAt: String? = null
        // Unlike the string fields, current starts at false rather than null. An absent flag
        // therefore reaches the constructor as false, with its bit clear.
        var current = false
        var running = true
        while (running) {
            // -1 is the decoder's end-of-structure signal. Indices may arrive in any order, a
            // repeated key overwrites the earlier value, and any index outside 0 to 8 throws
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or (1 shl 0)
                }
                1 -> {
                    deviceName = input.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or (1 shl 1)
                }
                2 -> {
                    os = input.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or (1 shl 2)
                }
                3 -> {
                    // The value read so far is passed back in, so a repeated key is decoded with
                    // the earlier value as its previous one.
                    appVersion = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), appVersion)
                    seenMask = seenMask or (1 shl 3)
                }
                4 -> {
                    ipAddress = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), ipAddress)
                    seenMask = seenMask or (1 shl 4)
                }
                5 -> {
                    locationLabel = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), locationLabel)
                    seenMask = seenMask or (1 shl 5)
                }
                6 -> {
                    createdAt = input.decodeStringElement(descriptor, 6)
                    seenMask = seenMask or (1 shl 6)
                }
                7 -> {
                    lastSeenAt = input.decodeStringElement(descriptor, 7)
                    seenMask = seenMask or (1 shl 7)
                }
                8 -> {
                    current = input.decodeBooleanElement(descriptor, 8)
                    seenMask = seenMask or (1 shl 8)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The mask goes first, then the field values in descriptor order. Any string whose key was
        // absent is still null here.
        return AuthDeviceSession(seenMask, id, deviceName, os, appVersion, ipAddress, locationLabel, createdAt, lastSeenAt, current)
    }
}
