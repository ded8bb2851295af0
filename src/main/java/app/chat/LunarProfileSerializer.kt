/*
 * Converts LunarProfileResponse to and from a four-element structure: user_id, username,
 * avatar_url and bio. Decoding reads elements in whatever order they arrive and records each one
 * in a bit mask, then requires the first two before building the object. Encoding always writes
 * the two strings and writes the nullable ones under a condition. The descriptor's element
 * positions are the indices that deserialize, serialize and childSerializers all depend on, so
 * their order must stay in step.
 */
package app.chat

import kotlinx.serialization.KSerializer
import app.serial.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import no.PluginGeneratedSerialDescriptor
import no.StringSerializer
import no.throwMissingFieldException
import mo.y

internal object LunarProfileSerializer : GeneratedSerializer<LunarProfileResponse> {
    /**
     * user_id and username are added with false and the other two with true, matching the mask-3
     * check in deserialize that requires only the first two.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.example.belvirel.data.services.LunarProfileResponse", this, 4).apply {
            addElement("user_id", false)
            addElement("username", false)
            addElement("avatar_url", true)
            addElement("bio", true)
        }

    /**
     * One serializer per element, in the same order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(
            stringSerializer,
            stringSerializer,
            qk.a_2.A(stringSerializer),
            qk.a_2.A(stringSerializer)
        )
    }

    override fun deserialize(decoder: Decoder): LunarProfileResponse {
        // Bit mask of decoded elements: 1 user_id, 2 username, 4 avatar_url, 8 bio; input with
        // only user_id and bio gives 1 or 8 = 9.
        var seen = 0
        var userId: String? = null
        var username: String? = null
        var avatarUrl: String? = null
        var bio: String? = null

        val composite = decoder.beginStructure(descriptor)
        // Each decoded index assigns its variable, so a repeated key keeps the later value.
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    userId = composite.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }

                1 -> {
                    username = composite.decodeStringElement(descriptor, index)
                    seen = seen or 2
                }

                2 -> {
                    // The current avatarUrl is passed in as the previous value of the element.
                    avatarUrl = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        StringSerializer,
                        avatarUrl
                    )
                    seen = seen or 4
                }

                3 -> {
                    bio = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        StringSerializer,
                        bio
                    )
                    seen = seen or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // user_id and username are required
        if ((seen and 3) != 3) {
            // With seen = 9, 9 and 3 = 1, so this throws; seen = 3 or 15 passes.
            throwMissingFieldException(seen, 3, descriptor)
        }

        // The !! cannot fail here, because bits 1 and 2 are set only after those strings are
        // assigned; avatarUrl and bio stay null when absent.
        return LunarProfileResponse(
            userId = userId!!,
            username = username!!,
            avatarUrl = avatarUrl,
            bio = bio
        )
    }

    override fun serialize(encoder: Encoder, value: LunarProfileResponse) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.userId)
        composite.encodeStringElement(descriptor, 1, value.username)
        // Optional elements are written only when set or when defaults are encoded
        if (composite.y(descriptor) || value.avatarUrl != null) {
            // A null avatarUrl reaches this line only when y returns true, and is then written as
            // an explicit null.
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.avatarUrl)
        }
        if (composite.y(descriptor) || value.bio != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.bio)
        }
        // Closes the structure after all element writes.
        composite.endStructure(descriptor)
    }
}
