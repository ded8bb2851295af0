/*
 * Runs one of many unrelated callbacks chosen by kind, casting the untyped target and payload to
 * whatever that kind expects; a mismatched pair throws ClassCastException. Kinds 0 to 15 cover a
 * sheet move, queue cleanup, accessibility listener removal, a digit-parse message, quiet closing,
 * tracking, semantics collection, layer shape updates, a local lookup, key dispatch, scroll
 * accessibility updates, gestures, and HTTP/2 settings and streams. Any other kind computes
 * bounds. Kind 14 schedules a new kind 12 instance of this class, so merged settings reach the
 * listener on the writer queue.
 */
package app.compose

import a11y.AccessibilityApi33
import a11y.AccessibilityWatcher
import accessibility.NodeInfoWrapper
import android.os.Build
import android.view.KeyEvent
import android.view.accessibility.AccessibilityManager
import collections.ListOps
import compat.ListenerCasts
import concurrent.TaskScheduler
import connection.ConnectionHandle
import coroutines.Launcher
import coroutines.Scope
import geometry.Bounds
import gesture.GestureEvent
import gesture.GestureNode
import graphics.LayerScope
import host.AccessibilityBridge
import host.HostView
import host.ScrollTracker
import http2.FailureCode
import http2.Http2Session
import http2.PeerSettings
import http2.StreamHandle
import java.io.Closeable
import java.io.IOException
import kotlin.jvm.internal.Ref
import layout.LayoutLocals
import locals.LocalConsumer
import logging.LogPlatform
import measure.BoundsMath
import node.Coordinator
import node.DelegatingElement
import node.NodeUtils
import node.SemanticsProvider
import node.TailNode
import node.TreeNode
import parsing.DigitField
import pointer.PointerNode
import reader.ReaderTask
import semantics.NodeWithBounds
import semantics.ScrollRange
import semantics.SemanticsConfig
import semantics.SemanticsReceiver
import tracking.NodeTracker
import streaming.ChainNode
import util.Closer
import vectors.GrowableArray

class DispatchAction(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : () -> Any? {
    /**
     * Kind 0 returns true, kind 3 a String, kind 9 whatever dispatchKey returns, and the fallback
     * a Bounds or null. Every other kind returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val sheet = target as SheetModel
                // The sheet task is launched in the payload scope only when the drag state
                // confirms the move to PartiallyExpanded. The branch returns true even when the
                // move is refused.
                if (sheet.dragState.confirmChange(SheetPosition.PartiallyExpanded) as Boolean) {
                    Launcher.launch(
                        payload as Scope,
                        null,
                        SheetTask(sheet, null, 5),
                        3,
                    )
                }
                true
            }
            1 -> {
                val item = target as QueueItem
                val queue = payload as ItemQueue
                // Entries accepted by an ItemMatcher built from the item are removed only when the
                // item is not the queue's current one. Afterwards the scope's owner invalidates
                // that scope, and a null scope or owner skips this step.
                if (item != queue.current) {
                    ListOps.removeMatching(
                        queue.items,
                        ItemMatcher(item, 1),
                    )

                    queue.scope?.let { it.owner?.invalidate(it, null) }
                }

                Unit
            }
            2 -> {
                val watcher = target as AccessibilityWatcher
                val accessibilityManager = payload as AccessibilityManager
                // The state listener is always removed. The touch exploration listener is removed
                // only when one is held. The services listener is removed only on API 33
                // (TIRAMISU) and above, because that platform method does not exist on older
                // releases.
                with(watcher) {
                    accessibilityManager.removeAccessibilityStateChangeListener(this)

                    touchListener?.let {
                        accessibilityManager.removeTouchExplorationStateChangeListener(it)
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        servicesListener?.let {
                            AccessibilityApi33.removeServicesListener(
                                accessibilityManager,
                                ListenerCasts.asServicesListener(it),
                            )
                        }
                    }
                }

                Unit
            }
            // Example: an IntRef holding 2 gives "Only found 2 digits in a row, but need to parse
            // " followed by the field's description.
            3 -> "Only found ${(target as Ref.IntRef).element} digits in a row, but need to parse ${(payload as DigitField).describe()}"
            4 -> {
                // The target closeable is passed to closeQuietly as it stands, even if null. The
                // connection handle is closed only when the ref holds one.
                Closer.closeQuietly((target as Ref.ObjectRef<Any?>).element as Closeable?)
                ((payload as Ref.ObjectRef<Any?>).element as ConnectionHandle?)?.let {
                    Closer.closeQuietly(it)
                }

                Unit
            }
            5 -> {
                (target as NodeTracker).track(payload as ChainNode)
                Unit
            }
            6 -> {
                val chain = (target as TreeNode).chain
                val ref = payload as Ref.ObjectRef<Any?>
                // Walks the chain from the tail, applying every node whose kind set has bit 8,
                // including those reached through delegating nodes.
                if (((chain.head as ChainNode).aggregateKindSet and 8) != 0) {
                    // Nodes are visited from the tail up through parent links, so providers nearer
                    // the tail write into the config first.
                    var node: ChainNode? = chain.tail as TailNode?
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            var current: ChainNode? = node
                            // current is the node being expanded, and stack holds pending
                            // delegates. The stack is created only on the first fork, with room
                            // for 16.
                            var stack: GrowableArray? = null
                            while (current != null) {
                                if (current is SemanticsProvider) {
                                    // Clearing replaces the caller's config with a fresh one
                                    // marked clearing, so anything written by nodes visited
                                    // earlier is dropped from the ref.
                                    if (current.clearsDescendants()) {
                                        val config = SemanticsConfig()
                                        ref.element = config
                                        config.clearing = true
                                    }
                                    // This cast expects the ref to already hold a SemanticsConfig,
                                    // either from the caller or from the clearing step just above.
                                    if (current.mergesDescendants()) {
                                        (ref.element as SemanticsConfig).merging = true
                                    }
                                    current.applyTo(ref.element as SemanticsReceiver?)
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingElement) {
                                    // The first delegate carrying bit 8 becomes current. From the
                                    // second match on, current and each later match go on the
                                    // stack. Example: with A, B and C all matching, A becomes
                                    // current; at B, A and B are pushed and current is null; at C,
                                    // C is pushed.
                                    var delegate: ChainNode? = current.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            if (++count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = GrowableArray(arrayOfNulls<ChainNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one match the walk continues into that delegate
                                    // without popping. With none or several, the next pending node
                                    // is popped, and the walk ends once current is null.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeUtils.pop(stack)
                            }
                        }
                        node = node.parent
                    }
                }

                Unit
            }
            7 -> {
                // The block writes into the one scope shared through Coordinator, so the shape and
                // clip read below are the ones this block just left there.
                val block = target as (LayerScope) -> Any?
                val scope = Coordinator.sharedLayerScope
                block(scope)
                val coordinator = payload as Coordinator

                val newShape = scope.shape
                // Shape changes are detected by identity, while clip changes are detected by
                // equality.
                val shapeChanged = coordinator.lastShape !== newShape
                val newClip = scope.clip
                val clipChanged = coordinator.lastClip != newClip

                if (shapeChanged || clipChanged) {
                    coordinator.lastShape = newShape
                    coordinator.lastClip = newClip

                    // Layers are never invalidated on the first run. After that, they are
                    // invalidated when the clip flipped, or when clipping is on and the shape
                    // object changed. A new shape with clipping off only updates the stored
                    // values.
                    if (coordinator.initialized && (clipChanged || newClip && shapeChanged)) {
                        coordinator.treeNode.invalidateLayers()
                    }
                }

                coordinator.initialized = true
                // The outline is rebuilt on every call, even when neither shape nor clip changed.
                scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)

                Unit
            }
            // Stores the consumer's current value for LayoutLocals.localKey in the caller's ref,
            // so the caller can read it once this action has run.
            8 -> {
                (target as Ref.ObjectRef<Any?>).element = NodeUtils.currentValue(
                    payload as LocalConsumer,
                    LayoutLocals.localKey,
                )

                Unit
            }
            9 -> HostView.dispatchKey(target as HostView, payload as KeyEvent)
            10 -> {
                // pointerInputChange holds the accessibility bridge passed as payload, and the run
                // block reads the tracker's ranges and last values.
                val pointerInputChange = payload as AccessibilityBridge

                (target as ScrollTracker).run {
                    // Example: a current value of 120 after a last value of 100 gives 20. A
                    // missing range or last value gives 0.
                    fun delta(current: ScrollRange?, last: Float?) =
                        if (current != null && last != null) {
                            (current.value() as Number).toFloat() - last
                        } else {
                            0f
                        }

                    val dx = delta(horizontalRange, lastHorizontal)
                    val dy = delta(verticalRange, lastVertical)

                    // Bounds refresh and notification happen only when either axis moved.
                    // Otherwise the block only records the new values below.
                    if (with(dx) { this != 0f } || with(dy) { this != 0f }) {
                        // Refreshes a tracked node's screen bounds in its info. An
                        // IllegalStateException during this is swallowed, and the old bounds stay.
                        fun addDelta(oldNode: NodeWithBounds?, info: NodeInfoWrapper?) =
                            oldNode?.let { node ->
                                try {
                                    info?.let {
                                        it.info.setBoundsInScreen(pointerInputChange.boundsInScreen(node))
                                    }
                                } catch (e: IllegalStateException) {
                                }
                            }

                        // The virtual id is computed first. The focused and hovered nodes then get
                        // fresh bounds, and the view is invalidated before the id is used for
                        // lookup.
                        val id =
                            pointerInputChange.toVirtualId(nodeId).let { index ->
                                addDelta(
                                    pointerInputChange.currentNodes().get(pointerInputChange.focusedNodeId) as NodeWithBounds?,
                                    pointerInputChange.focusedInfo,
                                )
                                addDelta(
                                    pointerInputChange.currentNodes().get(pointerInputChange.hoveredNodeId) as NodeWithBounds?,
                                    pointerInputChange.hoveredInfo,
                                )
                                pointerInputChange.view.invalidate()

                                index
                            }

                        (pointerInputChange.currentNodes().get(id) as NodeWithBounds?)?.node?.treeNode?.let {
                            // These steps run only when the scrolled node is still present with a
                            // tree node. Its present ranges are stored under its virtual id before
                            // a subtree change is sent for that tree node.
                            horizontalRange?.let { range ->
                                pointerInputChange.horizontalRanges.put(id, range)
                            }

                            verticalRange?.let { range ->
                                pointerInputChange.verticalRanges.put(id, range)
                            }

                            pointerInputChange.sendSubtreeChange(it)
                        }
                    }

                    // Last values are updated on every call, so the next delta is measured from
                    // here. An absent range keeps its previous last value.
                    horizontalRange?.let { range -> lastHorizontal = range.value() as Float? }
                    verticalRange?.let { range -> lastVertical = range.value() as Float? }
                }

                Unit
            }
            11 -> {
                (target as GestureNode).onEvent(payload as GestureEvent)
                Unit
            }
            12 -> {
                // Runs on the writer queue after kind 14 schedules it. The settings are read from
                // the shared ref at run time, not when the action was scheduled.
                val session = target as Http2Session
                session.listener.onSettings(session, (payload as Ref.ObjectRef<Any?>).element as PeerSettings?)
                Unit
            }
            13 -> {
                // If the listener throws IOException, the failure is logged with the session name
                // and the stream is closed with PROTOCOL_ERROR. An IOException from that close is
                // ignored.
                try {
                    (target as Http2Session).listener.onStream(payload as StreamHandle)
                } catch (e: IOException) {
                    LogPlatform.log(4, "Http2Connection.Listener failure for ${(target as Http2Session).name}", e)

                    try {
                        (payload as StreamHandle)
                            .close(FailureCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }

                Unit
            }
            14 -> {
                val task = target as ReaderTask
                val settings = payload as PeerSettings
                // merged is a ref so that the scheduled kind 12 action and the send below both see
                // the settings built inside the lock.
                val merged = Ref.ObjectRef<Any?>()
                val session = task.session as Http2Session
                // Change in initial window size from old to merged settings. For example, going
                // from 100 to 150 gives 50, which is later added to each open stream's send
                // window.
                var unacknowledgedBytesRead = 0L
                var streamsToNotify: Array<StreamHandle>? = null

                // Merges the received settings into the peer settings, schedules the listener
                // callback and sends the merged settings through the writer.
                synchronized(session.writer) {
                    // The writer lock is taken before the session lock. Other code that takes both
                    // has to use the same order to avoid a deadlock.
                    synchronized(session) {
                        val previous = session.peerSettings
                        val updated = PeerSettings()
                        updated.merge(previous)
                        updated.merge(settings)
                        merged.element = updated
                        unacknowledgedBytesRead = updated.initialWindowSize().toLong() - previous.initialWindowSize()

                        // Streams are copied into an array under the session lock, and only when
                        // the window changed and streams exist, so the loop after the locks works
                        // on a fixed set.
                        if (unacknowledgedBytesRead != 0L && !session.streams.isEmpty()) {
                            streamsToNotify = session.streams.values.toTypedArray()
                        }

                        session.peerSettings = merged.element as PeerSettings
                        TaskScheduler.schedule(
                            session.writerQueue,
                            "${session.name} onSettings",
                            0L,
                            DispatchAction(12, session, merged),
                            6,
                        )
                    }

                    // The settings are sent while the writer lock is still held but the session
                    // lock is already released. An IOException here fails the whole connection.
                    try {
                        session.writer.sendSettings(merged.element as PeerSettings)
                    } catch (ioe: IOException) {
                        session.failConnection(ioe)
                    }
                }

                // Each stream's window is adjusted under that stream's own monitor. Threads
                // waiting on the stream are woken only when the window grew.
                streamsToNotify?.forEach {
                    synchronized(it) {
                        it.sendWindow += unacknowledgedBytesRead

                        if (unacknowledgedBytesRead > 0L) {
                            (it as Object).notifyAll()
                        }
                    }
                }

                Unit
            }

            // Copies the pointer node's state into the caller's ref.
            15 -> {
                (target as Ref.ObjectRef<Any?>).element = (payload as PointerNode).readState()
                Unit
            }

            else -> {
                ((target as (() -> Any?)?)?.invoke() as Bounds?)
                    ?: (payload as Coordinator).takeIf { it.chainNode().attached }?.let {
                        // The target lambda, which may be null, is tried first. If it is absent or
                        // returns null, bounds are built from 0L and the measured size, but only
                        // when the coordinator's chain node is attached. Otherwise the result is
                        // null.
                        BoundsMath.boundsOf(0L, BoundsMath.toDimensions(it.measuredSize))
                    }
            }
        }
}
