/*
 * Encodes and decodes ExtensionBackupConfig field by field against a six-element descriptor whose
 * indices 0–5 match both the constructor order and the slots of
 * ExtensionBackupConfig.lazySerializers. deserialize loops over the element indices reported by
 * the format until -1, keeps whichever fields appear, and substitutes false or an empty list for
 * any that are absent. serialize writes a field only when it differs from that default or the
 * format asks for defaults. The two methods therefore round-trip: an omitted field decodes back to
 * the same default it was skipped for.
 */
package app.extensions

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
object ExtensionBackupConfigSerializer : GeneratedSerializer<ExtensionBackupConfig> {
    /**
     * Every element is marked optional, so the decoder accepts input that lacks any of them
     * instead of failing. The names are the keys the format reads and writes, so data written
     * under an old key would decode to the default after a rename.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.example.belvirel.extensions.ExtensionBackupConfig",
        generatedSerializer = this,
        elementsCount = 6
    ).also { descriptor ->
        descriptor.addElement("acceptedWarning", true)
        descriptor.addElement("repositories", true)
        descriptor.addElement("installedSourceIds", true)
        descriptor.addElement("sourceOrder", true)
        descriptor.addElement("mappings", true)
        descriptor.addElement("episodeCaches", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 0 uses Boolean.serializer() directly because its lazy slot is null; the !! on
        // slots 1–5 depends on those entries staying non-null.
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = ExtensionBackupConfig.lazySerializers
        return arrayOf(
            Boolean.serializer(),
            lazySerializers[1]!!.value,
            lazySerializers[2]!!.value,
            lazySerializers[3]!!.value,
            lazySerializers[4]!!.value,
            lazySerializers[5]!!.value
        )
    }

    override fun deserialize(decoder: Decoder): ExtensionBackupConfig {
        val fullDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(fullDescriptor)
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = ExtensionBackupConfig.lazySerializers
        // Seeded with the default the result falls back to. The lists start as null so the elvis
        // operators below can tell a field that never appeared apart from one that did, and
        // substitute an empty list.
        var acceptedWarning = false
        var repositories: List<ExtensionRepository>? = null
        var installedSourceIds: List<String>? = null
        var sourceOrder: List<String>? = null
        var mappings: List<String>? = null
        var episodeCaches: List<String>? = null
        while (true) {
            val elementIndex = compositeDecoder.decodeElementIndex(fullDescriptor)
            when (elementIndex) {
                -1 -> break
                0 -> acceptedWarning = compositeDecoder.decodeBooleanElement(fullDescriptor, 0)
                // Passes the value decoded so far as the previous value, so a repeated key is
                // handed the earlier list. The cast restores the concrete type lost by the
                // star-projected array.
                1 -> repositories = compositeDecoder.decodeSerializableElement(fullDescriptor, 1, lazySerializers[1]!!.value as kotlinx.serialization.DeserializationStrategy<List<ExtensionRepository>>, repositories)
                2 -> installedSourceIds = compositeDecoder.decodeSerializableElement(fullDescriptor, 2, lazySerializers[2]!!.value as kotlinx.serialization.DeserializationStrategy<List<String>>, installedSourceIds)
                3 -> sourceOrder = compositeDecoder.decodeSerializableElement(fullDescriptor, 3, lazySerializers[3]!!.value as kotlinx.serialization.DeserializationStrategy<List<String>>, sourceOrder)
                4 -> mappings = compositeDecoder.decodeSerializableElement(fullDescriptor, 4, lazySerializers[4]!!.value as kotlinx.serialization.DeserializationStrategy<List<String>>, mappings)
                5 -> episodeCaches = compositeDecoder.decodeSerializableElement(fullDescriptor, 5, lazySerializers[5]!!.value as kotlinx.serialization.DeserializationStrategy<List<String>>, episodeCaches)
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // endStructure comes after the loop so the format consumes the end of the structure before
        // the object is built.
        compositeDecoder.endStructure(fullDescriptor)
        // Example: input containing only acceptedWarning=true yields
        // ExtensionBackupConfig(acceptedWarning = true) with all five lists empty.
        return ExtensionBackupConfig(
            acceptedWarning = acceptedWarning,
            repositories = repositories ?: listOf(),
            installedSourceIds = installedSourceIds ?: listOf(),
            sourceOrder = sourceOrder ?: listOf(),
            mappings = mappings ?: listOf(),
            episodeCaches = episodeCaches ?: listOf()
        )
    }

    override fun serialize(encoder: Encoder, value: ExtensionBackupConfig) {
        val fullDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(fullDescriptor)
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = ExtensionBackupConfig.lazySerializers
        // shouldEncodeElementDefault is true when the format is set to write defaults; otherwise a
        // false acceptedWarning is omitted, and deserialize restores it as false.
        if (compositeEncoder.shouldEncodeElementDefault(fullDescriptor, 0) || value.acceptedWarning) {
            compositeEncoder.encodeBooleanElement(fullDescriptor, 0, value.acceptedWarning)
        }
        // List equality is structural, so an empty List<ExtensionRepository> equals listOf<Any>()
        // and is skipped.
        if (compositeEncoder.shouldEncodeElementDefault(fullDescriptor, 1) || value.repositories != listOf<Any>()) {
            // The unchecked cast to SerializationStrategy<Any?> lets the star-projected child
            // serializer accept the list. It holds because slot 1 was built for
            // List<ExtensionRepository>.
            compositeEncoder.encodeSerializableElement(fullDescriptor, 1, lazySerializers[1]!!.value as kotlinx.serialization.SerializationStrategy<Any?>, value.repositories)
        }
        if (compositeEncoder.shouldEncodeElementDefault(fullDescriptor, 2) || value.installedSourceIds != listOf<Any>()) {
            compositeEncoder.encodeSerializableElement(fullDescriptor, 2, lazySerializers[2]!!.value as kotlinx.serialization.SerializationStrategy<Any?>, value.installedSourceIds)
        }
        if (compositeEncoder.shouldEncodeElementDefault(fullDescriptor, 3) || value.sourceOrder != listOf<Any>()) {
            compositeEncoder.encodeSerializableElement(fullDescriptor, 3, lazySerializers[3]!!.value as kotlinx.serialization.SerializationStrategy<Any?>, value.sourceOrder)
        }
        if (compositeEncoder.shouldEncodeElementDefault(fullDescriptor, 4) || value.mappings != listOf<Any>()) {
            compositeEncoder.encodeSerializableElement(fullDescriptor, 4, lazySerializers[4]!!.value as kotlinx.serialization.SerializationStrategy<Any?>, value.mappings)
        }
        if (compositeEncoder.shouldEncodeElementDefault(fullDescriptor, 5) || value.episodeCaches != listOf<Any>()) {
            compositeEncoder.encodeSerializableElement(fullDescriptor, 5, lazySerializers[5]!!.value as kotlinx.serialization.SerializationStrategy<Any?>, value.episodeCaches)
        }
        compositeEncoder.endStructure(fullDescriptor)
    }
}
