/*
 * Holds a trailer's id, site and thumbnail, serializable, with any field missing from the input
 * decoded as an empty string.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TrailerInfo(
    val id: String = "",
    val site: String = "",
    val thumbnail: String = ""
)
