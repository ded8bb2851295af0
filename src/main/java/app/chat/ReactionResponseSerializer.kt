/*
 * Serializes a reaction response with four optional fields: ok, messageId, a list of reaction
 * strings and added. childSerializers, serialize and deserialize all read the list field's
 * serializer from ReactionResponse.childSerializers[2].value, so they share one serializer for it.
 * Reading passes the decoded values, plus a bitmask of the indices it saw, to the ReactionResponse
 * constructor.
 */
package app.chat

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object ReactionResponseSerializer : GeneratedSerializer<ReactionResponse> {
    /**
     * The element order here fixes indices 0 to 3, which every other method uses.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.gallavex.belvirel.data.services.ReactionResponse") {
            element<Boolean>("ok", isOptional = true)
            element<String>("messageId", isOptional = true)
            element<List<String>>("reactions", isOptional = true)
            element<Boolean>("added", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val boolean = Boolean.serializer()
        return arrayOf(boolean, String.serializer(), ReactionResponse.childSerializers[2].value, boolean)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ReactionResponse) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // ok is written only when it is false or when defaults are requested, while added is
        // written only when true. With defaults off, a value with ok true, an empty messageId, no
        // reactions and added false writes no fields.
        if (output.shouldEncodeElementDefault(descriptor, 0) || !value.ok) {
            output.encodeBooleanElement(descriptor, 0, value.ok)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.messageId != "") {
            output.encodeStringElement(descriptor, 1, value.messageId)
        }
        // The list is compared by content, so any empty list counts as the default and is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.reactions != listOf<String>()) {
            output.encodeSerializableElement(
                descriptor,
                2,
                ReactionResponse.childSerializers[2].value as KSerializer<List<String>>,
                value.reactions,
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.added) {
            output.encodeBooleanElement(descriptor, 3, value.added)
        }
        output.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ReactionResponse {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var seenMask = 0
        // ok starts at false here, even though writing treats true as the value to omit. Its bit
        // in seenMask is what records whether ok was actually read.
        var ok = false
        var messageId: String? = null
        var reactions: List<String>? = null
        var added = false
        var running = true
        while (running) {
            // -1 ends the loop, and any index above 3 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> running = false
                0 -> {
                    ok = input.decodeBooleanElement(descriptor, 0)
                    seenMask = seenMask or (1 shl 0)
                }
                1 -> {
                    messageId = input.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or (1 shl 1)
                }
                2 -> {
                    // The list read so far is passed in, so a repeated key is decoded with the
                    // earlier list as its previous value.
                    reactions = input.decodeSerializableElement(
                        descriptor,
                        2,
                        ReactionResponse.childSerializers[2].value as KSerializer<List<String>>,
                        reactions,
                    )
                    seenMask = seenMask or (1 shl 2)
                }
                3 -> {
                    added = input.decodeBooleanElement(descriptor, 3)
                    seenMask = seenMask or (1 shl 3)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Reading only ok and reactions gives a mask of 1 + 4 = 5.
        return ReactionResponse(seenMask, ok, messageId, reactions, added)
    }
}
