/*
 * Maps a user to a PlaybackProgress tier: a recognised override name wins regardless of case, and
 * otherwise the number passes through fixed thresholds.
 */
package app.ui3

import java.util.Locale
import u5.t_2

internal object TierResolver {

    /**
     * Volatile makes a write from one thread visible to readers on other threads.
     */
    @kotlin.jvm.Volatile
    var tierProvider: t_2? = null

    fun resolveTier(userId: Int, tierOverride: String?): PlaybackProgress {
        // A null or unrecognised override falls through to tierForCount, which uses userId as the
        // count.
        when (tierOverride?.lowercase(Locale.ROOT)) {
            "bronze" -> return PlaybackProgress.Bronze
            "silver" -> return PlaybackProgress.Silver
            "gold" -> return PlaybackProgress.Gold
            "diamond" -> return PlaybackProgress.Diamond
            "max" -> return PlaybackProgress.Max
        }
        return tierForCount(userId)
    }

    fun tierForCount(count: Int): PlaybackProgress {
        // For example, counts of 0 to 4 give Bronze, 5 gives Silver, 39 gives Gold, 40 gives
        // Diamond, and 50 or more gives Max.
        val clamped = count.coerceAtLeast(1)
        return when {
            clamped >= 50 -> PlaybackProgress.Max
            clamped >= 40 -> PlaybackProgress.Diamond
            clamped >= 20 -> PlaybackProgress.Gold
            clamped >= 5 -> PlaybackProgress.Silver
            else -> PlaybackProgress.Bronze
        }
    }

    /** The tier of a rank's required level (RoadmapContent's badges); levels and counts share the thresholds. */
    fun forLevel(level: Int): PlaybackProgress = tierForCount(level)
}
