/*
 * Runs one of 29 numbered behaviours, or a default one, chosen by a case index fixed at
 * construction. Each behaviour works on the two values captured by the constructor and the single
 * argument passed to invoke. The behaviours cover image error painters, watchlist folder
 * selection, layout placement, extension bundle edits, HTTP builder setup, TMDB conversions,
 * listener registration, player view creation, navigation options, grid line measuring, saveable
 * state, composition shutdown, casting and screen orientation. Each call is independent: the class
 * keeps no state of its own beyond the three constructor values, and any mutation happens on the
 * objects it is given.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.cast.CastManager
import app.cast.CastMediaRequest
import app.cast.NoOpDisposable
import cast.OrientationTask
import cast.ScreenOrientationMode
import com.elvarex.cloudstream3.Episode
import com.elvarex.cloudstream3.MovieSearchResponse
import com.elvarex.cloudstream3.TvSeriesSearchResponse
import com.elvarex.cloudstream3.metaproviders.TmdbProvider
import com.uwetrottmann.tmdb2.entities.BaseMovie
import com.uwetrottmann.tmdb2.entities.BaseTvShow
import com.uwetrottmann.tmdb2.entities.TvEpisode
import configlambdas.ConfigAction
import effects.RestoreAction
import errors.UnexpectedBranchException
import extensions.ExtensionBundle
import app.extensions.ExtensionCollector
import extensions.ExtensionEntry
import extensions.ExtensionKind
import app.extensions.ExtensionManager
import app.extensions.ExtensionRepository
import functions.Function12
import gridlayout.GridMeasureHelper
import gridlayout.MeasuredLineProvider
import gridlayout.SpanLayoutProvider
import hosts.ListenerHost
import httpclient.HttpClientBuilder
import imageresult.MissingDataException
import imagestate.ErrorState
import imagestate.ImageState
import imagestate.LoadingState
import layoutnodes.DisposeAction
import layoutnodes.InsetsHolder
import layoutnodes.OffsetModifierNode
import layoutnodes.OffsetPxModifierNode
import layoutnodes.PaddingModifierNode
import lazystate.CompletionOwner
import lazystate.HandleOwner
import lazystate.SaveableKeysHolder
import listeners.ModeChangeListener
import listeners.StateChangeListener
import navcompose.EmptyDisposeResult
import navcompose.NavEntryTracker
import navlambdas.NavLambda
import navutil.hierarchy
import painting.PainterHandle
import placement.PlaceableItem
import placement.PlacementContext
import app.ui3.PlayerErrorListener
import playerui.PlayerViewHolder
import routing.NavOptionsScope
import navigation.Navigator
import routing.PopUpOptions
import navigation.Route
import routing.RouteGraph
import runtime.ComposableHost
import runtime.ComposerState
import runtime.CompositionScheduler
import runtime.MutableValueHolder
import runtime.ValueHolder
import saveable.StateHolder
import saveable.StateRegistry
import scatter.MutableObjectSet
import systembars.SystemBarsImpl
import threading.ThreadChecks
import app.animelist.WatchlistViewModel
import windowinsets.InsetsController
import java.util.concurrent.CancellationException

/**
 * Single-argument callback that runs one of several small behaviours, chosen by [caseIndex],
 * on the two captured values [firstArg] and [secondArg].
 */
@Suppress("UNCHECKED_CAST")
class CaseDispatchFunction(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Every branch first casts firstArg, secondArg and input to the types its case expects, so a
     * mismatched pairing of index and values fails with a ClassCastException rather than a wrong
     * result. Registration cases return a DisposeAction, or another disposable, built from the
     * same objects, while pure cases return a new value or Unit.
     */
    override fun invoke(input: Any?): Any? =
        when (caseIndex) {
            // Replaces the painter of an error state. Loading states and any other state type pass
            // through unchanged.
            0 -> {
                val fallbackPainter = firstArg as PainterHandle?
                val errorPainter = secondArg as PainterHandle?
                when (val state = input as ImageState) {
                    is LoadingState -> state
                    is ErrorState -> {
                        val result = state.result
                        // A MissingDataException picks fallbackPainter, and every other throwable
                        // picks errorPainter. If the chosen painter is null, the original error
                        // state is returned, so a null painter never clears an existing one.
                        when (result.throwable) {
                            is MissingDataException -> fallbackPainter?.let { ErrorState(it, result) } ?: state
                            else -> errorPainter?.let { ErrorState(it, result) } ?: state
                        }
                    }
                    else -> state
                }
            }
            // Handles a folder pick: selectedFolder is set to false before viewModel.selectFolder
            // runs.
            1 -> {
                val viewModel = firstArg as WatchlistViewModel
                val selectedFolder = secondArg as MutableValueHolder<Boolean>
                val folderName = input as String
                // The exact string "ALL" is rewritten to "All". Any other name, including "all",
                // is passed through as given.
                val resetFolderIdent = if (folderName == "ALL") "All" else folderName
                selectedFolder.value = false
                viewModel.selectFolder(resetFolderIdent)
                Unit
            }
            // Places the child at the node's offsets, rounded to whole pixels inside the placement
            // scope. If rtlAware is set, placeRelative is used; otherwise place is used with a
            // layer value of 0f.
            2 -> {
                val node = firstArg as OffsetModifierNode
                val placeable = secondArg as PlaceableItem
                val scope = input as PlacementContext
                with(scope) {
                    if (node.rtlAware) {
                        placeable.placeRelative(node.x.roundToPx(), node.y.roundToPx())
                    } else {
                        placeable.place(node.x.roundToPx(), node.y.roundToPx(), 0f)
                    }
                }
                Unit
            }
            3 -> {
                val node = firstArg as OffsetPxModifierNode
                val placeable = secondArg as PlaceableItem
                val scope = input as PlacementContext
                // x is packed in the high 32 bits, y in the low 32 bits
                val packed = node.offset(scope).packedValue
                // Example: a packed value of (5L shl 32) or 7 gives x = 5 and y = 7. The low half
                // is masked before toInt, so a y of -1 stored as 0xFFFFFFFF comes back as -1.
                with(scope) {
                    if (node.rtlAware) {
                        placeable.placeRelativeWithLayer((packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())
                    } else {
                        placeable.placeWithLayer((packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())
                    }
                }
                Unit
            }
            // Same placement as case 2, but the offset comes from the padding's start and top
            // edges, so the child sits inside the padding.
            4 -> {
                val node = firstArg as PaddingModifierNode
                val placeable = secondArg as PlaceableItem
                val scope = input as PlacementContext
                with(scope) {
                    if (node.rtlAware) {
                        placeable.placeRelative(node.start.roundToPx(), node.top.roundToPx())
                    } else {
                        placeable.place(node.start.roundToPx(), node.top.roundToPx(), 0f)
                    }
                }
                Unit
            }
            // Attaches the holder to the view now and returns a DisposeAction built from the same
            // pair.
            5 -> {
                val holder = firstArg as InsetsHolder
                val view = secondArg as View
                holder.attach(view)
                DisposeAction(0, holder, view)
            }
            // Drops every source and streamer whose name and repositoryKey both match. Duplicates
            // are all removed, and a bundle with no match comes back as an equal copy.
            6 -> {
                val categoryName = firstArg as String
                val repo = secondArg as String
                val current = input as ExtensionBundle
                current.copy(
                    sources = current.sources.filterNot { it.name == categoryName && it.repositoryKey == repo },
                    streamers = current.streamers.filterNot { it.name == categoryName && it.repositoryKey == repo },
                )
            }
            7 -> {
                val categoryName = firstArg as String
                val kind = secondArg as ExtensionKind
                val current = input as ExtensionBundle
                // Adds an entry only when no existing entry has the same name and kind, so calling
                // this repeatedly with the same input leaves one entry. New entries carry null as
                // their third field.
                if (current.entries.any { it.name == categoryName && it.kind == kind }) {
                    current
                } else {
                    current.copy(entries = current.entries + ExtensionEntry(categoryName, kind, null))
                }
            }
            // Removes every key, pinned key, source and streamer that manager.belongsTo assigns to
            // the repository. Sources and streamers are tested by their repositoryKey.
            8 -> {
                val manager = firstArg as ExtensionManager
                val repository = secondArg as ExtensionRepository
                val current = input as ExtensionBundle
                current.copy(
                    keys = current.keys.filterNot { manager.belongsTo(it, repository) },
                    pinnedKeys = current.pinnedKeys.filterNot { manager.belongsTo(it, repository) },
                    sources = current.sources.filterNot { manager.belongsTo(it.repositoryKey, repository) },
                    streamers = current.streamers.filterNot { manager.belongsTo(it.repositoryKey, repository) },
                )
            }
            // Both configurators run on the same builder in a fixed order: the captured function
            // first, then the ConfigAction, so the second sees any changes made by the first.
            9 -> {
                val builder = input as HttpClientBuilder
                (firstArg as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(builder)
                (secondArg as ConfigAction).invoke(builder)
                Unit
            }
            // Forwards to a TmdbProvider helper with the captured item, the provider and the
            // input, and returns its result as is.
            10 -> TmdbProvider.a(firstArg as TvEpisode, secondArg as TmdbProvider, input as Episode)
            11 -> TmdbProvider.c(firstArg as BaseTvShow, secondArg as TmdbProvider, input as TvSeriesSearchResponse)
            12 -> TmdbProvider.b(firstArg as BaseMovie, secondArg as TmdbProvider, input as MovieSearchResponse)
            // Registers the listener at once; the returned DisposeAction holds the same host and
            // callback.
            13 -> {
                val activity = firstArg as ListenerHost
                val callback = secondArg as ModeChangeListener
                activity.addModeListener(callback)
                DisposeAction(1, activity, callback)
            }
            14 -> {
                val activity = firstArg as ListenerHost
                val callback = secondArg as StateChangeListener
                activity.addStateListener(callback)
                DisposeAction(2, activity, callback)
            }
            // The listener receives both the flag holder and the player, and it is added to the
            // player before the DisposeAction is returned.
            15 -> {
                val exoPlayer = firstArg as ExoPlayer
                val showPlayerError = secondArg as MutableValueHolder<Boolean>
                val listener = PlayerErrorListener(showPlayerError, exoPlayer)
                exoPlayer.addListener(listener)
                DisposeAction(3, exoPlayer, listener)
            }
            // Builds a player view for the given context that shows no controller and takes no
            // clicks or focus.
            16 -> {
                val exoPlayer = firstArg as ExoPlayer
                val desc = secondArg as String?
                PlayerViewHolder(input as Context).apply {
                    player = exoPlayer
                    useController = false
                    resizeMode = 4
                    isClickable = false
                    isFocusable = false
                    setShutterBackgroundColor(0)
                    // Keeps the last frame visible when the player resets. The content description
                    // is only set when desc is non-null, so a null desc leaves the view's default.
                    setKeepContentOnPlayerReset(true)
                    if (desc != null) contentDescription = desc
                    // Both dimensions are -1, which in Android layout params means the view fills
                    // its parent.
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                }
            }
            // Configures navigation options: animations are always cleared, and popping is set
            // only in the case below.
            17 -> {
                val startRoute = firstArg as Route
                val nav = (secondArg as Navigator).controller
                val scope = input as NavOptionsScope
                scope.builder.apply {
                    enterAnim = 0
                    exitAnim = 0
                }
                // Pop back to the graph's start destination unless the current destination's
                // parent already lies in the selected graph's hierarchy.
                if (startRoute is RouteGraph &&
                    startRoute.hierarchy.none { it == nav.currentDestination()?.parent }
                ) {
                    // generateSequence follows NavLambda(20) from the root graph until it returns
                    // null; the last element's id becomes the pop target. The pop is non-inclusive
                    // and saves state, taken from a PopUpOptions with saveState set to true.
                    scope.popUpToId = generateSequence(nav.graph(), NavLambda(20)).last().core.id
                    scope.popUpToInclusive = false
                    val popUp = PopUpOptions()
                    popUp.saveState = true
                    scope.popUpToInclusive = popUp.inclusive
                    scope.popUpToSaveState = popUp.saveState
                }
                Unit
            }
            // Builds the item list for one grid line: each item's constraints start at the sum of
            // the spans before it. Example: firstItemIndex 10 with spans [2, 1, 3] gives (10,
            // slots 0..2), (11, slot 2), (12, slots 3..6).
            18 -> {
                val provider = firstArg as SpanLayoutProvider
                val helper = secondArg as GridMeasureHelper
                val line = provider.lineConfiguration(input as Int)
                var itemIndex = line.firstItemIndex
                val spans = line.spans
                val items = ArrayList<Pair<Int, Any>>(spans.size)
                var startSlot = 0
                for (i in 0 until spans.size) {
                    // Only the low 32 bits of the packed value are read as the span width.
                    val span = spans[i].packedValue.toInt()
                    items.add(Pair(itemIndex, helper.childConstraints(startSlot, span)))
                    itemIndex++
                    startSlot += span
                }
                items
            }
            // Measures one item by its own index, with constraints starting at slot 0 and as wide
            // as the span the provider reports for that index.
            19 -> {
                val helper = firstArg as GridMeasureHelper
                val lineProvider = secondArg as MeasuredLineProvider
                val index = input as Int
                val provider = helper.spanProvider as SpanLayoutProvider
                val span = provider.spanOf(index)
                // The two literal zeros and the span are passed together with the line provider's
                // mainAxisSpacing; measureItem's result is returned as is.
                lineProvider.measureItem(index, helper.childConstraints(0, span), 0, span, lineProvider.mainAxisSpacing)
            }
            // Only builds the DisposeAction from the state and the tracker, without calling
            // anything on either first.
            20 -> {
                val state = firstArg as ValueHolder<*>
                val tracker = secondArg as NavEntryTracker
                DisposeAction(5, state, tracker)
            }
            // Moves the controller's lifecycle observer to a new owner. It is removed from the old
            // owner, if any, before being added to the new one, so it is never left registered on
            // both. The same owner is a no-op.
            21 -> {
                val navigator = firstArg as Navigator
                val lifecycleOwner = secondArg as LifecycleOwner
                val controller = navigator.controller
                val observer = controller.lifecycleObserver
                if (lifecycleOwner != controller.lifecycleOwner) {
                    controller.lifecycleOwner?.lifecycle?.removeObserver(observer)
                    controller.lifecycleOwner = lifecycleOwner
                    lifecycleOwner.lifecycle.addObserver(observer)
                }
                EmptyDisposeResult()
            }
            // Tears down an active session. The handle is cancelled and the completion completed
            // with Unit, and both fields are nulled, so a second call finds nothing left to cancel
            // or complete.
            22 -> {
                val node = firstArg as HandleOwner
                val session = secondArg as CompletionOwner
                node.activeHandle?.cancel()
                node.activeHandle = null
                session.completion?.complete(Unit)
                session.completion = null
                Unit
            }
            // Removes the key from composedKeys at once and returns a DisposeAction holding the
            // same holder and key.
            23 -> {
                val holder = firstArg as SaveableKeysHolder
                val key = secondArg
                holder.composedKeys.remove(key)
                DisposeAction(6, holder, key)
            }
            // Creates a keys holder seeded with the restored map, which is keyed by string with a
            // list of values per key.
            24 -> {
                val registry = firstArg as StateRegistry
                val stateHolder = secondArg as StateHolder
                val restored = input as Map<String, List<Any?>>
                SaveableKeysHolder(registry, restored, stateHolder)
            }
            // Records the written value on the composition, and also adds it to modifiedValues
            // when that set is present.
            25 -> {
                val composition = firstArg as ComposableHost
                val modifiedValues = secondArg as MutableObjectSet<Any?>?
                composition.recordWrite(input)
                modifiedValues?.add(input)
                Unit
            }
            // Shuts the scheduler down while holding stateLock, so the close cause and the
            // ShutDown state are set together.
            26 -> {
                val scheduler = firstArg as CompositionScheduler
                val cause = secondArg as Throwable?
                val runnerCause = input as Throwable?
                synchronized(scheduler.stateLock) {
                    // When cause is null, closeCause becomes null and runnerCause is dropped.
                    // Otherwise runnerCause is attached as a suppressed exception unless it is a
                    // CancellationException.
                    scheduler.closeCause = cause?.apply {
                        runnerCause?.takeIf { it !is CancellationException }?.let { addSuppressed(it) }
                    }
                    scheduler.stateFlow.updateState(null, ComposerState.ShutDown)
                }
                Unit
            }
            // Starts casting a request: loading and error flags are cleared first, whatever
            // happens next.
            27 -> {
                val mgr = firstArg as CastManager
                val activity = secondArg as Activity
                val request = input as CastMediaRequest
                mgr.updateState(mgr.currentState().copy(isLoading = false, errorMessage = null))
                val castContext = mgr.castContext
                val session = if (castContext != null) {
                    // The main-thread check runs only when a cast context exists, before its
                    // session manager is read.
                    ThreadChecks.checkMainThread()
                    castContext.sessionManager?.currentSession()
                } else {
                    null
                }
                // A connected session loads the request right away. With no context, no session or
                // a disconnected one, the request is stored as pending and a connection is
                // requested from the activity.
                if (session != null && session.isConnected()) {
                    mgr.loadMedia(session, request)
                } else {
                    mgr.pendingRequest = request
                    mgr.requestConnection(activity)
                }
                Unit
            }
            // Applies a screen mode: a null activity gets NoOpDisposable and nothing changes. Any
            // mode ordinal other than 0, 1 or 2 throws UnexpectedBranchException.
            28 -> {
                val activity = firstArg as Activity?
                val mode = secondArg as ScreenOrientationMode
                if (activity == null) {
                    NoOpDisposable()
                } else {
                    val window = activity.window
                    val controller = InsetsController(window, window.decorView)
                    val bars = controller.impl as SystemBarsImpl
                    // Each mode shows or hides the system bars and picks an orientation value.
                    // Mode 1 hides the bars, uses transient bar behaviour and keeps this initial
                    // value.
                    var orientation = 6
                    when (mode.ordinal) {
                        0 -> {
                            bars.showSystemBars()
                            orientation = 12
                        }
                        1 -> {
                            bars.hideSystemBars()
                            bars.useTransientBarsBehavior()
                        }
                        2 -> {
                            bars.showSystemBars()
                            orientation = 2
                        }
                        else -> throw UnexpectedBranchException(false)
                    }
                    // The orientation change is posted to the main looper, and only when it
                    // differs from the activity's current request, so an unchanged orientation
                    // schedules nothing.
                    if (activity.requestedOrientation != orientation) {
                        Handler(Looper.getMainLooper()).post(OrientationTask(orientation, 0, activity))
                    }
                    // The returned RestoreAction keeps the same insets controller that changed the
                    // bars.
                    RestoreAction(7, controller)
                }
            }
            else -> {
                // Used for every index outside 0 to 28: it places all collected placeables in the
                // scope.
                val state: ValueHolder<*> = firstArg as MutableValueHolder<*>
                val placeables = secondArg as ArrayList<Any?>
                val scope = input as PlacementContext
                val placeAll = ExtensionCollector(4, placeables)
                // motionFramePlacement is true only while placeAll runs and is reset to false
                // right after.
                scope.motionFramePlacement = true
                placeAll.invoke(scope)
                scope.motionFramePlacement = false
                // Read the state so that placement runs again when it changes.
                state.value
                Unit
            }
        }
}
