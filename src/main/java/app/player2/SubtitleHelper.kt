package app.player2

import dev.jdtech.mpv.MPVLib

/**
 * The player's load bookkeeping: which file was last handed to mpv ([loadedPath]), and the resync of [PlayerState]
 * with what mpv plays when that file is asked for again.
 */
object SubtitleHelper {
    /** The path of the last "loadfile"; a second request for it resyncs instead of reloading. */
    @JvmField
    var loadedPath: String? = null

    /** Whether subtitles show; the gateway job's stage 2 reads it. */
    @JvmField
    var enabled: Boolean = true

    /**
     * Reads position, duration and pause back from mpv into [state] and shows or hides the subtitles as
     * [subtitlesEnabled] says.
     */
    @JvmStatic
    fun syncPlayer(state: PlayerState, subtitlesEnabled: Boolean) {
        MPVLib.setPropertyString("sub-visibility", if (subtitlesEnabled) "yes" else "no")
        MPVLib.getPropertyDouble("time-pos")?.let { state.setPosition(it) }
        MPVLib.getPropertyDouble("duration")?.let { if (it > 0.0) state.setDuration(it) }
        MPVLib.getPropertyString("pause")?.let { state.setPaused(it == "yes") }
    }
}
