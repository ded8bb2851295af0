/*
 * Draws a video player overlay: a top bar with a back button and title, a two-ring loading
 * spinner, and a bottom panel with a seek bar and playback controls. Scrub and seek state lives in
 * caller-owned MutableState values: isDragging and dragProgress hold the live scrub position, and
 * progress holds a pending seek target that takes precedence over playerState.currentPosition
 * while it is non-null. Every seek writes progress before calling onSeek, so the bar jumps to the
 * target at once instead of waiting for the player. Every control handler also sets
 * controlsVisible to true and stamps lastInteractionTime with the current wall-clock milliseconds.
 */
package app.chat3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.player2.PlayerState
import app.ui.player.PlayerTopBar
import app.util.formatTime

/**
 * Layers three independent overlays in one full-size Box: the top bar, the centered spinner and
 * the bottom panel. Locking hides only the top bar. The bottom panel and its lock toggle stay on
 * screen, so the player can still be unlocked. When enabled is false, the seek bar ignores touches
 * and the transport group is left out, while lock, settings and fullscreen remain.
 */
@Composable
fun AnimatedVisibilityScope.ProgressIndicatorContent(
    playerState: PlayerState,
    isLoading: Boolean,
    expanded: Boolean,
    title: String,
    onBack: () -> Unit,
    isDragging: MutableState<Boolean>,
    dragProgress: MutableState<Float>,
    progress: MutableState<Double?>,
    enabled: Boolean,
    onSeek: (Double) -> Unit,
    lastInteractionTime: MutableState<Long>,
    controlsVisible: MutableState<Boolean>,
    hidePrevNext: Boolean,
    onPrevious: () -> Unit,
    onPlayPause: (Boolean) -> Unit,
    onNext: () -> Unit,
    onSettings: () -> Unit,
    showFullscreenButton: Boolean,
    onToggleFullscreen: () -> Unit
) {
    Box(Modifier.fillMaxSize()) {
        if (!playerState.isLocked) {
            // The background is applied before the bottom padding, so the black-to-transparent
            // gradient also covers the extra 24 dp below the bar and fades out past it.
            Box(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.8f), Color.Transparent)))
                    .align(Alignment.TopCenter)
                    .padding(bottom = 24.dp)
            ) {
                PlayerTopBar(Modifier.fillMaxWidth().wrapContentHeight()) {
                    // Status bar padding is added only when expanded, which keeps the back button
                    // and title clear of the system bar in that mode.
                    Row(
                        modifier = if (expanded) Modifier.statusBarsPadding() else Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
                        }
                        // maxLines = 1 keeps the bar one line tall however long the title is.
                        Text(title, color = Color.White, maxLines = 1)
                    }
                }
            }
        }

        if (isLoading) {
            // The spinner stays in composition only while isLoading is true, so its infinite
            // transition starts fresh each time loading begins.
            Box(Modifier.align(Alignment.Center).size(60.dp), contentAlignment = Alignment.Center) {
                // The two rings turn in opposite directions at different speeds: the outer one
                // clockwise every 800 ms, the inner one counter-clockwise every 600 ms.
                val transition = rememberInfiniteTransition()
                val outerRotation by transition.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(tween(800, easing = LinearEasing)),
                    label = "OuterRotate"
                )
                val innerRotation by transition.animateFloat(
                    initialValue = 360f,
                    targetValue = 0f,
                    animationSpec = infiniteRepeatable(tween(600, easing = LinearEasing)),
                    label = "InnerRotate"
                )
                // A determinate indicator with a fixed 75% arc is spun through graphicsLayer
                // rotation instead of using the indeterminate mode. The same is done for the inner
                // ring with a 50% arc.
                CircularProgressIndicator(
                    progress = { 0.75f },
                    modifier = Modifier.size(48.dp).graphicsLayer { rotationZ = outerRotation },
                    color = Color.White,
                    strokeWidth = 2.dp,
                    trackColor = Color.White.copy(alpha = 0.1f),
                    strokeCap = StrokeCap.Round
                )
                CircularProgressIndicator(
                    progress = { 0.5f },
                    modifier = Modifier.size(28.dp).graphicsLayer { rotationZ = innerRotation },
                    color = Color.White.copy(alpha = 0.6f),
                    strokeWidth = 2.dp,
                    trackColor = Color.White.copy(alpha = 0.05f),
                    strokeCap = StrokeCap.Round
                )
            }
        }

        Box(
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.9f))))
                .then(if (expanded) Modifier.windowInsetsPadding(WindowInsets.navigationBars) else Modifier)
        ) {
            Column(Modifier.fillMaxWidth().padding(bottom = 0.dp)) {
                // The current position, fraction and duration read here drive both time labels,
                // the played segment and the thumb.
                val duration = playerState.duration
                // While scrubbing show the drag position, then a pending seek target, else the player position.
                val position = if (isDragging.value) {
                    dragProgress.value.toDouble()
                } else {
                    progress.value ?: playerState.currentPosition
                }
                // A duration of 0 or less gives 0 and avoids dividing by zero. The fraction is
                // clamped, so a position past the end still fills the bar exactly. Example:
                // position 30 and duration 120 give 0.25.
                val fraction = if (duration > 0.0) (position / duration).toFloat().coerceIn(0f, 1f) else 0f

                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        formatTime(position),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(Modifier.width(12.dp))
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(28.dp)
                            .then(
                                if (enabled) {
                                    // Keyed on duration, so the gesture coroutine restarts with
                                    // the new value when the media length changes; otherwise it
                                    // would keep seeking against the old length. A tap maps its x
                                    // position linearly onto the timeline. Example: a tap at x =
                                    // 75 on a 300 px bar with duration 120 seeks to 0.25 × 120 =
                                    // 30.
                                    Modifier.pointerInput(duration) {
                                        detectTapGestures { offset ->
                                            val target = (offset.x / size.width).coerceIn(0f, 1f).toDouble() * duration
                                            // Writing progress before onSeek makes the position
                                            // label and bar show the target on the next frame.
                                            progress.value = target
                                            onSeek(target)
                                            controlsVisible.value = true
                                            lastInteractionTime.value = System.currentTimeMillis()
                                        }
                                    }
                                } else {
                                    Modifier
                                }
                            )
                            .then(
                                if (enabled) {
                                    // Drag detection sits in a second pointerInput next to the tap
                                    // detector. While dragging, only dragProgress changes, and
                                    // onSeek runs once at drag end with the last value. A
                                    // cancelled drag clears isDragging without seeking, so the
                                    // display falls back to progress or the player position. This
                                    // math runs in Float, unlike the Double math of the tap
                                    // handler.
                                    Modifier.pointerInput(duration) {
                                        detectHorizontalDragGestures(
                                            onDragStart = { offset ->
                                                isDragging.value = true
                                                dragProgress.value =
                                                    (offset.x / size.width).coerceIn(0f, 1f) * duration.toFloat()
                                                controlsVisible.value = true
                                                lastInteractionTime.value = System.currentTimeMillis()
                                            },
                                            onDragEnd = {
                                                val target = dragProgress.value.toDouble()
                                                progress.value = target
                                                onSeek(target)
                                                isDragging.value = false
                                                lastInteractionTime.value = System.currentTimeMillis()
                                            },
                                            onDragCancel = { isDragging.value = false },
                                            onHorizontalDrag = { change, _ ->
                                                change.consume()
                                                dragProgress.value =
                                                    (change.position.x / size.width).coerceIn(0f, 1f) * duration.toFloat()
                                            }
                                        )
                                    }
                                } else {
                                    Modifier
                                }
                            ),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The buffered fraction uses the same zero-duration guard and clamp as the
                        // played fraction.
                        val bufferedFraction = if (duration > 0.0) {
                            (playerState.bufferedPosition.value / duration).toFloat().coerceIn(0f, 1f)
                        } else {
                            0f
                        }
                        // Three pill-shaped layers are drawn in order: the full track, the
                        // buffered part, then the played part. Each later layer is drawn over the
                        // earlier ones. A corner radius of half the 3 dp height makes the ends
                        // round.
                        Canvas(Modifier.fillMaxWidth().height(3.dp)) {
                            val radius = CornerRadius(size.height / 2, size.height / 2)
                            drawRoundRect(Color.White.copy(alpha = 0.3f), cornerRadius = radius)
                            drawRoundRect(
                                Color.White.copy(alpha = 0.5f),
                                size = Size(size.width * bufferedFraction, size.height),
                                cornerRadius = radius
                            )
                            drawRoundRect(
                                Color.White,
                                size = Size(size.width * fraction, size.height),
                                cornerRadius = radius
                            )
                        }
                        // The outer box is sized to the played fraction of the bar width, and its
                        // content is pushed to its end. This places the end edge of the 10 dp
                        // thumb at the end of the played segment.
                        Box(Modifier.fillMaxWidth(fraction).wrapContentWidth(Alignment.End)) {
                            Box(Modifier.size(10.dp).background(Color.White, CircleShape))
                        }
                    }
                    Spacer(Modifier.width(12.dp))
                    // The total duration is formatted with the same formatTime as the current
                    // position on the left.
                    Text(
                        formatTime(duration),
                        color = Color.White.copy(alpha = 0.8f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }

                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The lock toggle is drawn whether or not the player is locked, and it is
                        // the only control in this file that changes playerState directly.
                        IconButton(
                            onClick = {
                                playerState.toggleLock()
                                controlsVisible.value = true
                                lastInteractionTime.value = System.currentTimeMillis()
                            },
                            modifier = Modifier.size(38.dp)
                        ) {
                            Icon(
                                if (playerState.isLocked) Icons.Filled.Lock else Icons.Filled.LockOpen,
                                contentDescription = null,
                                tint = Color.White
                            )
                        }
                    }
                    // This weighted spacer and the one after the transport group split the free
                    // space equally, which centers the transport buttons between the lock toggle
                    // and the settings group.
                    Spacer(Modifier.weight(1f))
                    if (enabled) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Steps back from playerState.currentPosition, not from a pending
                            // progress target, and clamps at zero. Example: from 4 the target is
                            // 0, not -6.
                            IconButton(
                                onClick = {
                                    val target = (playerState.currentPosition - 10).coerceAtLeast(0.0)
                                    progress.value = target
                                    onSeek(target)
                                    controlsVisible.value = true
                                    lastInteractionTime.value = System.currentTimeMillis()
                                },
                                modifier = Modifier.size(40.dp)
                            ) {
                                Icon(Icons.Filled.Replay10, contentDescription = null, tint = Color.White)
                            }
                            if (!hidePrevNext) {
                                // The button is disabled when there is no previous item. The
                                // icon's explicit tint overrides the button's own disabled color,
                                // so the 0.4 alpha dimming is done here.
                                IconButton(
                                    onClick = {
                                        onPrevious()
                                        controlsVisible.value = true
                                        lastInteractionTime.value = System.currentTimeMillis()
                                    },
                                    modifier = Modifier.size(40.dp),
                                    enabled = playerState.hasPrevious
                                ) {
                                    Icon(
                                        Icons.Filled.SkipPrevious,
                                        contentDescription = null,
                                        tint = if (playerState.hasPrevious) Color.White else Color.White.copy(alpha = 0.4f)
                                    )
                                }
                            }
                            // A plain clickable Box is used instead of an IconButton to get a
                            // filled white circle. The 4 dp padding comes before the clip, so the
                            // visible, clickable circle is 46 dp inside a 54 dp slot.
                            Box(
                                modifier = Modifier
                                    .size(54.dp)
                                    .padding(4.dp)
                                    .clip(CircleShape)
                                    .background(Color.White)
                                    .clickable {
                                        // Requests play once playback has ended, otherwise the
                                        // opposite of isPlaying.
                                        onPlayPause(playerState.isEnded || !playerState.isPlaying)
                                        controlsVisible.value = true
                                        lastInteractionTime.value = System.currentTimeMillis()
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // The icon follows the same rule as the click handler. An ended
                                // item shows Play even if isPlaying is still true, and pressing it
                                // requests play.
                                Icon(
                                    if (!playerState.isEnded && playerState.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                                    contentDescription = null,
                                    modifier = Modifier.size(32.dp),
                                    tint = Color.Black
                                )
                            }
                            if (!hidePrevNext) {
                                // Mirrors the previous button: it is disabled and dimmed when
                                // hasNext is false.
                                IconButton(
                                    onClick = {
                                        onNext()
                                        controlsVisible.value = true
                                        lastInteractionTime.value = System.currentTimeMillis()
                                    },
                                    modifier = Modifier.size(40.dp),
                                    enabled = playerState.hasNext
                                ) {
                                    Icon(
                                        Icons.Filled.SkipNext,
                                        contentDescription = null,
                                        tint = if (playerState.hasNext) Color.White else Color.White.copy(alpha = 0.4f)
                                    )
                                }
                            }
                            // Steps forward 10 from the player position and clamps to duration
                            // when duration is known. Example: at 115 with duration 120 the target
                            // is 120. When duration is 0 or less, no upper bound is applied.
                            IconButton(
                                onClick = {
                                    val target = if (duration > 0.0) {
                                        (playerState.currentPosition + 10).coerceAtMost(duration)
                                    } else {
                                        playerState.currentPosition + 10
                                    }
                                    progress.value = target
                                    onSeek(target)
                                    controlsVisible.value = true
                                    lastInteractionTime.value = System.currentTimeMillis()
                                },
                                modifier = Modifier.size(40.dp)
                            ) {
                                Icon(Icons.Filled.Forward10, contentDescription = null, tint = Color.White)
                            }
                        }
                    }
                    Spacer(Modifier.weight(1f))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Settings stays available even when enabled is false, because it sits
                        // outside the enabled block.
                        IconButton(
                            onClick = {
                                onSettings()
                                controlsVisible.value = true
                                lastInteractionTime.value = System.currentTimeMillis()
                            },
                            modifier = Modifier.size(40.dp)
                        ) {
                            Icon(Icons.Filled.Settings, contentDescription = null, tint = Color.White)
                        }
                        // The fullscreen toggle is optional. Its icon shows exit when expanded and
                        // enter otherwise, so it always offers the opposite of the current mode.
                        if (showFullscreenButton) {
                            IconButton(
                                onClick = {
                                    onToggleFullscreen()
                                    controlsVisible.value = true
                                    lastInteractionTime.value = System.currentTimeMillis()
                                },
                                modifier = Modifier.size(40.dp)
                            ) {
                                Icon(
                                    if (expanded) Icons.Filled.FullscreenExit else Icons.Filled.Fullscreen,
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
