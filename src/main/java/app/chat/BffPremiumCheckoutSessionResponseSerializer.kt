/*
 * Converts BffPremiumCheckoutSessionResponse to and from a kotlinx.serialization structure with
 * three required string elements: id, checkoutUrl and expiresAt. The descriptor fixes element
 * indices 0 to 2, and deserialize and serialize both use those indices to address fields, so the
 * order of the addElement calls and the indices must stay in step. Decoding records each element
 * it sees in a bit mask and rejects the object if any bit is missing.
 */
package app.chat

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object BffPremiumCheckoutSessionResponseSerializer : GeneratedSerializer<BffPremiumCheckoutSessionResponse> {
    public override val descriptor: SerialDescriptor = run {
        // The serial name appears in MissingFieldException messages, and the 3 is the element
        // count, which must match the addElement calls below.
        val v1 = PluginGeneratedSerialDescriptor("com.gallavex.belvirel.data.services.BffPremiumCheckoutSessionResponse", this, 3)
        v1.addElement("id", false)
        v1.addElement("checkoutUrl", false)
        v1.addElement("expiresAt", false)
        v1
    }
    /**
     * The array order matches element indices 0 to 2, and all three are non-nullable strings.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer())
    public override fun deserialize(decoder: Decoder): BffPremiumCheckoutSessionResponse {
        val descriptor = this.descriptor
        // Bit 1 marks id, bit 2 marks checkoutUrl and bit 4 marks expiresAt, so all three together
        // give 7.
        var flags = 0
        var valueId: String? = null
        var valueCheckoutUrl: String? = null
        var valueExpiresAt: String? = null
        var reading = true
        val it = decoder.beginStructure(descriptor)
        while (reading) {
            // Elements can arrive in any order. An index of -1 ends the loop, and any index above
            // 2 raises UnknownFieldException.
            when (val index = it.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    valueId = it.decodeStringElement(descriptor, 0)
                    flags = flags or 1
                }
                1 -> {
                    valueCheckoutUrl = it.decodeStringElement(descriptor, 1)
                    flags = flags or 2
                }
                2 -> {
                    valueExpiresAt = it.decodeStringElement(descriptor, 2)
                    flags = flags or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        it.endStructure(descriptor)
        val mask0 = flags
        // For example, if only id and expiresAt were read, the mask is 5 and bit 2 is clear, so
        // MissingFieldException names checkoutUrl. The !! operators cannot fail, because a set bit
        // means a non-null string was decoded.
        return if (mask0 != 7) BffPremiumCheckoutSessionResponse(id = if (mask0 and 1 == 0) throw MissingFieldException("id", descriptor.serialName) else valueId!!, checkoutUrl = if (mask0 and 2 == 0) throw MissingFieldException("checkoutUrl", descriptor.serialName) else valueCheckoutUrl!!, expiresAt = if (mask0 and 4 == 0) throw MissingFieldException("expiresAt", descriptor.serialName) else valueExpiresAt!!)
        else BffPremiumCheckoutSessionResponse(id = valueId!!, checkoutUrl = valueCheckoutUrl!!, expiresAt = valueExpiresAt!!)
    }
    public override fun serialize(encoder: Encoder, value: BffPremiumCheckoutSessionResponse) {
        val descriptor = this.descriptor
        val it = encoder.beginStructure(descriptor)
        // Every element is written unconditionally and in index order, because none of them has a
        // default.
        it.encodeStringElement(descriptor, 0, value.id)
        it.encodeStringElement(descriptor, 1, value.checkoutUrl)
        it.encodeStringElement(descriptor, 2, value.expiresAt)
        it.endStructure(descriptor)
    }
}
