package app.player2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.formatTime
import com.gallavex.belvirel.data.models.SkipData
import com.gallavex.belvirel.data.models.StreamingData
import kotlin.reflect.KFunction0

/**
 * Content of the player overlay shown inside an AnimatedVisibility: top bar, buffering spinner,
 * seek bar and the bottom control row (or only the unlock button while the player is locked).
 */
internal fun playerControlsContent(
    state: PlayerState,
    isBuffering: Boolean,
    isFullscreen: Boolean,
    onBack: () -> Unit,
    title: String,
    isCasting: Boolean,
    onOpenInfo: () -> Unit,
    onOpenSettings: KFunction0<Unit>,
    onOpenEpisodeList: () -> Unit,
    onOpenSubtitles: () -> Unit,
    onOpenQuality: () -> Unit,
    lastInteraction: MutableState<Long>,
    controlsVisible: MutableState<Boolean>,
    castState: CastState,
    introOverride: SkipData?,
    streamingData: StreamingData?,
    outroOverride: SkipData?,
    isSeeking: MutableState<Boolean>,
    seekDragPosition: MutableState<Float>,
    pendingSeekPosition: MutableState<Double?>,
    isOfflinePlayback: Boolean,
    trackMenu: PlayerMenuState?,
    isSourceLoading: Boolean,
    onSourceClick: () -> Unit,
    hasAlternateSources: Boolean,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    showDownload: Boolean,
    onDownload: () -> Unit,
    onCast: () -> Unit,
    onEpisodes: () -> Unit,
    onSkipIntro: (() -> Unit)?,
    isSkippingIntro: Boolean,
    onSkipOutro: (() -> Unit)?,
    isSkippingOutro: Boolean,
    showFullscreenToggle: Boolean,
    onToggleFullscreen: () -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(Modifier.fillMaxSize()) {
        // While locked the top bar is left out entirely, so back, settings and the menus cannot be
        // reached until the player is unlocked from the bottom button.
        if (!state.isLocked) {
            Box(
                Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Black.copy(alpha = 0.8f), Color.Transparent)
                        )
                    )
                    .align(Alignment.TopCenter)
                    .padding(bottom = 24.dp)
            ) {
                PlayerTopBarSurface(Modifier.fillMaxWidth().wrapContentHeight()) {
                    PlayerTopBar(
                        isFullscreen, onBack, title, isCasting, onOpenInfo, onOpenSettings,
                        onOpenEpisodeList, onOpenSubtitles, onOpenQuality,
                        lastInteraction, controlsVisible, castState
                    )
                }
            }
        }

        // Two arcs turn in opposite directions with different periods. Outer turns clockwise once
        // per 800 ms and inner turns counter-clockwise once per 600 ms, so they line up again only
        // every 2400 ms (3 outer turns, 4 inner).
        if (isBuffering) {
            Box(
                Modifier.align(Alignment.Center).size(60.dp),
                contentAlignment = Alignment.Center
            ) {
                // The transition lives inside the buffering branch, so it leaves composition when
                // buffering stops and both spinners restart from 0 degrees the next time.
                val transition = rememberInfiniteTransition()
                val outerRotation = transition.animateFloat(
                    0f, 360f,
                    infiniteRepeatable(tween(800, easing = LinearEasing)),
                    label = "OuterRotate"
                )
                val innerRotation = transition.animateFloat(
                    360f, 0f,
                    infiniteRepeatable(tween(600, easing = LinearEasing)),
                    label = "InnerRotate"
                )
                // Progress is fixed at 0.75 so the indicator draws a three-quarter arc. The motion
                // comes from rotating it with graphicsLayer, not from the indicator's own
                // indeterminate mode.
                CircularProgressIndicator(
                    progress = { 0.75f },
                    modifier = Modifier.size(48.dp).graphicsLayer { rotationZ = outerRotation.value },
                    color = Color.White,
                    strokeWidth = 2.dp,
                    trackColor = Color.White.copy(alpha = 0.1f),
                    strokeCap = StrokeCap.Round,
                )
                // Half arc, smaller and dimmer than the outer one, so the two rings stay distinct
                // while counter-rotating.
                CircularProgressIndicator(
                    progress = { 0.5f },
                    modifier = Modifier.size(28.dp).graphicsLayer { rotationZ = innerRotation.value },
                    color = Color.White.copy(alpha = 0.6f),
                    strokeWidth = 2.dp,
                    trackColor = Color.White.copy(alpha = 0.05f),
                    strokeCap = StrokeCap.Round,
                )
            }
        }

        // The bottom gradient box is always composed. Its content switches between the unlock
        // button and the full controls. Navigation bar insets are applied only in fullscreen,
        // which keeps the row above the system bar there. In other modes the content sits at the
        // box edge.
        Box(
            Modifier.fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.9f))
                    )
                )
                .then(
                    if (isFullscreen) Modifier.windowInsetsPadding(WindowInsets.navigationBars)
                    else Modifier
                )
        ) {
            // Locked mode shows only this button. Unlocking also calls keepControlsVisible so the
            // overlay is handed the interaction state right after the change.
            if (state.isLocked) {
                Row(Modifier.fillMaxWidth().padding(32.dp)) {
                    IconButton(
                        onClick = {
                            state.unlock()
                            keepControlsVisible(lastInteraction, controlsVisible)
                        },
                        modifier = Modifier.size(56.dp)
                            .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                    ) {
                        Icon(Icons.Filled.LockOpen, contentDescription = null, tint = Color.White)
                    }
                }
            } else {
                Column(Modifier.fillMaxWidth().padding(bottom = 0.dp)) {
                    val duration = state.duration
                    // While dragging show the drag position, else a pending seek target, else playback position
                    val displayedPosition: Double = if (isSeeking.value) {
                        seekDragPosition.value.toDouble()
                    } else {
                        pendingSeekPosition.value ?: state.currentPosition
                    }
                    // When the duration is 0 or unknown the bar shows 0 instead of dividing by
                    // zero. Example: 90 s of 1440 s gives 0.0625. The clamp keeps a drag or
                    // pending target past the end from drawing beyond the bar.
                    val progress =
                        if (duration > 0.0) (displayedPosition / duration).toFloat().coerceIn(0f, 1f) else 0f
                    // A non-null override replaces the stream's own intro or outro. Both may still
                    // be null, and drawSeekBar receives null in that case.
                    val intro = introOverride ?: streamingData?.intro
                    val outro = outroOverride ?: streamingData?.outro

                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            formatTime(displayedPosition),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(Modifier.width(12.dp))
                        // Tap and drag are separate pointerInput modifiers so both detectors watch
                        // the same area. Both are keyed on duration, so their coroutines restart
                        // when it changes and never seek with an old duration.
                        Box(
                            Modifier.weight(1f)
                                .height(28.dp)
                                .pointerInput(duration) {
                                    detectSeekTap(duration, pendingSeekPosition, lastInteraction, controlsVisible, state)
                                }
                                .pointerInput(duration) {
                                    detectSeekDrag(
                                        duration, isSeeking, controlsVisible, lastInteraction,
                                        seekDragPosition, pendingSeekPosition, state
                                    )
                                },
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // Buffered fill uses the same duration guard and clamp as the playback
                            // fraction, so both stay in 0..1 on the same scale.
                            val bufferedProgress = if (duration > 0.0) {
                                (state.bufferedPosition.value.toDouble() / duration).toFloat().coerceIn(0f, 1f)
                            } else {
                                0f
                            }
                            Canvas(Modifier.fillMaxWidth().height(3.dp)) {
                                // Buffered and played fractions, plus the intro and outro ranges,
                                // are all drawn against the same duration.
                                drawSeekBar(bufferedProgress, progress, intro, outro, streamingData, duration)
                            }
                            Box(Modifier.fillMaxWidth(progress).requiredHeight(2.dp)) {
                                Box(Modifier.size(10.dp).background(Color.White, CircleShape))
                            }
                        }
                        Spacer(Modifier.width(12.dp))
                        Text(
                            formatTime(duration),
                            color = Color.White.copy(alpha = 0.8f),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Locking is not offered for offline playback or while casting.
                            if (!isOfflinePlayback && !isCasting) {
                                IconButton(
                                    onClick = {
                                        state.lock()
                                        keepControlsVisible(lastInteraction, controlsVisible)
                                    },
                                    modifier = Modifier.size(36.dp)
                                ) {
                                    Icon(Icons.Filled.Lock, contentDescription = null, tint = Color.White)
                                }
                            }
                            // Resize mode only affects the local surface, so it is hidden while
                            // casting.
                            if (!isCasting) {
                                IconButton(
                                    onClick = {
                                        state.cycleResizeMode()
                                        keepControlsVisible(lastInteraction, controlsVisible)
                                    },
                                    modifier = Modifier.size(38.dp)
                                ) {
                                    Icon(Icons.Filled.AspectRatio, contentDescription = null, tint = Color.White)
                                }
                            }
                            // The subtitle button needs a menu that exists and reports itself
                            // available. A null trackMenu hides it.
                            if (!isCasting && trackMenu != null && trackMenu.isAvailable) {
                                IconButton(
                                    onClick = {
                                        trackMenu.open()
                                        keepControlsVisible(lastInteraction, controlsVisible)
                                    },
                                    modifier = Modifier.size(40.dp)
                                ) {
                                    Icon(Icons.Filled.Subtitles, contentDescription = null, tint = Color.White)
                                }
                            }
                            if (!isOfflinePlayback && !isCasting) {
                                // The button is disabled while a source loads, and the click
                                // handler checks isSourceLoading again. The handler does nothing
                                // if it fires during loading.
                                IconButton(
                                    onClick = {
                                        if (!isSourceLoading) {
                                            onSourceClick()
                                            keepControlsVisible(lastInteraction, controlsVisible)
                                        }
                                    },
                                    modifier = Modifier.size(38.dp),
                                    enabled = !isSourceLoading
                                ) {
                                    // The icon is dimmed when there are no alternate sources, but
                                    // it stays enabled then. Only loading disables it.
                                    Icon(
                                        Icons.Filled.Dns,
                                        contentDescription = null,
                                        tint = if (hasAlternateSources && !isSourceLoading) Color.White
                                        else Color.White.copy(alpha = 0.4f)
                                    )
                                }
                            }
                        }
                        Spacer(Modifier.weight(1f))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Backward seek receives only pendingSeekPosition, while forward seek
                            // also gets the duration.
                            IconButton(
                                onClick = {
                                    state.seekBackward(pendingSeekPosition)
                                    keepControlsVisible(lastInteraction, controlsVisible)
                                },
                                modifier = Modifier.size(40.dp)
                            ) {
                                Icon(Icons.Filled.Replay10, contentDescription = null, tint = Color.White)
                            }
                            // Previous and next are hidden only for offline playback that is not
                            // being cast. Casting an offline item still shows them.
                            if (!(isOfflinePlayback && !isCasting)) {
                                // Enabled state and tint both follow state.hasPrevious, so a
                                // disabled button is also dimmed.
                                IconButton(
                                    onClick = {
                                        onPrevious()
                                        keepControlsVisible(lastInteraction, controlsVisible)
                                    },
                                    modifier = Modifier.size(40.dp),
                                    enabled = state.hasPrevious
                                ) {
                                    Icon(
                                        Icons.Filled.SkipPrevious,
                                        contentDescription = null,
                                        tint = if (state.hasPrevious) Color.White else Color.White.copy(alpha = 0.4f)
                                    )
                                }
                            }
                            // While casting the remote player decides; locally an ended video shows play
                            val showPause = if (castState.isConnected) {
                                state.isPlaying
                            } else {
                                !state.isEnded && state.isPlaying
                            }
                            Box(
                                Modifier.size(54.dp)
                                    .padding(4.dp)
                                    .clip(CircleShape)
                                    .background(Color.White)
                                    .clickable {
                                        // A tap goes to the cast session when one is connected,
                                        // otherwise to the local player. This matches how
                                        // showPause picks its source.
                                        if (castState.isConnected) castState.togglePlayback() else state.togglePlayback()
                                        keepControlsVisible(lastInteraction, controlsVisible)
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    if (showPause) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                                    contentDescription = null,
                                    modifier = Modifier.size(32.dp),
                                    tint = Color.Black
                                )
                            }
                            // Same visibility rule as the previous button.
                            if (!(isOfflinePlayback && !isCasting)) {
                                IconButton(
                                    onClick = {
                                        onNext()
                                        keepControlsVisible(lastInteraction, controlsVisible)
                                    },
                                    modifier = Modifier.size(40.dp),
                                    enabled = state.hasNext
                                ) {
                                    Icon(
                                        Icons.Filled.SkipNext,
                                        contentDescription = null,
                                        tint = if (state.hasNext) Color.White else Color.White.copy(alpha = 0.4f)
                                    )
                                }
                            }
                            // Forward seek is passed the duration the seek bar is using right now.
                            IconButton(
                                onClick = {
                                    state.seekForward(duration, pendingSeekPosition)
                                    keepControlsVisible(lastInteraction, controlsVisible)
                                },
                                modifier = Modifier.size(40.dp)
                            ) {
                                Icon(Icons.Filled.Forward10, contentDescription = null, tint = Color.White)
                            }
                        }
                        Spacer(Modifier.weight(1f))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Download is hidden while casting and disabled while a source is
                            // loading, with the same double check as the source button.
                            if (showDownload && !isCasting) {
                                IconButton(
                                    onClick = {
                                        if (!isSourceLoading) {
                                            onDownload()
                                            keepControlsVisible(lastInteraction, controlsVisible)
                                        }
                                    },
                                    modifier = Modifier.size(38.dp),
                                    enabled = !isSourceLoading
                                ) {
                                    Icon(
                                        Icons.Filled.Download,
                                        contentDescription = null,
                                        tint = if (isSourceLoading) Color.White.copy(alpha = 0.4f) else Color.White
                                    )
                                }
                            }
                            // The cast button shows whenever download is allowed, and also while
                            // casting even if showDownload is false. A cast session therefore
                            // always keeps this button.
                            if (showDownload || isCasting) {
                                IconButton(
                                    onClick = {
                                        if (!isSourceLoading) {
                                            onCast()
                                            keepControlsVisible(lastInteraction, controlsVisible)
                                        }
                                    },
                                    modifier = Modifier.size(38.dp),
                                    enabled = !isSourceLoading
                                ) {
                                    Icon(
                                        Icons.Filled.Cast,
                                        contentDescription = null,
                                        tint = if (isSourceLoading) Color.White.copy(alpha = 0.4f) else Color.White
                                    )
                                }
                            }
                            // The episode list button is removed, not just disabled, while a
                            // source loads or while casting.
                            if (!isSourceLoading && !isCasting) {
                                IconButton(
                                    onClick = {
                                        onEpisodes()
                                        keepControlsVisible(lastInteraction, controlsVisible)
                                    },
                                    modifier = Modifier.size(40.dp)
                                ) {
                                    Icon(Icons.Filled.List, contentDescription = null, tint = Color.White)
                                }
                            }
                            // The skip intro button exists only when the caller passes a callback.
                            // It is disabled during loading and while a skip is in progress, so a
                            // second tap cannot start another skip.
                            if (onSkipIntro != null && !isCasting) {
                                IconButton(
                                    onClick = {
                                        onSkipIntro()
                                        keepControlsVisible(lastInteraction, controlsVisible)
                                    },
                                    modifier = Modifier.size(38.dp),
                                    enabled = !isSourceLoading && !isSkippingIntro
                                ) {
                                    Icon(
                                        Icons.Filled.FastForward,
                                        contentDescription = null,
                                        tint = if (isSourceLoading || isSkippingIntro) Color.White.copy(alpha = 0.4f)
                                        else Color.White
                                    )
                                }
                            }
                            // The skip outro button follows the same rules, based on
                            // isSkippingOutro. It reuses the SkipNext icon that the next episode
                            // button also shows.
                            if (onSkipOutro != null && !isCasting) {
                                IconButton(
                                    onClick = {
                                        onSkipOutro()
                                        keepControlsVisible(lastInteraction, controlsVisible)
                                    },
                                    modifier = Modifier.size(38.dp),
                                    enabled = !isSourceLoading && !isSkippingOutro
                                ) {
                                    Icon(
                                        Icons.Filled.SkipNext,
                                        contentDescription = null,
                                        tint = if (isSourceLoading || isSkippingOutro) Color.White.copy(alpha = 0.4f)
                                        else Color.White
                                    )
                                }
                            }
                            // The caller decides whether the fullscreen toggle appears. The icon
                            // reflects the current isFullscreen value.
                            if (showFullscreenToggle) {
                                IconButton(
                                    onClick = {
                                        onToggleFullscreen()
                                        keepControlsVisible(lastInteraction, controlsVisible)
                                    },
                                    modifier = Modifier.size(40.dp)
                                ) {
                                    Icon(
                                        if (isFullscreen) Icons.Filled.FullscreenExit else Icons.Filled.Fullscreen,
                                        contentDescription = null,
                                        tint = Color.White
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
