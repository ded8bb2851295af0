package app.comments

import com.gallavex.belvirel.data.models.SkipData

/**
 * The watch screen's shared helpers (R8 merged them into one holder; the screen's composables
 * that also live here wait outside the build).
 */
object EpisodeListBar {
    /**
     * Where the skip button jumps: the end of the intro or outro range that [position] lies in
     * (an outro without an end runs to [duration]); null outside both.
     */
    @JvmStatic
    fun computeSkipTarget(intro: SkipData?, outro: SkipData?, position: Double, duration: Double): Double? {
        for ((range, fallbackEnd) in listOf(intro to null, outro to duration)) {
            val start = range?.start ?: continue
            val end = range.end ?: fallbackEnd ?: continue
            if (position >= start && position < end) return end
        }
        return null
    }
}
