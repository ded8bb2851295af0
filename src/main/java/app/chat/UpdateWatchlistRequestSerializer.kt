/*
 * Converts UpdateWatchlistRequest to and from a kotlinx.serialization structure of five elements.
 * animeId and folder are required strings, while notes, anilistId and malId are optional and
 * nullable. Decoding tracks the elements seen in a bit mask, rejects input that lacks either
 * required field, and sets any absent optional field to null. Encoding always writes the two
 * required fields and writes an optional one only when it is non-null or the format asks for
 * defaults.
 */
package app.chat

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UpdateWatchlistRequestSerializer : GeneratedSerializer<UpdateWatchlistRequest> {
    public override val descriptor: SerialDescriptor = run {
        // The true flag on the last three addElement calls marks those elements optional, which
        // lets input omit them.
        val v1 = PluginGeneratedSerialDescriptor("com.gallavex.belvirel.data.services.WatchlistService.UpdateWatchlistRequest", this, 5)
        v1.addElement("animeId", false)
        v1.addElement("folder", false)
        v1.addElement("notes", true)
        v1.addElement("anilistId", true)
        v1.addElement("malId", true)
        v1
    }
    /**
     * Indices 2 to 4 use nullable serializers, so an explicit null value decodes without error.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable)
    public override fun deserialize(decoder: Decoder): UpdateWatchlistRequest {
        val descriptor = this.descriptor
        // Bits 1, 2, 4, 8 and 16 mark elements 0 to 4, so all five present give 31.
        var flags = 0
        var valueAnimeId: String? = null
        var valueFolder: String? = null
        var valueNotes: String? = null
        var valueAnilistId: Int? = null
        var valueMalId: Int? = null
        var reading = true
        val it = decoder.beginStructure(descriptor)
        while (reading) {
            when (val index = it.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    valueAnimeId = it.decodeStringElement(descriptor, 0)
                    flags = flags or 1
                }
                1 -> {
                    valueFolder = it.decodeStringElement(descriptor, 1)
                    flags = flags or 2
                }
                2 -> {
                    // An explicit null still sets the bit, so an absent field and a null field
                    // both end up as null.
                    valueNotes = it.decodeNullableSerializableElement(descriptor, 2, String.serializer(), valueNotes)
                    flags = flags or 4
                }
                3 -> {
                    valueAnilistId = it.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), valueAnilistId)
                    flags = flags or 8
                }
                4 -> {
                    valueMalId = it.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), valueMalId)
                    flags = flags or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        it.endStructure(descriptor)
        val mask0 = flags
        // For example, input with only animeId, folder and malId gives a mask of 19. Bits 4 and 8
        // are clear, so notes and anilistId become null. A mask lacking bit 1 or bit 2 instead
        // throws MissingFieldException for that field.
        return if (mask0 != 31) UpdateWatchlistRequest(animeId = if (mask0 and 1 == 0) throw MissingFieldException("animeId", descriptor.serialName) else valueAnimeId!!, folder = if (mask0 and 2 == 0) throw MissingFieldException("folder", descriptor.serialName) else valueFolder!!, notes = if (mask0 and 4 == 0) null else valueNotes, anilistId = if (mask0 and 8 == 0) null else valueAnilistId, malId = if (mask0 and 16 == 0) null else valueMalId)
        else UpdateWatchlistRequest(animeId = valueAnimeId!!, folder = valueFolder!!, notes = valueNotes, anilistId = valueAnilistId, malId = valueMalId)
    }
    public override fun serialize(encoder: Encoder, value: UpdateWatchlistRequest) {
        val descriptor = this.descriptor
        val it = encoder.beginStructure(descriptor)
        it.encodeStringElement(descriptor, 0, value.animeId)
        it.encodeStringElement(descriptor, 1, value.folder)
        // A null optional field is skipped unless shouldEncodeElementDefault returns true for that
        // element, in which case the null is written explicitly.
        if (it.shouldEncodeElementDefault(descriptor, 2) || value.notes != null) it.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.notes)
        if (it.shouldEncodeElementDefault(descriptor, 3) || value.anilistId != null) it.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.anilistId)
        if (it.shouldEncodeElementDefault(descriptor, 4) || value.malId != null) it.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.malId)
        it.endStructure(descriptor)
    }
}
