package app.chat

/**
 * One entry of an AniList or MyAnimeList library being imported: the tracker's own [id], the title
 * and list status it gives, and the anime's MyAnimeList ([primaryId]) and AniList ([secondaryId])
 * ids where known.
 */
data class Job(
    val id: Int,
    val title: String?,
    val status: String,
    val primaryId: Int?,
    val secondaryId: Int?,
) {
    /** The id the entry has on the tracker it was read from. */
    val trackerId: Int get() = id
}
