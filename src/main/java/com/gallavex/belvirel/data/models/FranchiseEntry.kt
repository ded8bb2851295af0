package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * One title of an anime's franchise (sequels, prequels, side stories) as the franchise list shows it.
 */
data class FranchiseEntry(
    val animeId: String,
    val title: String,
    val relationType: String,
    val startDate: DateObject?,
    val imageUrl: String?,
    val format: String?,
    val isCurrent: Boolean,
) {
    /** The start year, or Int.MAX_VALUE when unknown, so undated titles sort last. */
    val year: Int get() = startDate?.year?.takeIf { it > 0 } ?: Int.MAX_VALUE

    val month: Int get() = startDate?.month?.takeIf { it > 0 } ?: Int.MAX_VALUE
}

/** A related title named on a detail page, by its id and relation ("SEQUEL", "PREQUEL" ...). */
@Serializable
data class FranchiseRelationRef(
    val animeId: String = "",
    val relationType: String = "",
)

/** The related titles worth following; refs without an id are dropped. */
fun AnimeDetails.franchiseRelationRefs(): List<FranchiseRelationRef> =
    relations.filter { it.animeId.isNotBlank() }

fun AnimeDetails.toFranchiseEntry(relationType: String = "CURRENT", isCurrent: Boolean = false): FranchiseEntry =
    FranchiseEntry(
        animeId = animeId.ifBlank { id },
        title = title.displayTitle,
        relationType = relationType,
        startDate = startDate,
        imageUrl = coverImage?.bestUrl,
        format = format,
        isCurrent = isCurrent,
    )
