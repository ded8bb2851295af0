package app.comments

import androidx.compose.runtime.MutableState
import app.player2.AniSettings
import app.player2.PlayerSettings
import app.player2.PlayerState

/** [PlayerState]'s states under the names the watch screen's updaters use. */
fun PlayerState.setFontSize(settings: AniSettings) { fontSize.value = settings }
fun PlayerState.setSeekStep(settings: PlayerSettings) { seekStep.value = settings }
/** The subtitle list: (url, label, current) per entry; null hides it. */
fun PlayerState.setChapters(list: List<Triple<String, String, Boolean>>?) = setChapters(list?.let { ArrayList<Any?>(it) })
/** The subtitle url chosen ("NONE": off; null: none chosen yet) and its label. */
fun PlayerState.setLoadingJob(url: String?) { loadingJob.value = url }
fun PlayerState.setHoverPosition(label: String) { hoverPosition.value = label }
fun PlayerState.setSpeed(value: Double) { speed.value = value }
fun PlayerState.setScaleMode(mode: String) { scaleMode.value = mode }
fun PlayerState.setControlsLocked(value: Boolean) { locked.value = value }
fun PlayerState.setQuality(level: Int) { cacheSize.value = level }
/** The audio tracks (index, label) and the one selected. */
val PlayerState.hasSorting: List<Pair<Int, String>> get() = getTracks()
val PlayerState.currentAudioTrackIndex: Int? get() = getSelectedTrack()
fun PlayerState.setCurrentIndex(index: Int) { selectedTrack.value = index }
/** Whether a previous / next episode exists. */
@Suppress("UNCHECKED_CAST")
val PlayerState.playWhenCanceled: MutableState<Boolean> get() = hasPreviousEpisode as MutableState<Boolean>
@Suppress("UNCHECKED_CAST")
val PlayerState.jumpTo: MutableState<Boolean> get() = hasNextEpisode as MutableState<Boolean>
/** The position and duration (seconds), whether it plays and whether the seek bar is being dragged, under PlaybackWatcher's names. */
val PlayerState.hasCompletionTimestamp: Double get() = getPosition()
val PlayerState.hasCompletionOnEnded: Double get() = getDuration()
val PlayerState.hasCompletionDelay: Boolean get() = isPlaying()
val PlayerState.hasDraggingUnmuteJob: Boolean get() = dragging.value == true
/** Paused (by the user), and paused as the cast device last reported it. */
val PlayerState.isPaused: Boolean get() = isPausedByUser()
val PlayerState.isCastPaused: Boolean get() = playbackStatus.value == "paused"
/** The last position known (the cast sync writes it too), the stream's duration and what is playing. */
val PlayerState.lastPosition: Double get() = (currentPosition.value as? Number)?.toDouble() ?: 0.0
val PlayerState.streamDuration: Double get() = getDurationSeconds()
val PlayerState.playbackInfo: app.player2.VideoPlayerConfig get() = mediaInfo()
