/*
 * Holds one related-season entry; data-class equality compares all seven fields.
 */
package app.ui5

data class RelatedSeasonItem(
    val animeId: String,
    val title: String,
    val coverUrl: String?,
    val relationType: String?,
    val format: String?,
    val seasonYear: Int?,
    val isCurrent: Boolean
)
