/*
 * Shared Compose building blocks for the media app: poster cards, avatars with decoration layers,
 * sticker display and picking, confirm, error and upload dialogs, a square crop editor, and TV
 * focus helpers. Image URLs pass through normalizeImageUrl first, then the path checks
 * isAnimatedImageUrl, isApngUrl and isVideoUrl choose a renderer: Coil AsyncImage for still
 * images, FrameBytesCache plus frame decoding for animated GIF, APNG and pfp-animated PNG, a
 * platform ImageView for animated drawables on API 28 and above, and a muted looping ExoPlayer for
 * video. Every VideoPlayer reads through one process-wide SimpleCache held in ProfileVideoCache
 * and created lazily under a lock. The crop editor keeps its square in canvas pixels through
 * cropSquareRect, clampCropSquare, resizeCropSquare and fittedImageRect, and converts back to
 * image pixels only on Save. Focus helpers wrap focus calls in runCatching and add D-pad centre
 * and Enter handling, so the same components work with a remote.
 */
@file:JvmName("AnimeComposablesKt")

package app.ui3

import app.chat.ApiConfig
import android.graphics.BitmapFactory
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.TextureView
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import coil3.compose.AsyncImage
import coil3.gif.GifDecoder
import coil3.request.ImageRequest
import coil3.request.allowHardware
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.LatestEpisodeLang
import com.gallavex.belvirel.data.models.Sticker
import com.gallavex.belvirel.data.models.StickerMessage
import com.gallavex.belvirel.data.models.latestEpisodeLang
import common.AppBackHandler
import common.PendingImage
import frames.FrameAnimatable
import frames.FrameCancellationBehavior
import frames.FrameCompositionResult
import frames.FramePainter
import frames.FrameSpec
import i18n.LocalStrings
import i18n.localizedTitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.FrameBytesCache
import media.loadAnimatedDrawable
import media.loadVideoThumbnail
import theme.AccentColor
import theme.BackgroundColor
import theme.CardColor
import theme.OnAccentColor
import theme.SurfaceColor
import theme.TextMuted
import theme.TextPrimary
import theme.TextSecondary
import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

/**
 * Loads the bytes of an animated image (from the in-memory cache when possible) and
 * renders them frame by frame, falling back to a static image while loading.
 */
@Composable
fun CachedFrameImage(
    url: String,
    modifier: Modifier,
    cacheKey: String?,
    animate: Boolean,
) {
    // Bytes are seeded synchronously from FrameBytesCache.get, so an animation that is already
    // cached renders on the first frame without the fallback image. Keying remember on url and
    // cacheKey discards the old bytes as soon as either value changes.
    val bytes = remember(url, cacheKey) { mutableStateOf(FrameBytesCache.get(url)) }
    // The spinner starts only when nothing was cached; a cache hit never shows it.
    val loading = remember(url, cacheKey) { mutableStateOf(bytes.value == null) }
    // Restarts with a fresh coroutine when url or cacheKey changes, which cancels any load still
    // running for the previous pair.
    LaunchedEffect(url, cacheKey) {
        if (bytes.value == null) {
            // A null result leaves bytes empty, so the static AsyncImage fallback stays on screen
            // for good.
            bytes.value = FrameBytesCache.load(url, cacheKey)
        }
        // Cleared after both success and failure, so a failed load hides the spinner instead of
        // leaving it spinning.
        loading.value = false
    }
    Box(modifier, contentAlignment = Alignment.Center) {
        val data = bytes.value
        // Until bytes arrive, the URL goes through Coil as a still, fitted image, with the small
        // translucent spinner centred over it while loading.
        if (data == null) {
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
            if (loading.value) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color.White.copy(alpha = 0.45f),
                    strokeWidth = 2.dp,
                )
            }
        } else {
            // Once bytes exist, the frame renderer takes over the whole box; animate only decides
            // whether its frames advance.
            AnimatedBytesImage(data, Modifier.fillMaxSize(), animate)
        }
    }
}

/**
 * Renders an image URL, routing animated GIFs and APNGs to the animated renderers.
 */
@Composable
fun AnimatedMediaContent(
    url: String,
    modifier: Modifier,
    cacheKey: String?,
    animate: Boolean,
) {
    // A null or blank URL makes this composable emit nothing, so the caller's size modifier takes
    // no space either.
    val resolved = normalizeImageUrl(url) ?: return
    // GIF, APNG and pfp-animated PNG paths go to the byte cache and the frame renderer; cacheKey
    // is used only on this path.
    if (isAnimatedImageUrl(resolved)) {
        CachedFrameImage(resolved, modifier, cacheKey, animate)
    } else {
        val path = resolved.substringBefore('?').lowercase(Locale.ROOT)
        if (!path.endsWith(".gif") && !isApngUrl(resolved) && !isAnimatedImageUrl(resolved)) {
            // Plain still images load through Coil with the caller's modifier unchanged.
            AsyncImage(model = resolved, contentDescription = null, modifier = modifier)
        } else {
            SmartMediaImage(resolved, modifier, animate)
        }
    }
}

/**
 * Poster card: a 3:4 poster with a score or subtitle badge, an optional language badge, episode
 * counters over a dark scrim and a focus overlay, followed by the title and a type and duration
 * line. One interaction source feeds focusable, so D-pad focus drives the lift, the dimming
 * overlay and the play button together, while tvFocusableClick handles both touch and remote
 * activation.
 */
@Composable
fun AnimeCard(
    item: AnimeItem,
    modifier: Modifier,
    subtitle: String? = null,
    showLanguageBadge: Boolean = false,
    expandTitle: Boolean = false,
    compact: Boolean = false,
    showScore: Boolean = true,
    onClick: () -> Unit,
) {
    // Shared with focusable below; collectIsFocusedAsState reads focus changes from it, not from
    // the onFocusChanged inside tvFocusableClick.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Focused cards rise by 4dp through the negative y offset at the end of the modifier chain,
    // animated over 200ms.
    val elevation by animateDpAsState(if (isFocused) 4.dp else 0.dp, tween(200))
    // appeared is false on the first composition and flips to true right after it, so each card
    // springs from 88% to full size once when it enters composition; the damping ratio of 0.5
    // gives a small overshoot and the high stiffness keeps it brief.
    var appeared by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { appeared = true }
    val entranceScale by animateFloatAsState(
        if (appeared) 1f else 0.88f,
        spring(dampingRatio = 0.5f, stiffness = 10000f),
    )
    // graphicsLayer comes first, so the entrance scale applies to the whole card, poster and text
    // alike, without changing its layout size.
    Column(
        modifier = modifier
            .graphicsLayer {
                scaleX = entranceScale
                scaleY = entranceScale
            }
            .focusable(interactionSource = interactionSource)
            .tvFocusableClick(onClick = onClick)
            .offset(y = -elevation),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(0.75f)
                .clip(RoundedCornerShape(12.dp))
                .background(CardColor, RectangleShape),
            contentAlignment = Alignment.TopStart,
        ) {
            // Model choice: an imageUrl starting with http is used as is, any other non-blank
            // value is appended to the poster base returned by ApiConfig.url, and a blank value
            // gives an empty string model.
            AsyncImage(
                model = if (item.imageUrl.startsWith("http")) {
                    item.imageUrl
                } else if (!item.imageUrl.isBlank()) {
                    ApiConfig.url("https://api.reanime.to/img/poster/") + item.imageUrl
                } else {
                    ""
                },
                contentDescription = localizedTitle(item),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // The subtitle badge wins over the score; in non-compact mode both would sit at the
            // top start, so only one of them is drawn.
            if (subtitle != null && !subtitle.isBlank()) {
                Row(
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(8.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(Color.Black.copy(alpha = 0.8f), RectangleShape)
                        .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(3.dp))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(subtitle, color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
                }
            } else if (showScore && (item.score ?: 0.0) > 0) {
                // Reached only when showScore is set and the score is above zero, with a null
                // score counted as 0. Compact cards move the badge to the bottom end and give it
                // rounder corners.
                val cornerShape = RoundedCornerShape(if (compact) 6.dp else 3.dp)
                val position = if (compact) {
                    Modifier.align(Alignment.BottomEnd).padding(6.dp)
                } else {
                    Modifier.align(Alignment.TopStart).padding(8.dp)
                }
                Row(
                    position
                        .clip(cornerShape)
                        .background(Color.Black.copy(alpha = 0.75f), RectangleShape)
                        .border(1.dp, Color.White.copy(alpha = 0.1f), cornerShape)
                        .padding(horizontal = if (compact) 5.dp else 4.dp, vertical = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        Icons.Filled.Star,
                        contentDescription = null,
                        modifier = Modifier.size(if (compact) 11.dp else 12.dp),
                        tint = Color(0xFFFBBF24),
                    )
                    // Score text: a whole number gets a forced ".0", so 8.0 shows as 8.0 and not
                    // 8; any other value is truncated, not rounded, to one decimal, so 7.25
                    // becomes 72.5, then 72, then 7.2.
                    val score = item.score?.toDouble() ?: 0.0
                    val whole = score.toInt()
                    Text(
                        if (score == whole.toDouble()) "$whole.0" else ((score * 10).toInt() / 10.0).toString(),
                        color = Color.White,
                        fontSize = if (compact) 9.sp else 10.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
            // The language badge is opt-in and also needs latestEpisodeLang to be non-null.
            if (showLanguageBadge) {
                val lang = item.latestEpisodeLang
                if (lang != null) {
                    LanguageBadge(lang, Modifier.align(Alignment.TopEnd).padding(8.dp))
                }
            }
            // Bottom scrim so the episode counters stay readable on bright posters.
            Box(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.4f)
                    .align(Alignment.BottomCenter)
                    .drawBehind {
                        // The gradient runs from transparent at the top of the bottom 40% to 70%
                        // black at the bottom edge; it is declared before the counters row, so it
                        // draws beneath them.
                        drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.7f))))
                    }
            )
            Row(
                Modifier.align(Alignment.BottomStart).padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The subtitle counter falls back to epCount when subbed is missing or not
                // positive, and the CC badge is shown even when both end up 0.
                var subbed = item.subbed ?: 0
                if (subbed <= 0) {
                    subbed = item.epCount ?: 0
                }
                IconCountBadge(Icons.Filled.ClosedCaption, subbed)
                // The dub badge appears only for a positive dubbed count.
                val dubbed = item.dubbed ?: 0
                if (dubbed > 0) {
                    IconCountBadge(Icons.Filled.Mic, dubbed)
                }
            }
            // Overlay alpha and play button scale animate over 200ms with focus; once alpha
            // reaches 0 the overlay leaves composition entirely, so unfocused cards draw nothing
            // extra.
            val overlayAlpha by animateFloatAsState(if (isFocused) 1f else 0f, tween(200))
            val playScale by animateFloatAsState(if (isFocused) 1f else 0.8f, tween(200))
            if (overlayAlpha > 0f) {
                // Dims the poster with up to 60% black at full focus.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = overlayAlpha * 0.6f), RectangleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(
                        Modifier
                            .size(48.dp)
                            .scale(playScale)
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.9f), RectangleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Filled.PlayArrow, "Play", Modifier.size(20.dp), tint = Color.Black)
                    }
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        Column(
            Modifier.padding(horizontal = 2.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    Modifier
                        .padding(top = 6.dp)
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(Color(0xFF3B82F6))
                )
                // With expandTitle the title wraps over as many lines as it needs; otherwise it is
                // cut to one line with an ellipsis.
                Text(
                    localizedTitle(item),
                    Modifier.weight(1f),
                    color = TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 17.sp,
                    overflow = if (expandTitle) TextOverflow.Clip else TextOverflow.Ellipsis,
                    maxLines = if (expandTitle) Int.MAX_VALUE else 1,
                )
            }
            Spacer(Modifier.height(6.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The type label and its bullet separator appear only for a non-blank type; the
                // duration after them is always shown with an "m" suffix.
                val type = item.type
                if (type != null && !type.isBlank()) {
                    Text(type, color = TextSecondary, fontSize = 12.sp)
                }
                if (type != null && !type.isBlank()) {
                    Text("\u2022", color = TextMuted, fontSize = 12.sp)
                }
                Text("${item.duration}m", color = TextSecondary, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Plays an animated image held as raw bytes: FrameSpec wraps them, FrameCompositionResult loads
 * the composition, FrameAnimatable drives progress, and FramePainter draws the frame for that
 * progress. Nothing is drawn until loading succeeds, and nothing at all after a failure.
 */
@Composable
fun AnimatedBytesImage(
    bytes: ByteArray,
    modifier: Modifier,
    animate: Boolean,
) {
    // ByteArray does not override hashCode, so the key uses an identity hash and each array
    // instance gets its own spec even when the contents match.
    val spec = remember(bytes) { FrameSpec(bytes, "chat_frame_" + bytes.hashCode()) }
    // A new result holder is made per spec and the effect loads into it; while value is still
    // null, the early return below leaves the slot empty.
    val result = remember(spec) { FrameCompositionResult() }
    LaunchedEffect(result) { result.load(spec) }
    if (result.isFailure) return
    val composition = result.value ?: return
    // While animating, the loop runs for Int.MAX_VALUE iterations, effectively forever.
    val iterations = if (animate) Int.MAX_VALUE else 1
    val speed = 1f
    require(speed.isFinite()) { "Speed must be a finite number. It is $speed." }
    val animatable = remember { FrameAnimatable() }
    // Holds the previous animate flag, so switching animation back on continues from the current
    // progress instead of restarting at the first frame.
    var wasPlaying by remember { mutableStateOf(animate) }
    // Restarts whenever the composition or animate changes; with Immediately cancellation, turning
    // animate off stops the running animation at once.
    LaunchedEffect(composition, animate, null, speed, iterations) {
        if (animate) {
            animatable.animate(
                composition,
                iterations = iterations,
                cancellationBehavior = FrameCancellationBehavior.Immediately,
                continueFromPreviousAnimate = wasPlaying,
            )
        }
        wasPlaying = animate
    }
    // A stopped image is pinned to progress 0, its first frame, wherever the animatable was left.
    val progress: () -> Float = { if (animate) animatable.progress else 0f }
    val currentProgress by rememberUpdatedState(progress)
    // The painter is built once per composition and reads progress through rememberUpdatedState,
    // so a new progress lambda on recomposition never rebuilds it.
    val painter = remember(composition, true) { FramePainter(composition) { currentProgress() } }
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}

/**
 * Decodes the URL into a platform [Drawable] and shows it in an [ImageView] so animated
 * drawables can be started and stopped.
 */
@Composable
fun DrawableImage(
    url: String,
    modifier: Modifier,
    animate: Boolean,
) {
    // Holds the decoded drawable for the current url; it stays null until loading finishes, and
    // the ImageView shows nothing meanwhile.
    val drawable = remember(url) { mutableStateOf<Drawable?>(null) }
    // Runs loadAnimatedDrawable in a coroutine and replaces the state with its result, which may
    // be null.
    LaunchedEffect(url, null) {
        drawable.value = loadAnimatedDrawable(url)
    }
    // Starts or stops an Animatable drawable whenever the drawable or animate changes. onDispose
    // stops the previous drawable before the next takes over, and again when the composable
    // leaves, so a replaced drawable does not keep animating.
    DisposableEffect(drawable.value, animate) {
        val current = drawable.value
        if (current is Animatable) {
            if (animate) current.start() else current.stop()
        }
        onDispose {
            (current as? Animatable)?.stop()
        }
    }
    // Keeps a handle on the ImageView the factory created, so disposal can detach the drawable
    // from it.
    val imageView = remember { mutableStateOf<ImageView?>(null) }
    // On any change of drawable or view, and when leaving composition, the view's drawable is
    // cleared so it stops holding the old one.
    DisposableEffect(drawable.value, imageView.value) {
        onDispose {
            imageView.value?.setImageDrawable(null)
        }
    }
    // update runs on recompositions that read drawable.value and pushes the current drawable into
    // the view, null included.
    AndroidView(
        factory = { context -> ImageView(context).also { imageView.value = it } },
        modifier = modifier,
        update = { view ->
            imageView.value = view
            view.setImageDrawable(drawable.value)
        },
    )
}

/**
 * Profile avatar that forwards to AvatarWithDecorations with video playback and animation on, no
 * highlight and no frame cache key.
 */
@Composable
@JvmName("TitledCaption") // the name its restart lambda (TextRowContent) calls
fun ProfileAvatar(
    url: String?,
    frameUrl: String?,
    backgroundUrl: String?,
    modifier: Modifier = Modifier,
    size: Dp,
    contentDescription: String?,
    label: String?,
) {
    AvatarWithDecorations(
        url = url,
        modifier = modifier,
        size = size,
        frameUrl = frameUrl,
        backgroundUrl = backgroundUrl,
        frameCacheKey = null,
        contentDescription = contentDescription,
        highlight = false,
        playVideo = true,
        animate = true,
    )
}

/**
 * Modal confirm and cancel dialog that fades in and puts the first focus on the dismiss button, so
 * a first remote centre press cancels rather than confirms. Back, outside dismissal and the
 * dismiss button all clear focus before they call onDismiss.
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmText: String,
    dismissText: String = "Cancel",
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    dismissOnClickOutside: Boolean = true,
) {
    val strings = LocalStrings.current
    // The literal default "Cancel" is swapped for the localized cancel string, so callers that
    // pass exactly "Cancel" also get the translation; any other text is shown as given.
    val resolvedDismissText = if (dismissText == "Cancel") strings.cancel else dismissText
    var visible by remember { mutableStateOf(false) }
    val dismissRequester = remember { FocusRequester() }
    val confirmRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // visible starts false, so AnimatedVisibility sees a change from false to true and plays the
    // fade. The second effect then asks for focus on the dismiss button, and requestFocusSafely
    // swallows the failure if the button is not attached yet.
    LaunchedEffect(Unit) { visible = true }
    LaunchedEffect(visible) {
        if (visible) dismissRequester.requestFocusSafely()
    }
    // Back goes through AppBackHandler with the same order as the other dismiss paths: clear focus
    // first, then dismiss.
    AppBackHandler(enabled = true) {
        focusManager.clearFocusSafely()
        onDismiss()
    }
    Dialog(
        onDismissRequest = {
            focusManager.clearFocusSafely()
            onDismiss()
        },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        AnimatedVisibility(visible = visible, enter = fadeIn()) {
            Column(
                Modifier
                    .padding(24.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(SurfaceColor)
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(title, color = TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                Text(message, color = TextSecondary, fontSize = 14.sp)
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                ) {
                    TextButton(
                        onClick = {
                            focusManager.clearFocusSafely()
                            onDismiss()
                        },
                        modifier = Modifier.focusRequester(dismissRequester),
                    ) {
                        Text(resolvedDismissText)
                    }
                    // Confirm calls onConfirm only; it neither clears focus nor hides the dialog,
                    // so the caller has to remove it.
                    Button(onClick = onConfirm, modifier = Modifier.focusRequester(confirmRequester)) {
                        Text(confirmText)
                    }
                }
            }
        }
    }
}

/**
 * Labelled icon tab that fills the size its modifier allows, with a square focus border. Its icon
 * and text colour fade between primary and secondary over 200ms as selection changes, and focus
 * and clicks go through tvFocusableClick with the optional requester and focus callback.
 */
@Composable
fun LabeledIconChip(
    label: String,
    icon: ImageVector,
    modifier: Modifier,
    selected: Boolean = false,
    focusRequester: FocusRequester?,
    onFocusChanged: ((Boolean) -> Unit)?,
    onClick: () -> Unit,
) {
    val contentColor by animateColorAsState(if (selected) TextPrimary else TextSecondary, tween(200))
    Box(
        modifier
            .fillMaxSize()
            .tvFocusableClick(
                RoundedCornerShape(0.dp),
                2.dp,
                Color.White.copy(alpha = 0.9f),
                focusRequester,
                onFocusChanged,
                onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, label, Modifier.size(15.dp), tint = contentColor)
            Text(
                label,
                color = contentColor,
                fontSize = 13.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            )
        }
    }
}

@Composable
fun IconCountBadge(icon: ImageVector, count: Int) {
    // Dark rounded pill with a 12dp white icon and the count printed as a plain integer.
    Row(
        Modifier
            .clip(RoundedCornerShape(3.dp))
            .background(Color.Black.copy(alpha = 0.8f), RectangleShape)
            .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(3.dp))
            .padding(horizontal = 4.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(12.dp), tint = Color.White)
        Text(count.toString(), color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
fun LanguageBadge(lang: LatestEpisodeLang, modifier: Modifier) {
    // Each language value maps to its label and colour. The when covers every enum value, so
    // adding a value stops compilation here until that value gets a badge.
    val (label, color) = when (lang) {
        LatestEpisodeLang.SUB -> "SUB" to Color(0xFF2563EB)
        LatestEpisodeLang.DUB -> "DUB" to Color(0xFF9333EA)
        LatestEpisodeLang.SUB_DUB -> "SUB\u00b7DUB" to Color(0xFF059669)
    }
    Row(
        modifier
            .clip(RoundedCornerShape(3.dp))
            .background(color.copy(alpha = 0.92f), RectangleShape)
            .border(1.dp, Color.White.copy(alpha = 0.18f), RoundedCornerShape(3.dp))
            .padding(horizontal = 5.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun RetryErrorState(
    onRetry: () -> Unit,
    isRetrying: Boolean,
    modifier: Modifier = Modifier.fillMaxSize(),
) {
    // Error screen that fills its area with the background colour and shows the localized title,
    // message and retry label.
    val strings = LocalStrings.current
    Box(modifier.background(BackgroundColor, RectangleShape), contentAlignment = Alignment.Center) {
        Column(
            Modifier.padding(horizontal = 40.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(TextPrimary.copy(alpha = 0.05f), RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.CloudOff, null, Modifier.size(36.dp), tint = TextSecondary)
            }
            Spacer(Modifier.height(4.dp))
            Text(
                strings.errorTitle,
                color = TextPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            Text(
                strings.errorMessage,
                color = TextSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            )
            Spacer(Modifier.height(8.dp))
            // While retrying, the button is disabled and shows a spinner instead of the label, so
            // a second retry cannot start from here.
            Button(
                onClick = onRetry,
                enabled = !isRetrying,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AccentColor,
                    contentColor = OnAccentColor,
                    disabledContainerColor = AccentColor.copy(alpha = 0.7f),
                    disabledContentColor = OnAccentColor.copy(alpha = 0.5f),
                ),
                contentPadding = PaddingValues(32.dp, 14.dp, 32.dp, 14.dp),
            ) {
                if (isRetrying) {
                    CircularProgressIndicator(Modifier.size(18.dp), color = OnAccentColor, strokeWidth = 2.dp)
                } else {
                    Text(strings.retry)
                }
            }
        }
    }
}

/**
 * Chooses between an animated-drawable ImageView (API 28+) and Coil with the GIF decoder.
 */
@Composable
fun SmartMediaImage(
    url: String,
    modifier: Modifier,
    animate: Boolean,
) {
    // On API 28 and above, animated and APNG URLs use the ImageView path. Below that level, or for
    // other URLs, Coil is used: a plain request when not animating, otherwise a request with the
    // GIF decoder.
    if (isAnimatedImageUrl(url) && Build.VERSION.SDK_INT >= 28) {
        DrawableImage(url, modifier, animate)
    } else if (isApngUrl(url) && Build.VERSION.SDK_INT >= 28) {
        DrawableImage(url, modifier, animate)
    } else if (!animate) {
        AsyncImage(model = url, contentDescription = null, modifier = modifier)
    } else {
        // The animated request uses GifDecoder with hardware bitmaps turned off and is built from
        // the current context.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .decoderFactory(GifDecoder.Factory())
            .allowHardware(false)
            .build()
        AsyncImage(model = request, contentDescription = null, modifier = modifier)
    }
}

/**
 * Avatar with an optional background decoration behind it and a frame drawn over it.
 */
@Composable
@JvmName("MediaWithCaptions") // the name its restart lambda (HeaderLambda) calls
fun AvatarWithDecorations(
    url: String?,
    modifier: Modifier = Modifier,
    size: Dp = 36.dp,
    frameUrl: String? = null,
    backgroundUrl: String? = null,
    frameCacheKey: String? = null,
    contentDescription: String? = null,
    iconTint: Color = Color.White.copy(alpha = 0.45f),
    backgroundColor: Color = Color(0xFF222222),
    highlight: Boolean = true,
    playVideo: Boolean = true,
    animate: Boolean = true,
) {
    // Decorations exist when either the frame URL or the background URL is non-blank. The box then
    // grows to 1.55 times the avatar size, so 36dp becomes 55.8dp; the background fills it and the
    // frame is 1.28 times the avatar size, here 46.08dp.
    val hasDecorations = frameUrl != null && !frameUrl.isBlank() || backgroundUrl != null && !backgroundUrl.isBlank()
    Box(
        modifier.then(
            if (hasDecorations) {
                Modifier.size(if (hasDecorations) size * 1.55f else size)
            } else {
                Modifier.size(size)
            }
        ),
        contentAlignment = Alignment.Center,
    ) {
        // Drawing order inside the centred box is background, avatar, frame, so the frame covers
        // the avatar's edge; both decoration layers share frameCacheKey and the animate flag.
        if (hasDecorations) {
            val backgroundSize = size * 1.55f
            val frameSize = size * 1.28f
            if (backgroundUrl != null && !backgroundUrl.isBlank()) {
                AnimatedMediaContent(backgroundUrl, Modifier.size(backgroundSize), frameCacheKey, animate)
            }
            AvatarImage(url, Modifier.size(size), contentDescription, iconTint, backgroundColor, playVideo)
            if (frameUrl != null && !frameUrl.isBlank()) {
                AnimatedMediaContent(frameUrl, Modifier.size(frameSize), frameCacheKey, animate)
            }
        } else {
            // Without decorations the box is exactly the avatar size.
            AvatarImage(url, Modifier.size(size), contentDescription, iconTint, backgroundColor, playVideo)
        }
    }
}

@Composable
@JvmName("ImageOrPlaceholder") // the name its restart lambda (LabelContent) calls
fun AvatarImage(
    url: String?,
    modifier: Modifier,
    contentDescription: String?,
    iconTint: Color,
    backgroundColor: Color,
    playVideo: Boolean,
) {
    // The URL is normalized once per url value. Every branch below is clipped to a circle on
    // backgroundColor.
    val resolved = remember(url) { normalizeImageUrl(url) }
    Box(
        modifier.clip(CircleShape).background(backgroundColor, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (resolved == null) {
            // No usable URL shows a person icon at 55% of the circle, tinted with iconTint.
            Icon(Icons.Filled.Person, contentDescription, Modifier.fillMaxSize(0.55f), tint = iconTint)
        } else if (isVideoUrl(resolved) && playVideo) {
            // Video URLs play muted and looping when playVideo is set; otherwise they show a
            // single extracted frame.
            VideoPlayer(resolved, Modifier.fillMaxSize(), contentDescription, true)
        } else if (isVideoUrl(resolved)) {
            VideoFrameThumbnail(resolved, Modifier.fillMaxSize(), contentDescription)
        } else {
            AsyncImage(
                model = resolved,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Square crop editor: it shows the image fitted into the canvas, lets the user move the square or
 * resize it from a corner, and on Save converts the square back to image pixel coordinates. The
 * crop centre and size live in canvas pixels and reset when a new image arrives.
 */
@Composable
fun ImageCropEditor(
    image: ImageBitmap,
    isSaving: Boolean,
    onCancel: () -> Unit,
    onConfirm: (Rect) -> Unit,
) {
    var canvasSize by remember { mutableStateOf(Size.Zero) }
    var cropCenter by remember(image) { mutableStateOf(Offset.Zero) }
    var cropSize by remember(image) { mutableFloatStateOf(0f) }
    var initialized by remember(image) { mutableStateOf(false) }
    var dragMode by remember { mutableStateOf(CropDragMode.None) }
    // Sets the largest square that fits the fitted image, centred on it, whenever the canvas size
    // or the image changes, which also discards the user's adjustments after a resize. Example: a
    // 1000x500 image on a 400x600 canvas fits at scale 0.4 into 400x200 with its top at 200,
    // giving a 200px square centred at (200, 300).
    LaunchedEffect(canvasSize, image) {
        if (canvasSize.width > 0f) {
            val bounds = fittedImageRect(image, canvasSize)
            cropSize = min(bounds.width, bounds.height)
            cropCenter = bounds.center
            initialized = true
        }
    }
    val imageBounds = if (canvasSize.width > 0f) fittedImageRect(image, canvasSize) else Rect.Zero
    // Corner grab radius: 22dp converted to pixels for the current density.
    val handleRadius = with(LocalDensity.current) { 22.dp.toPx() }
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "Drag the square to move. Drag a corner to resize. The circle shows your profile preview.",
            Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 20.dp),
            color = Color.White.copy(alpha = 0.85f),
        )
        Box(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .onSizeChanged { canvasSize = it.toSize() },
            contentAlignment = Alignment.TopStart,
        ) {
            // The canvas appears only after the first size measurement and the initial square, so
            // gestures never see a zero-size crop.
            if (canvasSize.width > 0f && initialized) {
                Canvas(
                    Modifier
                        .fillMaxSize()
                        .pointerInput(image, imageBounds) {
                            // Gesture state lives in the pointerInput coroutine, which restarts
                            // when image or imageBounds change, so the handlers clamp against the
                            // current bounds. anchor is the fixed corner, and the two directions
                            // say which way the dragged corner lies from the centre.
                            var anchor = Offset.Zero
                            var pointer = Offset.Zero
                            var directionX = 1
                            var directionY = 1
                            // On drag start the corners are tested in the order top-left,
                            // top-right, bottom-left, bottom-right, and the first one within the
                            // grab radius wins. A press near a corner therefore resizes even when
                            // it is also inside the square; a press elsewhere inside moves the
                            // square, and a press outside does nothing until the next drag.
                            detectDragGestures(
                                onDragStart = { start ->
                                    pointer = start
                                    val crop = cropSquareRect(cropSize, cropCenter)
                                    val corner = listOf(crop.topLeft, crop.topRight, crop.bottomLeft, crop.bottomRight)
                                        .firstOrNull { (it - start).getDistance() <= handleRadius }
                                    dragMode = if (corner != null) {
                                        // Direction is +1 when the grabbed corner is right of or
                                        // below the centre, and the anchor is the opposite corner.
                                        // Example: for a square of size 200 centred at (200, 300),
                                        // grabbing the bottom-right corner (300, 400) gives
                                        // directions (1, 1) and anchor (100, 200).
                                        directionX = if (corner.x > crop.center.x) 1 else -1
                                        directionY = if (corner.y > crop.center.y) 1 else -1
                                        anchor = Offset(
                                            crop.center.x - directionX * crop.width / 2f,
                                            crop.center.y - directionY * crop.height / 2f,
                                        )
                                        CropDragMode.Resize
                                    } else if (crop.contains(start)) {
                                        CropDragMode.Move
                                    } else {
                                        CropDragMode.None
                                    }
                                },
                                onDragEnd = { dragMode = CropDragMode.None },
                                onDragCancel = { dragMode = CropDragMode.None },
                                onDrag = { change, amount ->
                                    change.consume()
                                    pointer += amount
                                    when (dragMode) {
                                        // pointer has just been advanced by the drag delta, so it
                                        // tracks the absolute finger position that Resize uses.
                                        // Move shifts the centre by the delta and clamps it inside
                                        // the image, keeping the size.
                                        CropDragMode.Move -> {
                                            cropCenter = clampCropSquare(cropCenter + amount, cropSize, imageBounds).first
                                        }
                                        CropDragMode.Resize -> {
                                            // Resize recomputes both centre and size from the
                                            // fixed anchor and the current pointer.
                                            val (center, size) = resizeCropSquare(
                                                anchor,
                                                pointer,
                                                imageBounds,
                                                directionX,
                                                directionY,
                                            )
                                            cropCenter = center
                                            cropSize = size
                                        }
                                        else -> Unit
                                    }
                                },
                            )
                        }
                ) {
                    // The image is scaled into the fitted bounds, with offset and size truncated
                    // to whole pixels.
                    drawImage(
                        image,
                        dstOffset = IntOffset(imageBounds.left.toInt(), imageBounds.top.toInt()),
                        dstSize = IntSize(imageBounds.width.toInt(), imageBounds.height.toInt()),
                    )
                    val crop = cropSquareRect(cropSize, cropCenter)
                    // White outline of the square plus its inscribed circle, previewing the round
                    // avatar crop.
                    drawRect(Color.White, crop.topLeft, crop.size, style = Stroke(2.dp.toPx()))
                    drawCircle(Color.White.copy(alpha = 0.6f), crop.width / 2f, crop.center, style = Stroke(1.dp.toPx()))
                }
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(onClick = onCancel, enabled = !isSaving) {
                Text("Cancel")
            }
            // Save is enabled only once the square is initialized and while not saving; during
            // saving it shows a spinner instead of its label.
            Button(
                onClick = {
                    // Map the on-screen square back into image pixel coordinates.
                    val crop = cropSquareRect(cropSize, cropCenter)
                    val scale = image.width / imageBounds.width
                    onConfirm(
                        Rect(
                            (crop.left - imageBounds.left) * scale,
                            (crop.top - imageBounds.top) * scale,
                            (crop.right - imageBounds.left) * scale,
                            (crop.bottom - imageBounds.top) * scale,
                        )
                    )
                },
                enabled = !isSaving && initialized,
                colors = ButtonDefaults.buttonColors(containerColor = Color.White),
            ) {
                if (isSaving) {
                    CircularProgressIndicator(Modifier.size(18.dp), color = Color.Black, strokeWidth = 2.dp)
                } else {
                    Text("Save", color = Color.Black)
                }
            }
        }
    }
}

@Composable
fun AvatarCropDialog(
    pending: PendingImage,
    onConfirm: (Rect) -> Unit,
    onCancel: () -> Unit,
) {
    // The bytes are decoded once per pending image. If they do not decode, the state holds null
    // and the dialog shows only a black screen, so dismissal is the only way out.
    val bitmap = remember(pending) {
        val bytes = pending.bytes
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        mutableStateOf(if (decoded == null) null else decoded.asImageBitmap())
    }
    // saving turns true on Save and is not reset here, so the spinner stays until the caller
    // removes the dialog; dismissal still calls onCancel while saving.
    val saving = remember { mutableStateOf(false) }
    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
            val image = bitmap.value
            if (image != null) {
                ImageCropEditor(image, saving.value, onCancel) { rect ->
                    saving.value = true
                    onConfirm(rect)
                }
            }
        }
    }
}

/**
 * Muted, looping video on a TextureView, played by ExoPlayer reading through a shared on-disk
 * cache. A player is built per url and released when the url changes or the composable leaves, and
 * autoPlay maps straight to playWhenReady.
 */
@Composable
fun VideoPlayer(
    url: String,
    modifier: Modifier,
    contentDescription: String?,
    autoPlay: Boolean = true,
) {
    val context = LocalContext.current
    // Latest autoPlay value, read by the remembered player builder and by the disposable effect.
    val playing = rememberUpdatedState(autoPlay)
    val mediaSourceFactory = remember(context) {
        val applicationContext = context.applicationContext
        // Double-checked creation of the process-wide cache: a fast read, then a second check
        // inside the lock, so at most one SimpleCache is built for the directory, as SimpleCache
        // requires. NoOpCacheEvictor never evicts, so this code never trims the directory.
        val cache = ProfileVideoCache.cache ?: synchronized(ProfileVideoCache) {
            ProfileVideoCache.cache ?: SimpleCache(
                File(applicationContext.cacheDir, "profile-video-cache"),
                NoOpCacheEvictor(),
                StandaloneDatabaseProvider(applicationContext.applicationContext),
            ).also { ProfileVideoCache.cache = it }
        }
        // Network reads time out after 4s to connect and 6s to read, and redirects between http
        // and https are followed.
        val httpFactory = DefaultHttpDataSource.Factory()
            .setUserAgent("MediaApp/ProfileVideo")
            .setConnectTimeoutMs(4000)
            .setReadTimeoutMs(6000)
            .setAllowCrossProtocolRedirects(true)
        // Reads go through the cache first; FLAG_IGNORE_CACHE_ON_ERROR makes a cache read error
        // fall back to the network.
        val cacheFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(httpFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        DefaultMediaSourceFactory(cacheFactory)
    }
    // A new player is built per url; the DisposableEffect keyed on the player releases the
    // previous one when the url changes.
    val player: ExoPlayer = remember(url) {
        // Buffer limits in milliseconds: minimum 1500 and maximum 15000; playback starts after 250
        // are buffered and resumes after a rebuffer once 500 are buffered.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(1500, 15000, 250, 500)
            .build()
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .setLoadControl(loadControl)
            .build()
            .apply {
                // Loops the single item, muted, cropping to fill the view, and prepares at once so
                // loading starts before the view attaches.
                repeatMode = Player.REPEAT_MODE_ONE
                playWhenReady = playing.value
                volume = 0f
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                setMediaItem(MediaItem.fromUri(url))
                prepare()
            }
    }
    // Applies playWhenReady again for a new player and releases the player on disposal.
    DisposableEffect(player) {
        player.playWhenReady = playing.value
        onDispose { player.release() }
    }
    // Keeps playWhenReady in step with autoPlay after autoPlay changes.
    LaunchedEffect(autoPlay, player) {
        player.playWhenReady = autoPlay
    }
    // The factory runs once per view, so the player is stored in the view's tag. update compares
    // the tag by identity and attaches the TextureView again when a new url produced a new player.
    AndroidView(
        factory = { viewContext ->
            TextureView(viewContext).also { view ->
                view.contentDescription = contentDescription
                player.setVideoTextureView(view)
                view.tag = player
            }
        },
        modifier = modifier,
        update = { view ->
            if (view.tag !== player) {
                view.tag = player
                player.setVideoTextureView(view)
            }
            player.playWhenReady = autoPlay
        },
    )
}

/**
 * Upload dialog that starts uploading as soon as it is shown for a pending image. It shows a
 * spinner while the upload runs and, on failure, the error text with Cancel and Retry; uploading
 * and error reset with a new pending image. Outside dismissal is ignored while uploading, and
 * after a successful upload the card stays empty until the caller closes it.
 */
@Composable
fun AvatarUploadDialog(
    pending: PendingImage,
    onConfirm: (PendingImage) -> Unit,
    onCancel: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val uploading = remember(pending) { mutableStateOf(false) }
    val error = remember(pending) { mutableStateOf<String?>(null) }
    LaunchedEffect(pending) {
        startUpload(scope, uploading, error, pending, onConfirm)
    }
    Dialog(
        onDismissRequest = { if (!uploading.value) onCancel() },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Column(
            Modifier
                .padding(24.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(SurfaceColor)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Retry goes through the same startUpload, so its running guard applies to the retry
            // as well.
            val message = error.value
            if (uploading.value) {
                CircularProgressIndicator(color = AccentColor)
            } else if (message != null) {
                Text(message, color = TextSecondary, fontSize = 14.sp, textAlign = TextAlign.Center)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = onCancel) { Text(LocalStrings.current.cancel) }
                    Button(onClick = { startUpload(scope, uploading, error, pending, onConfirm) }) {
                        Text(LocalStrings.current.retry)
                    }
                }
            }
        }
    }
}

/**
 * Runs onConfirm in a coroutine on the given scope and turns any exception into an error message
 * shown by the dialog.
 */
fun startUpload(
    scope: CoroutineScope,
    uploading: MutableState<Boolean>,
    error: MutableState<String?>,
    pending: PendingImage,
    onConfirm: (PendingImage) -> Unit,
) {
    // A call while an upload is running returns at once, so the initial launch and a retry cannot
    // overlap.
    if (uploading.value) {
        return
    }
    uploading.value = true
    error.value = null
    scope.launch {
        // A failure without a message falls back to the exception's toString. uploading is reset
        // after success and failure alike, which brings back the error view or the empty card.
        runCatching { onConfirm(pending) }.onFailure { error.value = it.message ?: it.toString() }
        uploading.value = false
    }
}

@Composable
fun VideoFrameThumbnail(
    url: String,
    modifier: Modifier,
    contentDescription: String?,
) {
    val thumbnail = remember(url) {
        val cache = VideoThumbnailCache.cache
        // The cached thumbnail is read once per url, under a lock on the cache object itself, so a
        // cached frame shows on the first composition.
        val bitmap = synchronized(cache) { cache.get(url) }
        mutableStateOf(bitmap)
    }
    LaunchedEffect(url) {
        // Only a cache miss triggers loadVideoThumbnail; a null result keeps the grey placeholder.
        if (thumbnail.value == null) {
            thumbnail.value = loadVideoThumbnail(url)
        }
    }
    val bitmap = thumbnail.value
    if (bitmap != null) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    } else {
        Box(modifier.background(Color(0xFF2A2A2A), RectangleShape))
    }
}

/** Moves focus to [requester] after [delayMillis] whenever [key] changes. */
@Composable
fun RequestFocusEffect(key: Any?, delayMillis: Long, requester: FocusRequester) {
    // Keyed on key, so a change cancels a pending delay and starts again. The delay lets the
    // target attach before focus is requested, and failures are ignored.
    LaunchedEffect(key, true) {
        delay(delayMillis)
        requester.requestFocusSafely()
    }
}

@Composable
fun StickerPreview(
    sticker: StickerMessage,
    modifier: Modifier = Modifier,
    animate: Boolean = true,
) {
    // Message stickers render as a 150dp tile, with the width capped at 180dp.
    StickerTile(sticker, modifier.widthIn(max = 180.dp), 150.dp, animate)
}

/** A message's sticker under the name the room chat's message item calls. */
@Composable
fun stickerContent(sticker: StickerMessage, modifier: Modifier = Modifier, animate: Boolean = true) =
    StickerPreview(sticker, modifier, animate)

@Composable
fun StickerTile(
    sticker: StickerMessage,
    modifier: Modifier = Modifier,
    size: Dp,
    animate: Boolean = true,
) {
    // Square sticker tile: animated webm stickers play their asset through VideoPlayer, and
    // everything else shows the thumbnail image. A missing thumbnail falls back to the asset URL,
    // so non-webm stickers without a thumbnail still show their asset.
    var url = normalizeImageUrl(sticker.assetUrl)
    var thumbnailUrl = normalizeImageUrl(sticker.thumbnailUrl)
    if (thumbnailUrl == null) {
        thumbnailUrl = url
    }
    // Only animated webm stickers play their asset; everything else shows the thumbnail.
    if (sticker.mediaType != "webm" || !animate) {
        url = thumbnailUrl
    }
    Box(
        modifier
            .size(size)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.Black.copy(alpha = 0.16f), RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // With no usable URL at all, the sticker name is printed instead, or "Sticker" when the
        // name is blank.
        if (url != null && !url.isBlank()) {
            val isWebm = sticker.mediaType == "webm"
            if (isWebm && animate) {
                // Plays muted, looping and autoplaying, with the sticker name as content
                // description.
                VideoPlayer(url, Modifier.matchParentSize(), sticker.name)
            } else {
                AsyncImage(
                    model = url,
                    contentDescription = sticker.name,
                    modifier = Modifier.matchParentSize().padding(4.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        } else {
            val name = sticker.name
            Text(
                if (name.isBlank()) "Sticker" else name,
                Modifier.padding(8.dp),
                color = TextSecondary,
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Sticker dialog with free, sell and pro tabs over a grid of thumbnails. The tab choice is local
 * state that starts at FREE, and picking a sticker calls onSelect without closing the dialog.
 */
@Composable
fun StickerPicker(
    stickers: List<Sticker>,
    isLoading: Boolean,
    error: String?,
    selectedCategory: Int,
    isSavedSelected: Boolean,
    savedStatusMessage: String?,
    onRefresh: () -> Unit,
    onDismiss: () -> Unit,
    onToggleSaved: ((Sticker) -> Unit)?,
    onSelect: (Sticker) -> Unit,
) {
    var tier by remember { mutableStateOf(StickerAccessTier.FREE) }
    val filtered = remember(stickers, tier) {
        stickers.filter { sticker ->
            when (tier.ordinal) {
                // Filters on accessMode, ignoring case, by mapping the tier's position in the enum
                // to "free", "sell" and "pro". This depends on the declaration order of
                // StickerAccessTier, and stickers with any other accessMode appear in no tab.
                0 -> sticker.accessMode.equals("free", ignoreCase = true)
                1 -> sticker.accessMode.equals("sell", ignoreCase = true)
                2 -> sticker.accessMode.equals("pro", ignoreCase = true)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onRefresh, enabled = !isLoading) { Text("Refresh") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(LocalStrings.current.cancel) }
        },
        title = { Text("Stickers") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                AccessTierTabs(tier) { tier = it }
                // The saved-status line shows only when the saved view is selected and a message
                // exists.
                if (isSavedSelected && savedStatusMessage != null) {
                    Text(savedStatusMessage, color = TextSecondary, fontSize = 12.sp)
                }
                // The spinner shows only while loading with no stickers yet, so a refresh keeps
                // the current grid. An error replaces the grid, and an empty filter result gives
                // an empty grid.
                if (isLoading && stickers.isEmpty()) {
                    CircularProgressIndicator(color = AccentColor)
                } else if (error != null) {
                    Text(error, color = TextSecondary, fontSize = 13.sp)
                } else {
                    // Adaptive columns at least 72dp wide, each cell a square, fitted thumbnail
                    // that selects the sticker on click.
                    LazyVerticalGrid(columns = GridCells.Adaptive(72.dp)) {
                        items(filtered) { sticker ->
                            Box(
                                Modifier
                                    .padding(4.dp)
                                    .clickable { onSelect(sticker) },
                                contentAlignment = Alignment.Center,
                            ) {
                                AsyncImage(
                                    model = normalizeImageUrl(sticker.thumbnailUrl),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                                    contentScale = ContentScale.Fit,
                                )
                            }
                        }
                    }
                }
            }
        },
        containerColor = SurfaceColor,
    )
}

@Composable
fun AccessTierTabs(
    selectedTier: StickerAccessTier,
    onTierChange: (StickerAccessTier) -> Unit,
) {
    // One equal-width tab per enum entry, in declaration order. The selected tab gets the accent
    // background and bold text, and clicks only report the tier, leaving the state to the caller.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(CardColor.copy(alpha = 0.55f), RectangleShape)
            .padding(3.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        for (tier in StickerAccessTier.entries) {
            val isSelected = tier == selectedTier
            Box(
                Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (isSelected) AccentColor else Color.Transparent, RectangleShape)
                    .clickable { onTierChange(tier) }
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    tier.label,
                    color = if (isSelected) OnAccentColor else TextPrimary,
                    fontSize = 13.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * Resizes the crop square by dragging a corner away from the fixed [anchor] corner,
 * keeping it at least 96px and inside [bounds].
 */
fun resizeCropSquare(
    anchor: Offset,
    pointer: Offset,
    bounds: Rect,
    directionX: Int,
    directionY: Int,
): Pair<Offset, Float> {
    val deltaX = pointer.x - anchor.x
    val dirX = directionX.toFloat()
    val deltaY = pointer.y - anchor.y
    val dirY = directionY.toFloat()
    // The requested side is the smaller distance from the anchor on the two axes, so the square
    // follows whichever axis the pointer is nearer on. abs keeps the size positive even when the
    // pointer is dragged past the anchor, and the square stays on the original side.
    val requested = min(abs(deltaX * dirX), abs(deltaY * dirY))
    // The room from the anchor toward the drag direction caps the size, with 96 as the floor.
    val maxWidth = if (directionX > 0) bounds.right - anchor.x else anchor.x - bounds.left
    val maxHeight = if (directionY > 0) bounds.bottom - anchor.y else anchor.y - bounds.top
    val size = requested.coerceIn(96f, min(maxWidth, maxHeight))
    // The new centre lies half a side from the anchor in the drag direction. Example: anchor (100,
    // 200), pointer (260, 420), directions (1, 1) and bounds (0, 200)-(400, 400) give deltas 160
    // and 220, so 160; the caps 300 and 200 keep 160, and the centre is (180, 280).
    val centerX = dirX * size / 2f + anchor.x
    val centerY = dirY * size / 2f + anchor.y
    // A final clamp keeps the result inside the bounds.
    return clampCropSquare(Offset(centerX, centerY), size, bounds)
}

/** Keeps the crop square at least 96px, no larger than [bounds], and fully inside them. */
fun clampCropSquare(
    center: Offset,
    size: Float,
    bounds: Rect,
): Pair<Offset, Float> {
    val right = bounds.right
    val left = bounds.left
    val bottom = bounds.bottom
    val top = bounds.top
    // The size is held between 96 and the shorter side of the bounds, then the centre is kept at
    // least half a side from every edge. Example: bounds (0, 200)-(400, 400), centre (390, 210)
    // and size 150 keep size 150; x is limited to 75..325, giving 325, and y to 275..325, giving
    // 275.
    val clampedSize = size.coerceIn(96f, min(right - left, bottom - top))
    val half = clampedSize / 2f
    val x = center.x.coerceIn(left + half, right - half)
    val y = center.y.coerceIn(top + half, bottom - half)
    return Offset(x, y) to clampedSize
}

/** Square of the given [size] centred on [center]. */
fun cropSquareRect(
    size: Float,
    center: Offset,
): Rect {
    // Axis-aligned square whose edges lie half the size from the centre.
    val half = size / 2f
    return Rect(center.x - half, center.y - half, center.x + half, center.y + half)
}

/** Area the image occupies when fitted and centred inside [canvasSize]. */
fun fittedImageRect(
    image: ImageBitmap,
    canvasSize: Size,
): Rect {
    // The scale is the smaller ratio of canvas to image, so the whole image fits, and the spare
    // space is split evenly on both sides. Example: an 800x600 image on a 400x400 canvas gets
    // scale 0.5, size 400x300 and Rect(0, 50, 400, 350).
    val scale = min(canvasSize.width / image.width, canvasSize.height / image.height)
    val width = image.width * scale
    val height = image.height * scale
    val left = (canvasSize.width - width) / 2f
    val top = (canvasSize.height - height) / 2f
    return Rect(left, top, width + left, height + top)
}

/**
 * Attaches the requester at [index] and links it to its neighbours in [requesters],
 * left/right when [horizontal] is true, up/down otherwise.
 */
fun focusRequesterChain(
    requesters: List<FocusRequester>,
    horizontal: Boolean,
    index: Int,
): Modifier {
    val base = Modifier
    // An index outside the list returns a bare Modifier. The ends of the list get no link on their
    // outer side, so focus search beyond them uses the default behaviour; for index 0 in a
    // horizontal chain only right is set.
    if (index >= 0 && index < requesters.size) {
        val previous = requesters.getOrNull(index - 1)
        val next = requesters.getOrNull(index + 1)
        return base.focusRequester(requesters[index]).focusProperties {
            if (horizontal) {
                if (previous != null) left = previous
                if (next != null) right = next
            } else {
                if (previous != null) up = previous
                if (next != null) down = next
            }
        }
    }
    return base
}

/**
 * Converts a relative or malformed image URL to a full absolute URL.
 */
fun normalizeImageUrl(url: String?): String? {
    if (url != null && !url.isBlank()) {
        var normalized = url.trim()
        if (!normalized.startsWith("http://", ignoreCase = true) &&
            !normalized.startsWith("https://", ignoreCase = true)
        ) {
            // Protocol-relative URLs just gain the https: scheme.
            if (normalized.startsWith("//")) {
                return "https:$normalized"
            }
            var base = "https://db.mediaapp.example"
            // The base comes from ApiConfig with trailing slashes and a trailing /v1 removed, and
            // falls back to the built-in default when that result is blank. A missing leading
            // slash on the path is added, so "img/a.png" becomes the base plus "/img/a.png".
            val trimmedBase = ApiConfig.url("https://db.mediaapp.example").trimEnd('/').removeSuffix("/v1")
            if (!trimmedBase.isBlank()) {
                base = trimmedBase
            }
            if (!normalized.startsWith("/")) {
                normalized = "/$normalized"
            }
            normalized = base + normalized
        }
        return normalized
    }
    return null
}

/**
 * Returns true when the URL is likely an animated GIF, APNG or animated profile PNG.
 * Query strings are ignored for extension detection.
 */
fun isAnimatedImageUrl(url: String): Boolean {
    val path = url.substringBefore('?').lowercase(Locale.ROOT)
    // && binds tighter than ||, so .gif and .apng always count as animated, while .png counts only
    // when the path contains pfp-animated. The query is cut and the path lowercased first, so
    // "A.GIF?v=2" matches.
    return path.endsWith(".gif") || path.endsWith(".apng") || path.endsWith(".png") &&
        (path.contains("/pfp-animated/") || path.contains("pfp-animated"))
}

/** Returns true when the URL should use the APNG decoder explicitly. */
fun isApngUrl(url: String): Boolean {
    val path = url.substringBefore('?').lowercase(Locale.ROOT)
    // Only the .apng ending counts, checked after the query is cut and the path lowercased.
    return path.endsWith(".apng")
}

/**
 * Returns true when the URL, ignoring query and fragment, points at a video file or a video path.
 */
fun isVideoUrl(url: String): Boolean {
    // Query and fragment are cut before matching. Besides the .mp4, .webm and .m4v endings, a path
    // with an .mp4/ segment or a /video/ directory anywhere also counts as video.
    val path = url.substringBefore('?').substringBefore('#').lowercase(Locale.ROOT)
    return path.endsWith(".mp4") || path.endsWith(".webm") || path.endsWith(".m4v") ||
        path.contains(".mp4/") || path.contains("/video/")
}

/** Clears focus, ignoring any failure from the focus system. */
fun FocusManager.clearFocusSafely() {
    // force = true clears focus even from a node that would otherwise keep it; any exception is
    // swallowed.
    runCatching { clearFocus(force = true) }
}

/** Requests focus for this node, ignoring any failure when it is not attached. */
fun FocusRequester.requestFocusSafely() {
    // Any exception, such as the requester not being attached yet, is swallowed, and the outcome
    // is discarded.
    runCatching { requestFocus() }.getOrDefault(false)
}

/**
 * TV-friendly clickable modifier.
 *
 * On Android TV the remote D-pad sends [Key.DirectionCenter] or [Key.Enter]
 * to the focused view rather than going through the touch pipeline, so a plain
 * [clickable] modifier does not fire on first press.
 *
 * This modifier combines two mechanisms:
 * - [onKeyEvent] – intercepts DPAD_CENTER / ENTER key-down events on the
 *   focused composable and invokes [onClick].
 * - [clickable] – keeps touch / mouse / screen-reader activation working
 *   normally.
 */
fun Modifier.tvFocusableClick(
    shape: Shape = RoundedCornerShape(8.dp),
    focusedBorderWidth: Dp = 2.dp,
    focusedBorderColor: Color = Color.White.copy(alpha = 0.95f),
    focusRequester: FocusRequester? = null,
    onFocusChanged: ((Boolean) -> Unit)? = null,
    onClick: () -> Unit,
): Modifier = composed {
    // composed gives each use site its own focused flag, which sets the border width and colour;
    // when unfocused the border has zero width and is transparent.
    var focused by remember { mutableStateOf(false) }
    val requesterModifier = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier
    // The requester is attached first, so it targets the same node that tracks focus and handles
    // keys.
    requesterModifier
        .onFocusChanged { state ->
            focused = state.isFocused
            onFocusChanged?.invoke(state.isFocused)
        }
        .border(
            if (focused) focusedBorderWidth else 0.dp,
            if (focused) focusedBorderColor else Color.Transparent,
            shape,
        )
        .onKeyEvent { event ->
            if (event.type == KeyEventType.KeyDown &&
                (event.key == Key.DirectionCenter || event.key == Key.Enter)
            ) {
                // Returning true consumes the key-down so it is not passed on; every other key or
                // event type returns false and keeps travelling.
                onClick()
                true
            } else {
                false
            }
        }
        .clickable(onClick = onClick)
}

/** The crop dialog under the name its restart lambda (SectionContentLambda 0) calls. */
@Composable
fun ImageConfirmDialog(pending: PendingImage, onConfirm: (Rect) -> Unit, onCancel: () -> Unit) =
    AvatarCropDialog(pending, onConfirm, onCancel)

/** The upload dialog under the name its restart lambda (SectionContentLambda 1) calls. */
@Composable
fun ConfirmDialogWithState(pending: PendingImage, onConfirm: (PendingImage) -> Unit, onCancel: () -> Unit) =
    AvatarUploadDialog(pending, onConfirm, onCancel)
