/*
 * Holds optional start and end points, serialized through SkipRangeSerializer.
 */
package app.syvodex

import kotlinx.serialization.Serializable

@Serializable(with = SkipRangeSerializer::class)
data class SyvoDexSkipRange(
    val start: Double? = null,
    val end: Double? = null
)
