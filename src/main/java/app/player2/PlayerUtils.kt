/*
 * Builds the player screen's Compose overlay and a few helpers around it. PlayerOverlay owns the
 * state for control visibility, pending seeks and the double-tap skip counter. Double taps update
 * that counter and call onSeek, and the counter values feed playerSkipIndicator, which replays its
 * animation whenever the trigger changes. Every path that shows the controls goes through
 * markInteraction, which restamps lastInteraction and so restarts the auto-hide effect. The
 * remaining functions draw the progress bar, validate colours, build a shader list, convert
 * percentages to hex and create a remembered PlayerState.
 */
package app.player2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.controls.KeepScreenOn
import app.controls.SubtitleStyle
import app.controls.TrackState
import app.controls.rememberGestureFeedback
import app.player2.PlayerSettings
import com.gallavex.belvirel.data.models.SkipData
import com.gallavex.belvirel.data.models.StreamingData
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * Draws nothing while direction is null; only the exact string "left" counts as left, so any other
 * non-null value shows the right-hand indicator.
 */
@Composable
fun playerSkipIndicator(direction: String?, seconds: Int, trigger: Int) {
    if (direction == null) return
    val isLeft = direction == "left"
    // The Animatables are remembered, so they keep their values across recompositions; a new
    // trigger animates them onward from wherever they currently are.
    val indicatorAlpha = remember { Animatable(0f) }
    val indicatorScale = remember { Animatable(0.95f) }
    val arrow1 = remember { Animatable(0f) }
    val arrow2 = remember { Animatable(0f) }
    val arrow3 = remember { Animatable(0f) }

    // Each double tap increments trigger, which cancels this effect's running coroutines and
    // launches new ones. With these timings the fade-in takes 40 ms and the scale-up 80 ms. The
    // arrows light in sequence at 60, 120 and 180 ms, each rising over 150 ms, so the last one
    // finishes at 330 ms. The fade-out starts at 800 ms and ends at 1000 ms.
    LaunchedEffect(trigger) {
        launch { indicatorAlpha.animateTo(1f, androidx.compose.animation.core.tween(40, easing = androidx.compose.animation.core.LinearEasing)) }
        launch { indicatorScale.animateTo(1f, androidx.compose.animation.core.tween(80, easing = androidx.compose.animation.core.FastOutSlowInEasing)) }
        launch {
            delay(60)
            arrow1.animateTo(1f, androidx.compose.animation.core.tween(150, easing = androidx.compose.animation.core.FastOutSlowInEasing))
            // Snapping back to 0 turns each arrow into a single flash instead of leaving it lit.
            arrow1.snapTo(0f)
        }
        launch {
            delay(120)
            arrow2.animateTo(1f, androidx.compose.animation.core.tween(150, easing = androidx.compose.animation.core.FastOutSlowInEasing))
            arrow2.snapTo(0f)
        }
        launch {
            delay(180)
            arrow3.animateTo(1f, androidx.compose.animation.core.tween(150, easing = androidx.compose.animation.core.FastOutSlowInEasing))
            arrow3.snapTo(0f)
        }
        launch {
            delay(800)
            // This second animateTo on indicatorAlpha takes over from the fade-in, which has long
            // finished by 800 ms.
            indicatorAlpha.animateTo(0f, androidx.compose.animation.core.tween(200, easing = androidx.compose.animation.core.FastOutSlowInEasing))
        }
    }

    // The highlight is a circle centred on the left or right edge with a radius equal to the
    // height. Its alpha peaks at 0.15 and follows indicatorAlpha, so it fades together with the
    // arrows.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .drawBehind {
                // Soft highlight on the tapped side of the player
                drawCircle(
                    color = Color.White.copy(alpha = 0.15f * indicatorAlpha.value),
                    radius = size.height,
                    center = Offset(if (isLeft) 0f else size.width, size.height / 2f)
                )
            },
        contentAlignment = if (isLeft) Alignment.CenterStart else Alignment.CenterEnd
    ) {
        Column(
            modifier = Modifier
                .width(120.dp)
                .graphicsLayer {
                    // These values are read inside the graphicsLayer block, so animation frames
                    // update the layer without recomposing the Column.
                    alpha = indicatorAlpha.value
                    scaleX = indicatorScale.value
                    scaleY = indicatorScale.value
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(horizontalArrangement = Arrangement.Center) {
                val icon = if (isLeft) {
                    Icons.AutoMirrored.Filled.KeyboardArrowLeft
                } else {
                    Icons.AutoMirrored.Filled.KeyboardArrowRight
                }
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.White.copy(alpha = arrow1.value)
                )
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.White.copy(alpha = arrow2.value)
                )
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.White.copy(alpha = arrow3.value)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // For example, three double taps on the left with a 10-second step give "-30 s".
            Text(
                text = (if (isLeft) "-" else "+") + seconds + " s",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Shows or hides the controls and drives the auto-hide timer. It turns taps and double taps into
 * visibility changes and seeks, and forwards vertical drags to the gesture feedback. Callbacks not
 * wired to a button or gesture here are only received as parameters.
 */
@Composable
fun PlayerOverlay(
    state: PlayerState,
    streamingData: StreamingData,
    introSkip: SkipData?,
    outroSkip: SkipData?,
    title: String,
    showControls: Boolean,
    onBack: () -> Unit,
    onSettings: () -> Unit,
    onPlayPause: () -> Unit,
    onSkipBackward: () -> Unit,
    onSkipForward: () -> Unit,
    onSkipIntro: () -> Unit,
    onSkipOutro: () -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onRetryPlayback: () -> Unit,
    onSeek: (Double) -> Unit,
    isLive: Boolean,
    episodeTitle: String,
    isSwitching: Boolean,
    onToggleSheet: () -> Unit,
    onDismissTrackOverlay: () -> Unit,
    fetchVideoSources: () -> Unit,
    isSheetVisible: Boolean,
    showTrackOverlay: Boolean,
    subtitleStyle: SubtitleStyle,
    settings: PlayerSettings,
    trackState: TrackState,
    onToggleFullscreen: () -> Unit,
    isLocked: Boolean,
    isMobile: Boolean,
    showSkipButtons: Boolean,
    isFullscreen: Boolean,
    modifier: Modifier
) {
    // Fullscreen keeps the controls up for 3500 ms after the last interaction; otherwise they stay
    // for 1500 ms.
    val hideDelayMs = if (isFullscreen) 3500L else 1500L
    var controlsVisible by remember { mutableStateOf(true) }
    var isDragging by remember { mutableStateOf(false) }
    var seekProgress by remember { mutableStateOf(0f) }
    var pendingSeek by remember { mutableStateOf<Double?>(null) }
    val scope = rememberCoroutineScope()
    // This epoch-millisecond stamp is a key of the hide effect below, so each new value cancels
    // the pending hide and starts a fresh countdown.
    var lastInteraction by remember { mutableStateOf(Clock.System.now().toEpochMilliseconds()) }
    var previousTapTime by remember { mutableStateOf(0L) }
    var lastTapTime by remember { mutableStateOf(0L) }

    // Passing false would restart the countdown without showing the controls; every call in this
    // function passes true.
    fun markInteraction(show: Boolean) {
        lastInteraction = Clock.System.now().toEpochMilliseconds()
        if (show) {
            controlsVisible = true
        }
    }

    // Auto-hide is allowed while playing, when not loading with a duration of zero or less, or
    // while a double-tap seek is pending. In any other case the effect below forces the controls
    // visible.
    val canAutoHide = state.isPlaying() || (!state.isLoading() && state.getDuration() <= 0.0) || pendingSeek != null

    // Any new non-null position clears the pending seek, so later double taps build on the real
    // position instead of the earlier target.
    LaunchedEffect(state.getPosition()) {
        if (state.getPosition() != null) pendingSeek = null
    }
    // If no position update arrives, the pending seek is cleared after one second anyway. Each new
    // target value restarts this wait.
    LaunchedEffect(pendingSeek) {
        if (pendingSeek != null) {
            delay(1000L)
            pendingSeek = null
        }
    }
    LaunchedEffect(Unit) {
        markInteraction(true)
    }
    LaunchedEffect(canAutoHide) {
        if (!canAutoHide) markInteraction(true)
    }
    LaunchedEffect(isDragging) {
        if (isDragging) markInteraction(true)
    }
    LaunchedEffect(state.isPrepared()) {
        if (state.isPrepared()) markInteraction(true)
    }
    // The delay is measured from the last interaction, not from when the effect started. For
    // example, with a 1500 ms delay and 400 ms already elapsed, it waits 1100 ms. If any key
    // changes first, the delay is cancelled and controlsVisible stays as it is.
    LaunchedEffect(lastInteraction, state.isPrepared(), isDragging, canAutoHide) {
        // Hides the controls once the player has been left alone for the hide delay
        if (canAutoHide && !isDragging && state.isPrepared()) {
            val elapsed = Clock.System.now().toEpochMilliseconds() - lastInteraction
            delay((hideDelayMs - elapsed).coerceAtLeast(0L))
            controlsVisible = false
        }
    }
    // Interaction signals from PlayerState show the controls again; the initial value of 0 is
    // ignored so the first composition does not count as an interaction.
    LaunchedEffect(state.interactionCount) {
        if (state.interactionCount > 0) markInteraction(true)
    }

    // skipDirection and skipSeconds build up across rapid double taps. skipTrigger replays the
    // indicator animation, and skipJob clears the build-up one second after the last double tap.
    var skipDirection by remember { mutableStateOf<String?>(null) }
    var skipSeconds by remember { mutableStateOf(0) }
    var skipTrigger by remember { mutableStateOf(0) }
    var skipJob by remember { mutableStateOf<Job?>(null) }

    // A positive activity timestamp from the state counts as an interaction, just like
    // interactionCount.
    LaunchedEffect(state.activityTimestamp) {
        if (state.activityTimestamp > 0L) markInteraction(true)
    }

    val gestureFeedback = rememberGestureFeedback()

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput("hover") {
                awaitPointerEventScope {
                    while (true) {
                        awaitPointerEvent()
                    }
                }
            }
            .pointerInput(state.isPrepared()) {
                // The detector is keyed on isPrepared, so it restarts with fresh handlers when
                // preparation changes. A single tap hides visible controls, or shows hidden ones
                // and restarts the hide timer.
                detectTapGestures(
                    onTap = {
                        if (controlsVisible) {
                            controlsVisible = false
                        } else {
                            markInteraction(true)
                        }
                    },
                    onDoubleTap = { offset ->
                        val direction = if (offset.x < size.width / 2f) "left" else "right"
                        val step = settings.seekStep
                        skipSeconds = if (skipDirection == direction) skipSeconds + step else step
                        skipDirection = direction
                        skipTrigger++
                        val delta = if (direction == "left") -step.toDouble() else step.toDouble()
                        val target = ((pendingSeek ?: state.getPosition() ?: 0.0) + delta).coerceAtLeast(0.0)
                        pendingSeek = target
                        onSeek(target)
                        lastTapTime = Clock.System.now().toEpochMilliseconds()
                        skipJob?.cancel()
                        skipJob = scope.launch {
                            // Cancelling the previous job above means this one-second window
                            // restarts from the latest double tap. Only after a full second
                            // without another tap do the direction and count reset.
                            delay(1000L)
                            skipDirection = null
                            skipSeconds = 0
                        }
                    }
                )
            }
            .pointerInput(state.isPrepared()) {
                // Drags are consumed so they do not reach other handlers, and the vertical delta
                // is passed to gestureFeedback.
                detectVerticalDragGestures { change, dragAmount ->
                    change.consume()
                    gestureFeedback.onDrag(dragAmount)
                }
            }
    ) {
        // The screen is kept on for as long as this overlay is composed.
        KeepScreenOn()
        // For example, with a seekStep of 10, two right double taps within a second give
        // skipSeconds 10 and then 20. From position 5, a left double tap targets max(5 - 10, 0) =
        // 0. The seek base is pendingSeek, then the current position, then 0.
        playerSkipIndicator(skipDirection, skipSeconds, skipTrigger)
        // orEmpty supplies text while the fade-out is still running after the subtitle has become
        // null.
        AnimatedVisibility(
            visible = state.getSubtitle() != null,
            modifier = Modifier.align(Alignment.Center).padding(bottom = 64.dp),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Text(text = state.getSubtitle().orEmpty(), color = Color.White)
        }
        AnimatedVisibility(
            visible = controlsVisible,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier.align(Alignment.TopStart).fillMaxWidth().padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                    Text(text = title, color = Color.White, modifier = Modifier.weight(1f))
                    IconButton(onClick = onSettings) {
                        Icon(
                            imageVector = Icons.Filled.Settings,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                }
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = onPrevious) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                    // Play/pause also restamps the interaction time, so the controls stay up for a
                    // full delay afterwards.
                    IconButton(onClick = {
                        markInteraction(true)
                        onPlayPause()
                    }) {
                        Icon(
                            imageVector = Icons.Filled.PlayArrow,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                    IconButton(onClick = onNext) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                }
                // The bar is 4 dp high across the bottom. It starts at 0 and ends at the current
                // position, treated as 0 when null, so its width is the fraction of the duration
                // already played.
                Canvas(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(4.dp)) {
                    drawProgressBar(
                        state.getDuration(),
                        size.width,
                        this,
                        size.height,
                        0.0,
                        state.getPosition() ?: 0.0,
                        Color.White
                    )
                }
            }
        }
    }
}

/**
 * Draws nothing when duration is zero or less. The end is capped at the duration, and the start is
 * clamped into the range from 0 to that capped end. Both are then scaled to pixels. For example,
 * duration 100, width 400, start 0 and end 25 fill x from 0 to 100. If endX is not greater than
 * startX, nothing is drawn.
 */
fun drawProgressBar(
    duration: Double,
    width: Float,
    drawScope: DrawScope,
    height: Float,
    start: Double,
    end: Double,
    color: Color
) {
    if (duration <= 0.0) return
    val clampedEnd = if (end > duration) duration else end
    val startX = ((start.coerceIn(0.0, clampedEnd) / duration).toFloat() * width).coerceIn(0f, width)
    val endX = ((clampedEnd / duration).toFloat() * width).coerceIn(0f, width)
    if (endX > startX) {
        drawScope.drawRect(color, topLeft = Offset(startX, 0f), size = Size(endX - startX, height))
    }
}

/**
 * Uppercases with the root locale and then requires a "#" followed by exactly six hex digits. For
 * example, "#ff00aa" becomes "#FF00AA", while "#FFF" or "FF00AA" returns the fallback. The
 * fallback itself is returned without being checked.
 */
fun normalizeHexColor(color: String, fallback: String): String {
    val upper = color.uppercase(Locale.ROOT)
    return if (Pattern.compile("^#[0-9A-F]{6}$").matcher(upper).matches()) upper else fallback
}

/**
 * Returns an ordered list of shader file names: a fixed first entry, shaderB, an optional entry
 * when active, an optional shaderC, and then three fixed entries. The list therefore holds five to
 * seven names.
 */
fun getShaderChain(shaderB: String, shaderC: String? = null, active: Boolean = true): List<String> = buildList {
    add("Anime4K_Clamp_Highlights.glsl")
    add(shaderB)
    if (active) add("Anime4K_Upscale_CNN_x2_VL.glsl")
    if (shaderC != null) add(shaderC)
    add("Anime4K_AutoDownscalePre_x2.glsl")
    add("Anime4K_AutoDownscalePre_x4.glsl")
    add("Anime4K_Upscale_CNN_x2_M.glsl")
}

/**
 * Clamps to 0–100 and scales to 0–255 with integer division, then pads to two uppercase hex
 * digits. For example, 50 gives 127, which is "7F"; 0 gives "00"; 100 gives "FF"; and -5 is
 * clamped to "00".
 */
fun percentToHex(percent: Int): String {
    val mapped = (percent.coerceIn(0, 100) * 255 / 100).toString(16)
    return mapped.padStart(2, '0').uppercase(Locale.ROOT)
}

/**
 * The state is rebuilt only when url or key changes. Changes to any other argument are ignored
 * while the remembered instance lives.
 */
@Composable
fun rememberPlayerState(
    url: String,
    key: String? = null,
    isLocal: Boolean = false,
    loop: Boolean = false,
    showSubtitles: Boolean = true,
    resumePlayback: Boolean = true,
    enableGestures: Boolean = true,
    hwdec: String = "auto",
    startPosition: Double = 0.0,
    subtitleUrl: String? = null,
    autoPlay: Boolean = true,
    playbackSpeed: Double = 1.0,
    volume: Int = 100,
    headers: Map<String, String>? = null,
    fontResult: FontResult = FontResult.DEFAULT,
    itemCallback: ItemCallback = ItemCallback.DEFAULT,
    contentType: String = "Anime",
    episodeNumber: Int = 1
): PlayerState {
    return remember(url, key) {
        // The arguments are passed to VideoPlayerConfig by position, so their order here must
        // match that constructor's parameter order.
        PlayerState(
            VideoPlayerConfig(
                url,
                isLocal,
                loop,
                showSubtitles,
                resumePlayback,
                enableGestures,
                hwdec,
                startPosition,
                subtitleUrl,
                autoPlay,
                playbackSpeed,
                volume,
                headers,
                fontResult,
                itemCallback,
                contentType,
                episodeNumber
            )
        ).apply {
            // A new state starts paused exactly when autoPlay is false, and any earlier error
            // message is cleared.
            setPaused(!autoPlay)
            setErrorMessage(null)
        }
    }
}
