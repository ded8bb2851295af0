package app.chat

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The level leaderboard; a missing "leaderboard" key decodes as an empty list.
 */
@Serializable(with = LevelLeaderboardResponseSerializer::class)
data class LevelLeaderboardResponse(val leaderboard: List<LevelLeaderboardEntry> = emptyList()) {
    /** Built by LevelLeaderboardResponseSerializer; [seen] is 1 when "leaderboard" was read. */
    @Suppress("UNCHECKED_CAST")
    constructor(seen: Int, leaderboard: List<*>?) :
        this(if (seen and 1 != 0) leaderboard as List<LevelLeaderboardEntry> else emptyList())

    companion object {
        /** The element serializers by descriptor index. */
        val childSerializers: Array<Lazy<KSerializer<*>>> =
            arrayOf(lazy { ListSerializer(LevelLeaderboardEntry.serializer()) })
    }
}
