/*
 * Saves watch progress when disposed, in one of two modes fixed by which public constructor built
 * the object. The state constructor (kind 0) can fall back to a position held in a MutableState2
 * and labels the save with the target language or "sub". The URL constructor (kind 1) labels the
 * save dub or sub from the selected track, then may ask CastProxy to schedule removal of the URL.
 */
package app.comments

import app.player2.CastProxy
import app.player2.PlayerState
import app.snapshot.Disposable
import app.snapshot.MutableState2
import app.text.matchesText
import java.util.Locale

/**
 * target holds a MutableState2 when kind is 0 and a String URL when kind is 1, and dispose casts
 * it to match.
 */
class SubtitleDisposable private constructor(
    val kind: Int,
    val episode: PlayerState,
    val progress: WatchViewModel,
    val settings: WatchUiState,
    val target: Any,
) : Disposable {

    constructor(
        episode: PlayerState,
        progress: WatchViewModel,
        url: String,
        settings: WatchUiState
    ) : this(1, episode, progress, settings, url)

    constructor(
        episode: PlayerState,
        progress: WatchViewModel,
        settings: WatchUiState,
        state: MutableState2<Any?>
    ) : this(0, episode, progress, settings, state)

    override fun dispose() {
        when (kind) {
            0 -> {
                val player = episode
                val current = player.getPosition()
                // Positions under 5.0 count as not started: a player at 3.0 with the state holding
                // 40.0 and a duration of 0 saves position 40.0 with end 160.0.
                val position: Double = if (current >= 5.0) current else EpisodeListBar.valueAsDouble(target as MutableState2<Any?>)
                if (position >= 5.0) {
                    val total = player.getDuration()
                    val duration: Double? = if (total > 0.0) total else null
                    val end = duration ?: (position + 120.0)
                    val lang = settings.targetLang ?: "sub"
                    progress.saveProgress(position, end, lang)
                }
            }

            else -> {
                val player = episode
                val video = target as String
                // Progress is saved only past 5.0, but the URL check below runs either way.
                if (player.getPosition() >= 5.0) {
                    val tracks = player.getTracks()
                    val track = tracks.firstOrNull { model ->
                        val trackId = (model.first as Number).toInt()
                        val selected = player.getSelectedTrack()
                        selected != null && trackId == selected
                    }
                    // With no matching track, the empty string is what gets tested against "eng".
                    val lowerCase = (track?.second as String?)?.lowercase(Locale.ROOT)
                    // An English track counts as dub, anything else as sub.
                    val sourceName = if ((lowerCase ?: "").matchesText("eng", false)) "dub" else "sub"
                    val duration: Double? = player.getDuration().takeIf { it > 0.0 }
                    progress.saveProgress(player.getPosition(), duration ?: (player.getPosition() + 120.0), sourceName)
                }
                val url = settings.currentServer
                if (EpisodeListBar.isIgnoredUrl(
                        video, url)) {
                    CastProxy.scheduleRemoval(video)
                }
            }
        }
    }
}
