/*
 * Runs one of several suspend steps chosen by kind, with first, second, packed and extra reused
 * differently per kind. The steps are an offset animation, press and release events on an
 * InteractionSink, a pending request followed by a handler call, a text classification, a scroll
 * animation, or a socket reconnect loop. The secondary constructors fix kind and the field layout.
 * The argument to invoke is used only by kinds 5 and 6 and by the reconnect loop, as a
 * TextClassifier, a ScrollSession and a CoroutineScope.
 */
package app.fling

import android.view.textclassifier.TextClassifier
import app.animation.ContinuousMotionSpec
import app.animation.MotionRunner
import app.animation.MotionSpec
import app.callback.StepCallback
import app.events.SessionEventCollector
import app.geometry.PackedOffset
import app.gesture.ScrollController
import app.gesture.ScrollSession
import app.interaction.InteractionSink
import app.interaction.PressCancelEvent
import app.interaction.PressEvent
import app.interaction.PressReleaseEvent
import app.network.ClientProvider
import app.press.PressDefaults
import app.press.PressableNode
import app.relay.RequestHandler
import app.request.Request
import app.request.RequestNode
import app.session.SessionViewModel
import app.socket.SessionSocket
import app.socket.SocketFlowLambda
import app.state.MutableCell
import app.text.SelectionClassifier
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

/** Several suspend steps in one class; [kind] selects which one runs. */
class ReconnectLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val packed: Long,
    private val extra: Any?,
) : suspend (Any?) -> Unit {

    constructor(packed: Long, text: CharSequence, classifier: SelectionClassifier) :
        this(5, classifier, text, packed, null)

    constructor(animator: OffsetAnimator, spec: MotionSpec, packed: Long) :
        this(0, spec, animator, packed, null)

    /**
     * No dedicated constructor exists for kinds 1, 3, 4 and 6, so callers pass kind here; any
     * value outside 0 to 6 runs the reconnect loop.
     */
    constructor(first: Any?, packed: Long, second: Any?, kind: Int) :
        this(kind, first, second, packed, null)

    constructor(node: RequestNode, packed: Long, handler: RequestHandler, request: Request) :
        this(2, handler, request, packed, node)

    constructor(viewModel: SessionViewModel, url: String) :
        this(7, viewModel, url, 0L, null)

    override suspend fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                var spec = first as MotionSpec
                val animator = second as OffsetAnimator
                val animated = animator.animatedValue
                try {
                    if (animated.isRunning()) {
                        // Already moving: keep a continuous spec, otherwise use the default one.
                        if (spec !is ContinuousMotionSpec) {
                            spec = OffsetAnimatorDefaults.spec
                        }
                    }
                    // When idle, the animation starts from packed and the trigger is fired; a
                    // running animation keeps its current value.
                    if (!animated.isRunning()) {
                        animated.snapTo(PackedOffset(packed))
                        animator.trigger.fire()
                    }
                    val delta = PackedOffset.subtract((animated.currentValue() as PackedOffset).packed, packed)
                    animator.animatedValue.animateTo(
                        PackedOffset(delta),
                        spec,
                        block = OffsetFrameCallback(animator, delta),
                    )
                    // Reached only when animateTo returns normally, so the flags reset just after
                    // a completed run.
                    animator.setRunning(false)
                    animator.pending = false
                } catch (e: CancellationException) {
                    // Cancelled: the animator's flags stay as they are.
                }
            }

            1 -> {
                val pressState = first as MutableCell
                val sink = second as InteractionSink?
                val previous = pressState.value as PressEvent?
                if (previous != null) {
                    val cancel = PressCancelEvent(previous)
                    sink?.emit(cancel)
                    pressState.value = null
                }
                val press = PressEvent(packed)
                sink?.emit(press)
                pressState.value = press
            }

            // The node's pending request runs before the handler handles the stored request.
            2 -> {
                (extra as RequestNode).pendingRequest?.invoke()
                (first as RequestHandler).handle(second as Request)
            }

            3 -> {
                val node = first as PressableNode
                // If the coroutine is cancelled during this delay, delay throws and no press is
                // emitted.
                if (node.delaysPress()) {
                    delay(PressDefaults.tapDelay)
                }
                val press = PressEvent(packed)
                (second as InteractionSink).emit(press)
                node.currentPress = press
            }

            4 -> {
                val sink = second as InteractionSink
                (first as Job).join()
                val press = PressEvent(packed)
                val release = PressReleaseEvent(press)
                sink.emit(press)
                sink.emit(release)
            }

            5 -> {
                // An argument that is not a TextClassifier fails this cast.
                val classifier = argument as TextClassifier
                SelectionClassifier.classify(first as SelectionClassifier, second as CharSequence, packed, classifier)
            }

            6 -> {
                val controller = first as ScrollController
                val session = argument as ScrollSession
                val distance = controller.toDistance(packed)
                val progress = second as Ref.FloatRef
                // Animates from 0 to the distance converted from packed; StepCallback gets the
                // shared progress ref, the controller and the session.
                MotionRunner.animate(0f, distance, block = StepCallback(3, progress, controller, session))
            }

            else -> {
                val viewModel = first as SessionViewModel
                val uiState = viewModel.uiState
                val sessionStore = viewModel.sessionStore
                val scope = argument as CoroutineScope
                while (true) {
                    // Returning here skips the error message set after the loop; only the break on
                    // a missing token reaches it.
                    if (!viewModel.shouldReconnect || !scope.isActive) {
                        return
                    }
                    val url = second as String
                    val socket = SessionSocket(url, sessionStore, ClientProvider.client())
                    viewModel.socket = socket
                    // collect suspends until the socket flow completes, so each pass of the loop
                    // is one connection.
                    callbackFlow(SocketFlowLambda(socket, null, 2)).collect(SessionEventCollector(10, viewModel))

                    if (viewModel.shouldReconnect && scope.isActive) {
                        // Exponential backoff, capped at 30 seconds.
                        var delayMs = (1 shl min(viewModel.reconnectAttempts++, 5)) * 1000L
                        if (delayMs > 30000L) {
                            delayMs = 30000L
                        }
                        uiState.value = uiState.value.copy(connectionStatus = "Reconnecting in ${delayMs / 1000}s...")
                        delay(delayMs)
                        val token = sessionStore.load()?.anisurgeToken
                        // A missing or blank stored token ends the retries with the expiry error.
                        if (token == null || token.isBlank()) {
                            break
                        }
                    }
                }
                uiState.value = uiState.value.copy(error = "Session expired, reconnection failed")
            }
        }
    }
}
