/*
 * Runs one of three zero-argument actions chosen by kind, casting the three Any fields to whatever
 * that kind needs. Kind 0 passes a comment's id to two callbacks, and kind 1 handles the end of an
 * episode. Any other kind bundles the player position, duration and two skip records into a
 * Triple.
 */
package app.comments

import com.gallavex.belvirel.data.models.SkipData
import app.player2.PlayerState
import kotlin.math.max

class WatchActions(val kind: Int, val onWatched: Any, val onNext: Any, val viewState: Any): Function0<Any?> {
    constructor(onWatched: Function1<String?, Unit>, comment: CommentUiModel, onNext: Function1<String?, Unit>) : this(0, onWatched, onNext, comment)
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val comment = viewState as CommentUiModel
                (onWatched as (String?) -> Unit).invoke(comment.data.id)
                (onNext as (String?) -> Unit).invoke(comment.data.id)
                return Unit
            }
            1 -> {
                val uiState = onWatched as WatchUiState
                val exoPlayer = onNext as PlayerState
                val watchViewModel = viewState as WatchViewModel
                // When the sleep flag is set, the flag is cleared, the controls are shown and the
                // episode is marked completed instead of ending normally.
                if (uiState.sleepAfterEpisode) {
                    exoPlayer.setControlsVisible(true)
                    watchViewModel.setSleepAfterEpisode(false)
                    exoPlayer.setSubtitle("Sleep timer finished")
                    // Finds the track whose first component matches the selected track index, and
                    // with no match lang stays empty, which gives "sub".
                    val find = exoPlayer.getTracks().find {
                        it.first.toInt() == exoPlayer.getSelectedTrack()
                    }
                    val language = find?.second?.lowercase()
                    val lang = (language ?: "")
                    // An English audio track counts as the dub
                    watchViewModel.markEpisodeCompleted(exoPlayer.getPosition(), max(exoPlayer.getDuration(), exoPlayer.getBufferedTime()), if (lang.contains("eng", false)) "dub" else "sub")
                } else {
                    // The larger of duration and buffered time is passed on, so 1420.0 and 1425.5
                    // give 1425.5.
                    watchViewModel.onEpisodeEnded(exoPlayer.getPosition(), max(exoPlayer.getDuration(), exoPlayer.getBufferedTime()), exoPlayer.getPlaybackTime(), exoPlayer.getTimestamp())
                }
                return Unit
            }
            else -> {
                val exoPlayer2 = onWatched as PlayerState
                val data = onNext as SkipData
                val data2 = viewState as SkipData
                return Triple(exoPlayer2.getPosition(), exoPlayer2.getDuration(), Pair(data, data2))
            }
        }
    }
}
