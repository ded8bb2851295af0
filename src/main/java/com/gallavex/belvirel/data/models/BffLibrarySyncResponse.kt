/*
 * Models a sync result where ok defaults to true and library to null when omitted.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class BffLibrarySyncResponse(
    val ok: Boolean = true,
    val library: BffLibraryCounts? = null,
)
