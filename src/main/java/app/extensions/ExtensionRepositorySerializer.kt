// Library-internal serializer classes are referenced directly, as plugin-generated serializers do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.extensions

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Maps ExtensionRepository to three elements: url and engine are required and have no default,
 * while name is optional and nullable.
 */
@OptIn(InternalSerializationApi::class)
object ExtensionRepositorySerializer : GeneratedSerializer<ExtensionRepository> {
	override val descriptor: SerialDescriptor by lazy {
		// The false flags mark url and engine as not optional. The seen mask passed to the
		// constructor records which of them were read.
		PluginGeneratedSerialDescriptor("com.gallavex.belvirel.extensions.ExtensionRepository", this, 3).apply {
			addElement("url", false)
			addElement("engine", false)
			addElement("name", true)
		}
	}

	/**
	 * The engine serializer comes from slot 1 of ExtensionRepository.childSerializers, and the !!
	 * throws if that slot is null.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, ExtensionRepository.childSerializers[1]!!.value, StringSerializer.nullable)

	override fun deserialize(decoder: Decoder): ExtensionRepository {
		var url: String?
		var engine: ExtensionEngine?
		var name: String?
		val dec: CompositeDecoder = decoder.beginStructure(descriptor)
		val cSer = ExtensionRepository.childSerializers
		// Bit 1 marks url, bit 2 marks engine and bit 4 marks name.
		var seen: Int
		seen = 0
		// Url and engine stay null when their keys are absent. Handling that case is left to the
		// ExtensionRepository constructor, which gets seen.
		url = null
		engine = null
		name = null
		var reading = true
		while (reading) {
			// An index of -1 ends the loop, and any index past 2 throws UnknownFieldException.
			val index = dec.decodeElementIndex(descriptor)
			when (index) {
				-1 -> reading = false
				0 -> {
					url = dec.decodeStringElement(descriptor, 0)
					seen = seen or 1
				}
				1 -> {
					engine = dec.decodeSerializableElement(descriptor, 1, cSer[1]!!.value as KSerializer<ExtensionEngine>, engine)
					seen = seen or 2
				}
				2 -> {
					name = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, name)
					seen = seen or 4
				}
				else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		// For example, input with url and engine but no name gives seen = 3.
		return ExtensionRepository(seen, url, engine, name)
	}

	override fun serialize(encoder: Encoder, value: ExtensionRepository) {
		val enc: CompositeEncoder = encoder.beginStructure(descriptor)
		val cSer = ExtensionRepository.childSerializers
		// Url and engine are always written because neither has a default to skip.
		enc.encodeStringElement(descriptor, 0, value.url)
		enc.encodeSerializableElement(descriptor, 1, cSer[1]!!.value as KSerializer<ExtensionEngine>, value.engine)
		// Name is left out when null unless the encoder is set to encode defaults.
		if (enc.shouldEncodeElementDefault(descriptor, 2) || value.name != null) {
			enc.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.name)
		}
		enc.endStructure(descriptor)
	}
}
