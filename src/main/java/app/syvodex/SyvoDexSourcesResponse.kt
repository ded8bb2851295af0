/*
 * Models a sources reply with optional file, tracks, intro, outro and server fields, all null by
 * default and handled by SourcesResponseSerializer.
 */
package app.syvodex

import app.text.TrackListInitializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = SourcesResponseSerializer::class)
data class SyvoDexSourcesResponse(
    val sources: SyvoDexSourceFile? = null,
    val tracks: List<*>? = null,
    val intro: SyvoDexSkipRange? = null,
    val outro: SyvoDexSkipRange? = null,
    val server: Int? = null
) {
    /**
     * The array is indexed by field position and read by the serializer. PUBLICATION mode lets
     * concurrent first reads each run the initializer, but all of them use the first stored
     * result.
     */
    companion object {
        // Per-field serializers that are built lazily; only the tracks list needs one
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<List<*>>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, TrackListInitializer(10)) as Lazy<KSerializer<List<*>>>,
            null,
            null,
            null
        )
    }
}
