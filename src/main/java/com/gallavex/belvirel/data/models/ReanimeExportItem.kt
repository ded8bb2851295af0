package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable
import oo.n_2

/**
 * Both id spellings are accepted, and absent keys decode as null.
 */
@Serializable
data class ReanimeExportItem(
    val name: String? = null,
    val mal_id: Int? = null,
    val malId: Int? = null,
    val watchListType: Int? = null,
    val started_at: n_2? = null,
    val completed_at: n_2? = null,
)
