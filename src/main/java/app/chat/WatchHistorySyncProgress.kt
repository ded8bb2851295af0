/*
 * Immutable progress snapshot: current out of total, two completion flags, and optional detail.
 */
package app.chat

data class WatchHistorySyncProgress(
    val current: Int,
    val total: Int,
    val malServiceDone: Boolean,
    val anilistServiceDone: Boolean,
    val detail: String?
)
