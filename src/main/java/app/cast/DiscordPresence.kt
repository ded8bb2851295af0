package app.cast

/**
 * One Rich Presence activity: the anime [title], the episode line [details], the play/pause
 * [stateLabel], and the elapsed/remaining timer ends in epoch milliseconds (null = no timer).
 */
data class DiscordPresence(
    val title: String,
    val details: String,
    val startMs: Long?,
    val endMs: Long?,
    val stateLabel: String,
)

/** The gateway's name for the update it holds until it is ready. */
typealias PresenceUpdate = DiscordPresence
