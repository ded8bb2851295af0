/*
 * Renders the player screen in one of three layouts picked from the preview and fullscreen flags.
 * The first is a black loading overlay with two counter-rotating rings and status text. The second
 * is a fullscreen player. The third is an inline player next to an animated side panel, with a
 * report dialog. The instance holds the callbacks and state handles passed at construction, and
 * invoking it with the scaffold's padding builds the UI. Because sourceState and isBuffering are
 * read during composition, a change to either recomposes the screen and updates the episode, the
 * side panel and the buffering flag that the children receive.
 */
package app.comments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.DismissButton
import app.common.TopBar

/**
 * sourceState and isBuffering are MutableState handles rather than plain values, so reads inside
 * invoke subscribe this composition to their later changes.
 */
class PlayerScreenContent(
    private val isPreview: Boolean,
    private val isFullscreen: Boolean,
    private val onAction: WatchViewModel,
    private val mediaId: String,
    private val source: String?,
    private val isCompact: Boolean,
    private val onSelect: (WatchUiState) -> Unit,
    private val sourceState: MutableState<WatchUiState>,
    private val onBack: () -> Unit,
    private val onDismiss: () -> Unit,
    private val statusText: String?,
    private val isBuffering: MutableState<Boolean>,
) {
    /**
     * The operator lets a holder call the instance like a composable function, for example
     * content(padding), and the padding is applied to the outer box before any branch is chosen.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Branch order decides the case: preview shows the overlay only when not fullscreen,
            // so isPreview true with isFullscreen true goes to the fullscreen player, and both
            // false gives the inline layout.
            if (isPreview && !isFullscreen) {
                // Loading overlay
                Box(modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape)) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Box(modifier = Modifier.size(70.dp), contentAlignment = Alignment.Center) {
                            // One infinite transition drives both rings. The outer ring turns 0 to
                            // 360 degrees every 800 ms and the inner one 360 to 0 every 600 ms, so
                            // they spin in opposite directions at different speeds, and linear
                            // easing keeps the speed even across each wrap.
                            val transition = rememberInfiniteTransition()
                            val outerRotation = transition.animateFloat(
                                initialValue = 0f,
                                targetValue = 360f,
                                animationSpec = infiniteRepeatable(tween(800, easing = LinearEasing)),
                                label = "OuterRotate",
                            )
                            val innerRotation = transition.animateFloat(
                                initialValue = 360f,
                                targetValue = 0f,
                                animationSpec = infiniteRepeatable(tween(600, easing = LinearEasing)),
                                label = "InnerRotate",
                            )
                            // Progress is fixed at 0.75, so the ring is a static three-quarter
                            // arc; the motion comes only from rotating its graphics layer, which
                            // changes drawing without a new layout pass.
                            CircularProgressIndicator(
                                progress = { 0.75f },
                                modifier = Modifier.size(60.dp).graphicsLayer { rotationZ = outerRotation.value },
                                color = Color.White,
                                strokeWidth = 2.dp,
                                trackColor = Color.White.copy(alpha = 0.1f),
                                strokeCap = StrokeCap.Round,
                            )
                            CircularProgressIndicator(
                                progress = { 0.5f },
                                modifier = Modifier.size(35.dp).graphicsLayer { rotationZ = innerRotation.value },
                                color = Color.White.copy(alpha = 0.6f),
                                strokeWidth = 2.dp,
                                trackColor = Color.White.copy(alpha = 0.05f),
                                strokeCap = StrokeCap.Round,
                            )
                        }
                        Spacer(Modifier.height(24.dp))
                        // Both text lines depend on statusText, so a null status leaves only the
                        // spinning rings under the spacer.
                        if (statusText != null) {
                            Text(
                                text = statusText.uppercase(),
                                modifier = Modifier.alpha(0.8f),
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Spacer(Modifier.height(8.dp))
                            Text(
                                text = "INITIALIZING SECURE PLAYBACK PIPELINE",
                                modifier = Modifier.alpha(0.5f),
                                color = Color.Gray,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                    // In a Box, later children draw above earlier ones, so the back button, the
                    // top bar and the dismiss button all sit above the centered loader.
                    IconButton(
                        onClick = onBack,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .windowInsetsPadding(WindowInsets.statusBars)
                            .padding(16.dp),
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    TopBar(Modifier.fillMaxWidth().height(48.dp).align(Alignment.TopStart)) { }
                    // Dismiss takes the opposite top corner from back, so the overlay offers both
                    // exits at once.
                    DismissButton(onDismiss, Modifier.align(Alignment.TopEnd).padding(16.dp))
                }
            } else if (isFullscreen) {
                // The state is read once for the player arguments, but the selection lambda reads
                // sourceState.value again when it runs, so it hands onSelect the latest state
                // instead of this snapshot.
                val state = sourceState.value
                // The sixth argument is the negation of isBuffering, so it is true while playback
                // is not buffering.
                FullscreenPlayer(
                    state,
                    onAction,
                    mediaId,
                    source,
                    isCompact,
                    !isBuffering.value,
                    { onSelect(sourceState.value) },
                    onBack,
                    onDismiss,
                )
            } else {
                Box(modifier = Modifier.fillMaxSize()) {
                    // remember keeps the dialog flag across recompositions of this branch, but the
                    // flag starts false again once the branch leaves composition, for example
                    // after switching to fullscreen.
                    val showReportDialog = remember { mutableStateOf(false) }
                    // The panel is visible exactly when sidePanel is non-null, so clearing that
                    // field in the state both hides the panel and starts its exit animation.
                    val showSidePanel = sourceState.value.sidePanel != null
                    val panelWidth = 350.dp
                    Row(modifier = Modifier.fillMaxSize()) {
                        // weight(1f) gives the player all the width the panel leaves. When the
                        // panel is hidden, the player fills the row.
                        Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                            // Recreate the player when the media, episode or source changes
                            key(mediaId + "-" + sourceState.value.episodeNumber + "-" + (source ?: "online")) {
                                // With mediaId m1, episode 3 and a null source, the key is
                                // m1-3-online. Changing any part discards PlayerView's remembered
                                // state and builds it fresh.
                                PlayerView(
                                    sourceState.value,
                                    onAction,
                                    Modifier.fillMaxSize(),
                                    isCompact,
                                    { onSelect(sourceState.value) },
                                    onBack,
                                    onDismiss,
                                    { onAction.playNextEpisode() },
                                    { onAction.playPreviousEpisode() },
                                    { showReportDialog.value = true },
                                )
                            }
                        }
                        // On enter, the panel slides in from the right by its own width and
                        // expands from the start over 180 ms, fading in over 140 ms. On exit, the
                        // same runs in reverse with shorter 140 ms and 100 ms timings, and the
                        // weighted player box resizes as the panel's width changes.
                        AnimatedVisibility(
                            visible = showSidePanel,
                            enter = slideInHorizontally(animationSpec = tween(180), initialOffsetX = { it }) +
                                expandHorizontally(animationSpec = tween(180), expandFrom = Alignment.Start) +
                                fadeIn(animationSpec = tween(140)),
                            exit = slideOutHorizontally(animationSpec = tween(140), targetOffsetX = { it }) +
                                shrinkHorizontally(animationSpec = tween(140), shrinkTowards = Alignment.Start) +
                                fadeOut(animationSpec = tween(100)),
                        ) {
                            // SidePanel receives the MutableState itself rather than its current
                            // value, so it can read the state directly.
                            SidePanel(panelWidth, onAction, mediaId, sourceState)
                        }
                    }
                    // The dialog is always composed, with visibility passed as its first argument.
                    // The report lambda given to PlayerView sets the flag and this dismiss lambda
                    // clears it.
                    ReportDialog(
                        showReportDialog.value,
                        mediaId,
                        sourceState.value.episodeNumber,
                        { showReportDialog.value = false },
                    )
                }
            }
        }
    }
}
