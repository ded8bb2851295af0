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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Every element is optional, so input may omit any key, and output leaves out values equal to
 * their defaults.
 */
@OptIn(InternalSerializationApi::class)
object AsxIndexSerializer : GeneratedSerializer<AsxIndex> {
	override val descriptor: SerialDescriptor by lazy {
		// Element order here fixes the indices used in deserialize, serialize and
		// childSerializers. The true flags mark each element optional.
		PluginGeneratedSerialDescriptor("com.gallavex.belvirel.extensions.AsxIndex", this, 5).apply {
			addElement("schemaVersion", true)
			addElement("name", true)
			addElement("engine", true)
			addElement("homepage", true)
			addElement("extensions", true)
		}
	}

	/**
	 * The order matches the descriptor. Homepage uses a nullable string serializer, and the list
	 * serializer comes from the shared lazy slot in AsxIndex.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, StringSerializer, StringSerializer, StringSerializer.nullable, AsxIndex.typeSerializers[4]!!.value)

	override fun deserialize(decoder: Decoder): AsxIndex {
		var schemaVersion: Int
		var name: String?
		var engine: String?
		var homepage: String?
		var extensions: List<AsxIndexEntry>?
		val dec: CompositeDecoder = decoder.beginStructure(descriptor)
		val tSer = AsxIndex.typeSerializers
		// Each decoded element sets one bit: 1 for schemaVersion, 2 for name, 4 for engine, 8 for
		// homepage and 0x10 for extensions. The constructor swaps in defaults for clear bits.
		var seen: Int
		seen = 0
		// These are placeholders only, since the constructor ignores a field whose bit stays
		// clear.
		schemaVersion = 0
		name = null
		engine = null
		homepage = null
		extensions = null
		var reading = true
		while (reading) {
			// An index of -1 ends the loop. Other indices arrive in whatever order the input lists
			// its keys, and any index past 4 throws UnknownFieldException.
			val index = dec.decodeElementIndex(descriptor)
			when (index) {
				-1 -> reading = false
				0 -> {
					schemaVersion = dec.decodeIntElement(descriptor, 0)
					seen = seen or 1
				}
				1 -> {
					name = dec.decodeStringElement(descriptor, 1)
					seen = seen or 2
				}
				2 -> {
					engine = dec.decodeStringElement(descriptor, 2)
					seen = seen or 4
				}
				3 -> {
					homepage = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, homepage)
					seen = seen or 8
				}
				4 -> {
					extensions = dec.decodeSerializableElement(descriptor, 4, tSer[4]!!.value as KSerializer<List<AsxIndexEntry>>, extensions)
					seen = seen or 0x10
				}
				else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		// For example, input with only name and extensions gives seen = 0x12, so schemaVersion
		// becomes 1, engine becomes ANISURGE and homepage stays null.
		return AsxIndex(seen, schemaVersion, name, engine, homepage, extensions)
	}

	override fun serialize(encoder: Encoder, value: AsxIndex) {
		val enc: CompositeEncoder = encoder.beginStructure(descriptor)
		val tSer = AsxIndex.typeSerializers
		// Each element is written only when it differs from its default or the encoder is set to
		// encode defaults. For example, schemaVersion 1 is skipped by default while 2 is written.
		if (enc.shouldEncodeElementDefault(descriptor, 0) || value.schemaVersion != 1) {
			enc.encodeIntElement(descriptor, 0, value.schemaVersion)
		}
		if (enc.shouldEncodeElementDefault(descriptor, 1) || value.name != "Anisurge Extensions") {
			enc.encodeStringElement(descriptor, 1, value.name)
		}
		if (enc.shouldEncodeElementDefault(descriptor, 2) || value.engine != "ANISURGE") {
			enc.encodeStringElement(descriptor, 2, value.engine)
		}
		if (enc.shouldEncodeElementDefault(descriptor, 3) || value.homepage != null) {
			enc.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.homepage)
		}
		// This uses list equality, so any empty list counts as the default and is left out.
		if (enc.shouldEncodeElementDefault(descriptor, 4) || value.extensions != emptyList<AsxIndexEntry>()) {
			enc.encodeSerializableElement(descriptor, 4, tSer[4]!!.value as KSerializer<List<AsxIndexEntry>>, value.extensions)
		}
		enc.endStructure(descriptor)
	}
}
