/*
 * Reads and writes a LevelLeaderboardResponse as a structure with one optional element,
 * "leaderboard". That element is a list whose serializer is taken through .value from entry 0 of
 * LevelLeaderboardResponse.childSerializers. Decoding records in a bit mask whether the key
 * appeared, then passes the mask to the constructor together with the list, which is null when the
 * key is absent. Encoding leaves the key out when the list is empty, unless the encoder asks for
 * defaults.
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
object LevelLeaderboardResponseSerializer : GeneratedSerializer<LevelLeaderboardResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.gallavex.belvirel.data.services.LevelLeaderboardResponse", this, 1).apply {
            // The true flag marks the element optional, matching the default check in serialize.
            addElement("leaderboard", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf((LevelLeaderboardResponse.childSerializers[0].value as KSerializer<*>))

    override fun deserialize(decoder: Decoder): LevelLeaderboardResponse {
        val descriptor2 = descriptor
        val composite = decoder.beginStructure(descriptor2)
        val arr = LevelLeaderboardResponse.childSerializers
        var value: List<*>? = null
        // Bitmask of the fields that were present in the input
        var seen1 = 0
        var complete = true
        while (complete) {
            val i = composite.decodeElementIndex(descriptor2)
            if (i == 0) {
                seen1 = 1
                value = composite.decodeSerializableElement(
                    descriptor2, 0, (arr[0].value as KSerializer<*>), value
                ) as List<*>?
            } else if (i == -1) {
                complete = false
            } else {
                throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor2)
        return LevelLeaderboardResponse(seen1, value)
    }

    override fun serialize(encoder: Encoder, value: LevelLeaderboardResponse) {
        val leaderboard = value.leaderboard
        val descriptor2 = descriptor
        val composite = encoder.beginStructure(descriptor2)
        val arr = LevelLeaderboardResponse.childSerializers
        // The default empty list is only written when defaults are encoded
        if (composite.shouldEncodeElementDefault(descriptor2, 0) ||
            leaderboard != emptyList<Any?>()
        ) {
            @Suppress("UNCHECKED_CAST")
            composite.encodeSerializableElement(descriptor2, 0, (arr[0].value as KSerializer<Any?>), leaderboard)
        }
        composite.endStructure(descriptor2)
    }
}
