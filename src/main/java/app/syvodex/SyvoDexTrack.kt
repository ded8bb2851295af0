/*
 * Holds one subtitle track entry from the getSources JSON, with every field optional.
 */
package app.syvodex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SyvoDexTrack(
    val file: String? = null,
    val label: String? = null,
    val kind: String? = null,
    @SerialName("default") val isDefault: Boolean? = null,
)
