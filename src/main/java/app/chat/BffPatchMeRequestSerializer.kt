/*
 * Converts BffPatchMeRequest to and from a structure with one required string element, username,
 * at index 0. serialize writes that element between beginStructure and endStructure. deserialize
 * keeps asking decodeElementIndex for indices until it returns -1. It reads index 0 and rejects
 * any other index. The single descriptor serves both directions, and childSerializers must list
 * serializers in the same order as the descriptor's element indices.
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
object BffPatchMeRequestSerializer : GeneratedSerializer<BffPatchMeRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.example.belvirel.data.services.BffPatchMeRequest", this, 1).apply { addElement("username", false) }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())
    override fun serialize(encoder: Encoder, value: BffPatchMeRequest) {
        val req = value
        val desc = descriptor
        val outputComposite = encoder.beginStructure(desc)
        outputComposite.encodeStringElement(desc, 0, req.username)
        outputComposite.endStructure(desc)
    }
    override fun deserialize(decoder: Decoder): BffPatchMeRequest {
        var username: String? = null
        // bit mask of the fields that were read
        var seen = 0
        val desc = descriptor
        val inputComposite = decoder.beginStructure(desc)
        var continueLoop = true
        while (continueLoop) {
            val index = inputComposite.decodeElementIndex(desc)
            // Index -1 ends the loop. A repeated username overwrites the earlier value and leaves
            // seen at 1. Any other index throws UnknownFieldException.
            if (index == -1) { continueLoop = false } else if (index == 0) { username = inputComposite.decodeStringElement(desc, 0); seen = 1 } else { throw UnknownFieldException(index) }
        }
        inputComposite.endStructure(desc)
        // If username never appeared, seen stays 0 and username stays null, and both are passed to
        // the constructor as they are.
        return BffPatchMeRequest(seen, username)
    }
}
