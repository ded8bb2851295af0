/*
 * Converts the notification preferences request to and from its three-key form by hand.
 * deserialize takes elements in whatever order the decoder gives them, keeps each in a local,
 * flags it in a bit mask and hands the mask to PreferencesRequest's mask constructor. serialize
 * writes the three fields in index order. The descriptor, childSerializers and both methods use
 * the same index for each key, so moving or adding a key means changing all four together.
 */
package app.chat

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Body of the notification preferences patch. All three keys are required; their order fixes the
 * indices 0..2 and the seen-mask bits PreferencesRequest checks against 7.
 */
object PreferencesSerializer : GeneratedSerializer<PreferencesRequest> {
    /**
     * The 3 is the element count, and false marks each element as required rather than optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.gallavex.belvirel.data.services.NotificationService.PreferencesRequest", this, 3).apply {
            addElement("reminderMinutesBefore", false)
            addElement("expoPushEnabled", false)
            addElement("watchlistEnabled", false)
        }

    /**
     * The order follows the descriptor indices: the Int for 0, the Booleans for 1 and 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), Boolean.serializer(), Boolean.serializer())

    override fun deserialize(decoder: Decoder): PreferencesRequest {
        val composite = decoder.beginStructure(descriptor)
        var seen = 0
        var reminderMinutes = 0
        var enabled = false
        var newEpisodes = false
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    reminderMinutes = composite.decodeIntElement(descriptor, 0)
                    // Bit n flags element n, so a body with only reminderMinutesBefore and
                    // watchlistEnabled leaves seen at 1 or 4 = 5.
                    seen = seen or 1
                }
                1 -> {
                    enabled = composite.decodeBooleanElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    newEpisodes = composite.decodeBooleanElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The constructor throws MissingFieldException unless all three were read.
        return PreferencesRequest(seen, reminderMinutes, enabled, newEpisodes)
    }

    /**
     * All three fields are always written, so anything encoded here passes the deserializer's
     * required-key check.
     */
    override fun serialize(encoder: Encoder, value: PreferencesRequest) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.reminderMinutes)
        composite.encodeBooleanElement(descriptor, 1, value.enabled)
        composite.encodeBooleanElement(descriptor, 2, value.newEpisodes)
        composite.endStructure(descriptor)
    }
}
