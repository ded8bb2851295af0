package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * A subtitle track a scraped stream comes with.
 */
@Serializable
data class StreamSubtitle(
    val url: String = "",
    val lang: String = "",
) {
    /** The track's display name (the SyvoDex resolver stores its label in [lang]). */
    val label: String get() = lang
}
