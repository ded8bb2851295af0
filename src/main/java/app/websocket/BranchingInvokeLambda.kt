/*
 * A single Function1 whose invoke runs one of sixteen unrelated callback bodies, picked by op: a
 * channel read, a profile image re-encode, a crop overlay drawing, lazy-list size summing,
 * navigation, loader start-up, zoom dismissal, list building, animation frame stepping, link
 * handling, fling delta handling and subtitle setup. Each branch casts the four captured values
 * and the argument to the types it expects, so whoever builds an instance must pair op with
 * captures of those types, or the casts throw ClassCastException. Most branches return Unit;
 * branch 5 returns an ExtensionHelpers and branches 14 and else return a SubtitleDisposable. The
 * secondary constructor always selects branch 3.
 */
package app.websocket

import app.chat.UiActionHandler
import app.animelist.AnimeIndexAccessor
import android.os.Bundle
import anim.Animatable2
import anim.AnimatableState
import anim.AnimatedValueHolder
import anim.AnimationResult
import anim.FrameAnimation
import anim.bindAnimation
import anim.durationScale
import browser.FileUtils
import app.chat2.ChatComponents
import chat.ChatViewModel
import app.chat2.ComposeCallbacks
import composables.ComposableBlock
import app.navigation2.DeepLinks
import app.navigation2.ExtensionDeeplinkHandler
import drawing.PaintScope
import drawing.StrokeStyle
import effects.ChatConstants
import effects.ExtensionHelpers
import fling.FlingDecay
import functions.Callback
import functions.Function12
import functions.ItemAction
import geometry.FloatRect
import geometry.PackedOffset
import gestures.AdBlockRules
import app.belvirel.jobs.ScrollDirection
import gestures.isNegligible
import app.graphics.Color2
import app.graphics.ColorPalette
import app.graphics.ImageHolder
import app.graphics.PathFactory
import grid.GridBuilder
import compose.lazy.layout.LazyMeasureResult
import holders.ConfigHolder
import home.HomeGridContent
import home.HomeGridItemContent
import home.HomeViewModel
import http.HttpRequest
import app.cast.AppContext
import images.ProcessedImage
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import jobs.TaskScope
import jobs.jobOf
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import layout.MeasureParams
import app.lazylayout.LazyBuilder
import app.deeplink.NoneFilter
import loaders.Loader
import loaders.LoaderBinding
import loaders.LoaderHolder
import loaders.LoaderState
import navhost.Dispatcher
import navigation.AppNavigator
import navigation.DownloadItem
import navigation.Route
import parsing.Environment2
import player.PlayerState
import screens.IndexedKeyLambda
import screens.extractOffset
import screens.squareAroundCenter
import app.ui.compose.DetailsScreenLambda
import app.settings.ProfileTab
import app.settings.SettingsSearchEntry
import app.settings.SettingsViewModel
import app.dispatch4.IconsHolder
import app.snapshot.MutableState2
import state.ProgressSource
import state.StateValue
import streams.SourceChannel
import timeouts.wrapTimeout
import app.comments.SubtitleDisposable
import app.comments.WatchUiState
import app.comments.WatchViewModel
import widgets.ConfigRowContent
import widgets.StateSetterLambda

// Shared invoke body for several callbacks; [op] selects which one runs.
class BranchingInvokeLambda(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val op: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (op) {
        // Reads into the passed buffer and publishes the byte count through the shared IntRef,
        // which is how the caller learns the result, since this branch itself returns Unit.
        0 -> { val readCount = captured0 as Ref.IntRef; val channel = captured1 as SourceChannel; val request = captured2 as HttpRequest; val coroutineContext = captured3 as CoroutineContext; val buffer = p1 as ByteBuffer
            try {
                val bytesRead = channel.read(buffer)
                readCount.element = bytesRead
                Unit
            } catch (e: Throwable) {
                // On failure, the coroutine job's cancellation exception takes priority over the
                // caught one; if fetching it throws, runCatching turns that into null and the
                // original error is used instead.
                val cancellation = runCatching { jobOf(coroutineContext).cancellationException() }.getOrNull()
                val ex = cancellation ?: e
                // Only socket timeouts are wrapped with the request, so the rethrown error can
                // carry which request timed out; every other error is rethrown unchanged.
                if (ex is SocketTimeoutException) throw wrapTimeout(request, ex)
                else throw ex
            }
        }
        1 -> { val animateProgress = captured0 as Callback; val onResult = captured1 as Function12; val prepared = captured2 as ProcessedImage; val isProcessing = captured3 as MutableState2<Any?>; val master = p1 as ImageHolder
            // The processing flag is true only for the duration of the encode, so UI bound to it
            // shows work while encodeJpeg runs.
            isProcessing.value = true
            val encoded = AppContext.encodeJpeg(master, 88)
            isProcessing.value = false
            // A null, empty or over-2621440-byte result triggers the progress callback instead of
            // delivering an image; only results inside those limits reach onResult.
            if (encoded == null || encoded.size == 0) animateProgress.invoke()
            else if (encoded.size.toLong() > 2621440L) animateProgress.invoke()
            else {
                // Keeps everything before the last dot, or the whole name if it has none, then
                // appends .jpg: "photo.png" gives "photo.jpg", "a.b.heic" gives "a.b.jpg", and
                // ".png" leaves a blank stem, so the name becomes "profile.jpg".
                val newName = prepared.fileName.substringBeforeLast('.', prepared.fileName).ifBlank { "profile" } + ".jpg"
                onResult.invoke(ProcessedImage(encoded, "image/jpeg", newName, encoded.size.toLong()))
            }
            Unit
        }
        2 -> { val src = captured0 as ImageHolder; val tile = captured1 as FloatRect; val rotationDeg = captured2 as MutableState2<Any?>; val snake = captured3 as ProgressSource; val scope = p1 as PaintScope
            // Packs rounded integer coordinates into one Long, x in the high 32 bits and y in the
            // low 32; masking y keeps a negative value from sign-extending over x.
            val tilePxLeft = (tile.left.roundToInt().toLong() shl 32) or (tile.top.roundToInt().toLong() and 0xFFFFFFFFL)
            // Width and height are packed the same way and held to at least 1, so a tile thinner
            // than half a pixel still gets a 1-pixel size.
            val tileW = ((tile.right - tile.left).roundToInt().coerceAtLeast(1).toLong() shl 32) or ((tile.bottom - tile.top).roundToInt().coerceAtLeast(1).toLong() and 0xFFFFFFFFL)
            scope.drawImage(src, dstOffset = tilePxLeft, dstSize = tileW)
            val snakeRot = rotationDeg.extractOffset()
            val snakeRect = snake.longValue().squareAroundCenter(snakeRot)
            val cameraZ = snakeRect.right; val cameraY = snakeRect.top; val focalPlane = snakeRect.left; val aperture = snakeRect.bottom
            val lensPath = PathFactory.create()
            // The fill type is set before both rectangles are added, so how the scrim treats the
            // area where the full canvas and the crop square overlap follows that rule.
            lensPath.applyFillType(1)
            lensPath.addRect(IconsHolder.rectOf(0L, scope.size()))
            lensPath.addRect(snakeRect)
            scope.drawPath(lensPath, Color2.withAlpha(0.58f, Color2.SCRIM))
            scope.drawRect(Color2.FRAME, snakeRect.topLeft(), snakeRect.size(), style = StrokeStyle(scope.toPx(2.5f)))
            // The inner rectangle is inset by 4% of the square's width on every side: for a
            // 200-wide square the pad is 8, the inner side 184, and its corner sits 8 right and 8
            // down from the square's top-left.
            val frameWidth = cameraZ - focalPlane
            val trunkPad = 0.04f * frameWidth
            val gridSide = frameWidth - 2.0f * trunkPad
            scope.strokeRect(
                Color2.withAlpha(0.9f, Color2.FRAME),
                ((focalPlane + trunkPad).toRawBits().toLong() shl 32) or ((trunkPad + cameraY).toRawBits().toLong() and 0xFFFFFFFFL),
                (gridSide.toRawBits().toLong() shl 32) or (gridSide.toRawBits().toLong() and 0xFFFFFFFFL),
                StrokeStyle(scope.toPx(2f))
            )
            // Each of the four square corners gets a frame-coloured disc with a darker disc of
            // 0.55 times its radius on top, so a 10-unit outer radius leaves a 5.5-unit inner
            // disc.
            val rNear = scope.toPx(10f)
            listOf(
                PackedOffset((focalPlane.toRawBits().toLong() shl 32) or (cameraY.toRawBits().toLong() and 0xFFFFFFFFL)),
                PackedOffset((cameraZ.toRawBits().toLong() shl 32) or (cameraY.toRawBits().toLong() and 0xFFFFFFFFL)),
                PackedOffset((focalPlane.toRawBits().toLong() shl 32) or (aperture.toRawBits().toLong() and 0xFFFFFFFFL)),
                PackedOffset((cameraZ.toRawBits().toLong() shl 32) or (aperture.toRawBits().toLong() and 0xFFFFFFFFL))
            ).forEach { center ->
                scope.drawCircle(Color2.FRAME, rNear, center.packedValue)
                scope.drawCircle(ColorPalette.fromArgb(0xFF0D0D0DL), rNear * 0.55f, center.packedValue)
            }
            Unit
        }
        3 -> { val collected = captured0 as Ref.IntRef; val sizes = captured1 as MutableList<Int>?; val keys = captured2 as List<*>; val controller = captured3 as LazyMeasureResult; val mp = p1 as MeasureParams
            // Sums one axis of every packed item size: vertical lists add the low 32 bits, others
            // the high 32. For a packed size of (100 shl 32) or 40, vertical adds 40 and
            // horizontal adds 100. Missing sizes count as zero items.
            var total = 0
            repeat(mp.itemSizes?.count() ?: 0) {
                total += (if (controller.orientation == ScrollDirection.Vertical) (mp.itemSizes?.sizeAt(it) ?: 0L) and 0xFFFFFFFFL else (mp.itemSizes?.sizeAt(it) ?: 0L) shr 32).toInt()
            }
            sizes?.add(total)
            // The counter rises by one per call but stops at keys.size, so it never passes the
            // number of keys.
            if (collected.element != keys.size) collected.element++
            Unit
        }
        4 -> { val saved = captured0 as Ref.BooleanRef; val openDetail = captured1 as Dispatcher; val dest = captured2 as Route; val args = captured3 as Bundle; val anime = p1 as DownloadItem
            // The saved flag is set before dispatch, so it is already true while the detail route
            // is being opened.
            saved.element = true
            openDetail.dispatch(dest, args, anime, emptyList())
            Unit
        }
        5 -> { val ctx = captured0 as ChatConstants; val save = captured1 as Loader; val remote = captured2 as LoaderState; val headers = captured3 as LoaderHolder
            // Loading starts only when the context agrees. The handler receives an empty ref
            // because the binding can only be built after load is called; the ref is filled
            // afterwards, so the handler sees the binding only from then on. The same binding is
            // stored in the loader, the ref and the context.
            if (ctx.shouldStart()) {
                val baseHeaders = ctx.headers; val version = ctx.version; val extId = ctx.extensionId
                val handlerRef = Ref.ObjectRef<LoaderBinding>()
                val h = UiActionHandler(12, baseHeaders, version, handlerRef)
                val loader = save.loader
                loader.load(remote, headers, h, extId)
                val saveCall = LoaderBinding(save, loader)
                save.activeBinding.set(saveCall); handlerRef.element = saveCall; ctx.binding = saveCall
            }
            ExtensionHelpers()
        }
        6 -> { val dismiss = captured0 as Callback; val scale = captured1 as MutableState2<Any?>; val offsetX = captured2 as MutableState2<Any?>; val offsetY = captured3 as MutableState2<Any?>
            val c = ChatComponents.quickCommands
            // A scale at or below 1.01 counts as not zoomed and dismisses, so 1.0 closes; any
            // larger scale, such as 2.0, resets scale to 1 and both offsets to 0 instead of
            // closing.
            if ((scale.value as Number).toFloat().compareTo(1.01f) <= 0) dismiss.invoke()
            else {
                scale.value = 1f; offsetX.value = 0f; offsetY.value = 0f
            }
            Unit
        }
        7 -> { val items = captured0 as ArrayList<*>; val imageLoader = captured1 as HomeViewModel; val overflow = captured2 as ItemAction; val titleMode = captured3 as String; val list = p1 as GridBuilder
            // The header always comes first, followed by one grid item per element of items,
            // counted when this runs.
            list.addItem(content = HomeGridContent.headerItem)
            val extraCount = items.size
            list.addItems(extraCount, IndexedKeyLambda(15, ComposeCallbacks(11), items), AnimeIndexAccessor(5, items), ComposableBlock(-1117249557, HomeGridItemContent(items, imageLoader, overflow, titleMode, 0), true))
            Unit
        }
        8 -> { val navigate = captured0 as SettingsViewModel; val query = captured1 as MutableState2<Any?>; val selectedTab = captured2 as MutableState2<Any?>; val showSearchHint = captured3 as MutableState2<Any?>; val r = p1 as SettingsSearchEntry
            // Search state is updated before navigation, and the profile tab is routed through
            // openProfile while every other tab goes through openTab.
            query.value = false; selectedTab.value = r; showSearchHint.value = r.tab
            navigate.selectTab(r.tab)
            if (r.tab == ProfileTab) navigate.openProfile() else navigate.openTab(r.tab)
            Unit
        }
        9 -> { val anim = captured0 as Animatable2; val visibilityState = captured1 as AnimatableState; val onFinished = captured2 as Function12?; val endCause = captured3 as Ref.BooleanRef; val anim2 = p1 as AnimationResult
            anim2.bindAnimation(anim.internalState)
            val current = anim2.currentValue
            // If clamping changes the value, for example a value past the animatable's bounds is
            // pulled back to the bound, the clamped value is written to both states, onFinished
            // runs, the animation is cancelled and endCause is marked; otherwise only onFinished
            // runs. onFinished is called on both paths.
            val updated = Animatable2.clampValue(anim, current.value)
            if (updated != current.value) {
                anim.internalState.valueState.value = updated
                visibilityState.valueState.value = updated
                onFinished?.invoke(anim)
                anim2.cancel()
                endCause.element = true
            } else onFinished?.invoke(anim)
            Unit
        }
        10 -> { val speedUpdate = captured0 as MutableState2<Any?>; val selectedImage = captured1 as FrameAnimation; val prevFrameAlarmNanos = captured2 as Ref.FloatRef; val units = captured3 as TaskScope; val renderLoop = p1 as Long
            val speedState = speedUpdate.value as StateValue?
            val nanos = if (speedState != null) (speedState.value as Number).toLong() else renderLoop
            // Long.MIN_VALUE marks a not-yet-started run. That, or a change in duration scale,
            // restarts the clock at this frame and flags every holder to take a fresh start
            // offset.
            if (selectedImage.startTime == Long.MIN_VALUE || prevFrameAlarmNanos.element != durationScale(units.taskContext)) {
                selectedImage.startTime = renderLoop
                for (it in selectedImage.animations.content.take(selectedImage.animations.size)) (it as AnimatedValueHolder).resetStart = true
                prevFrameAlarmNanos.element = durationScale(units.taskContext)
            }
            val factor = prevFrameAlarmNanos.element
            // A zero scale jumps every animation straight to its target, and none is stepped over
            // time.
            if (factor == 0f) selectedImage.animations.content.take(selectedImage.animations.size).forEach { item -> val holder = item as AnimatedValueHolder; holder.valueState.value = holder.animation.targetValue; holder.resetStart = true }
            else {
                // Elapsed time is divided by the scale: start 1000, now 3000 and scale 2 give a
                // play time of 1000, and a holder whose start offset is 400 is sampled at 600.
                val playTime = ((nanos - selectedImage.startTime) / factor).toLong()
                var allDone = true
                for (it in selectedImage.animations.content.take(selectedImage.animations.size)) {
                    val holder = it as AnimatedValueHolder
                    if (!holder.finished) {
                        holder.transition.activeFlag.setValue(false)
                        // A holder flagged for reset records the current play time as its offset,
                        // so its own time starts at zero from this frame.
                        if (holder.resetStart) { holder.resetStart = false; holder.startOffset = playTime }
                        val currentPlayTime = playTime - holder.startOffset
                        val value = holder.animation.valueAt(currentPlayTime)
                        holder.valueState.value = value
                        holder.finished = holder.animation.isFinishedAt(currentPlayTime)
                    }
                    if (!holder.finished) allDone = false
                }
                // The running state stays true while any holder is unfinished.
                selectedImage.runningState.value = !allDone
            }
            Unit
        }
        11 -> { val items = captured0 as List<*>; val bottomHolder = captured1 as ConfigHolder; val middleHolder = captured2 as ConfigHolder; val setCustomTableId = captured3 as Function12; val list = p1 as LazyBuilder
            // Adds one unkeyed row per item, each rendered with the same captured holders and
            // callback.
            list.addItemNoKey(items.size, ComposableBlock(-211601300, ConfigRowContent(items, bottomHolder, middleHolder, setCustomTableId, 0), true))
            Unit
        }
        12 -> { val navController = captured0 as AppNavigator; val chatViewModel = captured1 as ChatViewModel; val imageCropEditor = captured2 as FileUtils; val showAnimeResultsDialog = captured3 as MutableState2<Any?>; val text = p1 as String
            val rawValue = text.trim()
            // Case-insensitively, a link in the first custom scheme is rewritten to the x-suffixed
            // scheme, keeping what follows the first "://"; any other text passes through trimmed.
            val deepLinkString = if (rawValue.startsWith("mediahub://", true) && !rawValue.startsWith("mediahubx://", true)) "mediahubx://" + rawValue.substringAfter("://", rawValue) else rawValue
            // If the rewritten form does not parse, the raw trimmed text is tried, so a link that
            // only parses in its original form still works.
            val parseable = Environment2.parseLink(deepLinkString).let { if (it is NoneFilter) Environment2.parseLink(rawValue) else it }
            // Unparseable http or https text is passed to fetch, and any failure there is
            // swallowed by runCatching; other unparseable text is ignored.
            if (parseable is NoneFilter) { if (deepLinkString.startsWith("http", true)) runCatching { imageCropEditor.fetch(deepLinkString) } }
            else DeepLinks.navigateTo(parseable, navController, chatViewModel, StateSetterLambda(showAnimeResultsDialog, 1), ExtensionDeeplinkHandler(navController, 1))
            Unit
        }
        13 -> { val lastProgress = captured0 as Ref.FloatRef; val flingDecay = captured1 as FlingDecay; val viewConfiguration = captured2 as AdBlockRules; val onDelta = captured3 as DetailsScreenLambda; val anim = p1 as AnimationResult
            val rawDelta = (anim.currentValue.value as Number).toFloat() - lastProgress.element
            // Small deltas skip the decay check and only ask onDelta with the unchanged progress.
            // A larger delta is applied only when subtracting the decay result leaves a negligible
            // amount; otherwise the animation stops at once. onDelta's Boolean result decides
            // whether to cancel.
            val stopAnimation = if (!rawDelta.isNegligible()) { if ((rawDelta - flingDecay.calculate(viewConfiguration, rawDelta)).isNegligible()) { lastProgress.element += rawDelta; onDelta.invoke(lastProgress.element) as Boolean } else true } else onDelta.invoke(lastProgress.element) as Boolean
            if (stopAnimation) anim.cancel()
            Unit
        }
        14 -> { val player = captured0 as PlayerState; val viewModel = captured1 as WatchViewModel; val url = captured2 as String; val state = captured3 as WatchUiState
            // Builds the subtitle disposable from a fixed URL string, while the else branch below
            // passes a state holding the last prepared URL.
            SubtitleDisposable(player, viewModel, url, state)
        }
        else -> { val player = captured0 as PlayerState; val viewModel = captured1 as WatchViewModel; val state = captured2 as WatchUiState; val lastPreparedUrl = captured3 as MutableState2<Any?>
            // The else branch also catches any op above 14, not only 15.
            SubtitleDisposable(player, viewModel, state, lastPreparedUrl)
        }
    }
    /**
     * Reorders its arguments into the primary constructor and fixes op to 3, which is the
     * size-summing branch.
     */
    constructor(captured1: ArrayList<*>?, captured0: Ref.IntRef?, captured2: List<*>?, variant: Int, captured3: LazyMeasureResult?) : this(captured0, captured1, captured2, captured3, 3)
}
