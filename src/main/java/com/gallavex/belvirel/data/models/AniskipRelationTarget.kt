package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * With both ids missing, resolvedMalId is 0; malId 0, animeId 5 gives 5.
 */
@Serializable
data class AniskipRelationTarget(
    val malId: Int = 0,
    val animeId: Int = 0,
) {
    // Falls back to animeId when no positive malId is set
    val resolvedMalId: Int
        get() = if (malId > 0) malId else animeId
}
