/*
 * Holds a repository index with a schema version, display name, engine tag, optional homepage and
 * entry list, each with a default. AsxIndexSerializer sets a bit for every field it decodes and
 * calls the internal constructor, so absent fields get the primary constructor's defaults.
 */
package app.extensions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlin.LazyThreadSafetyMode

@Serializable(with = AsxIndexSerializer::class)
data class AsxIndex(
    val schemaVersion: Int = 1,
    val name: String = "Anisurge Extensions",
    val engine: String = "ANISURGE",
    val homepage: String? = null,
    val extensions: List<AsxIndexEntry> = emptyList()
) {
    // Fields whose bit is missing from seen take their default value
    internal constructor(
        seen: Int,
        schemaVersion: Int,
        name: String?,
        engine: String?,
        homepage: String?,
        extensions: List<AsxIndexEntry>?
    ) : this(
        if ((seen and 1) == 0) 1 else schemaVersion,
        if ((seen and 2) == 0) "Anisurge Extensions" else name!!,
        if ((seen and 4) == 0) "ANISURGE" else engine!!,
        if ((seen and 8) == 0) null else homepage,
        if ((seen and 0x10) == 0) emptyList() else extensions!!
    )

    /**
     * Slot 4 lazily builds the extensions list serializer. The other slots are null because the
     * serializer uses fixed element serializers for those fields.
     */
    companion object {
        @JvmField
        val typeSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(AsxIndexEntry.serializer()) }
        )
    }
}
