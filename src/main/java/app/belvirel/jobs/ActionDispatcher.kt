/*
 * A single function object that carries out one of seven UI or scroll actions, picked by kind,
 * with owner, first and second cast to different types per kind. The two secondary constructors
 * build kind 1 (fling step) and kind 0 (animated scroll delta), and the other kinds come from the
 * primary constructor. Each call receives one argument whose type also depends on kind, acts on
 * shared state holders or a client, and always returns Unit, so callers can treat every kind as a
 * side-effecting callback.
 */
package app.belvirel.jobs

import animation.AnimationFrame
import app.cast.ColorHolder
import app.chat3.HomeViewModel
import chat.ItemTypeLambda
import com.gallavex.belvirel.data.models.Sticker
import com.gallavex.belvirel.data.models.W2gWsEnvelope
import app.comments.OptionItemRenderer
import app.comments.WatchUiState
import app.comments.WatchViewModel
import app.ui5.ComposeLambda
import app.home.ListItemContent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.chat3.ItemAccessor
import app.dispatch4.IconsHolder
import app.player2.PlayerState
import app.snapshot.MutableState2

class ActionDispatcher(
    val kind: Int,
    val owner: Any?,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any {
    /**
     * Builds kind 1: owner holds the last seen animation value, first the delta consumer, second
     * the velocity output.
     */
    constructor(
        previousValue: Ref.FloatRef,
        consumer: DeltaConsumer,
        velocity: Ref.FloatRef,
        source: FlingSource,
    ) : this(1, previousValue, consumer, velocity)

    /**
     * Builds kind 0: owner is the host, first the job to cancel, second the adapter that performs
     * the scroll.
     */
    constructor(
        host: AnimeSuspendHost,
        animator: OffsetAnimator,
        job: Job,
        adapter: CallbackAdapter,
    ) : this(0, host, job, adapter)

    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                val host = owner as AnimeSuspendHost
                val job = first as Job
                val adapter = second as CallbackAdapter
                val delta = p as Float
                // The sign flips the delta while the host is dragging, and the consumed amount is
                // multiplied by the same sign so both are compared in one direction.
                val direction = if (host.dragging) 1f else -1f
                val normalizedRequested = direction * delta
                val logic = host.scheduler
                val requestedOffset = logic.toOffset(logic.reverseValue(normalizedRequested))
                val target = adapter.scheduler
                // The requested delta goes to an offset, through the adapter's scheduler, and what
                // it consumed comes back as a float.
                val normalizedConsumed = logic.toFloat(
                    logic.reverseOffset(target.performScroll(target.nestedDispatcher, requestedOffset, 1))
                ) * direction
                // A partial scroll cancels the whole animation job: for delta 10 with 4 consumed,
                // 4 < 10 cancels it, while 10 of 10 lets it run on.
                if (kotlin.math.abs(normalizedConsumed) < kotlin.math.abs(delta)) {
                    job.cancel(
                        CancellationException(
                            "Scroll animation cancelled because scroll was not consumed ($normalizedConsumed < $delta)",
                            null,
                        )
                    )
                }
            }
            1 -> {
                val previousValue = owner as Ref.FloatRef
                val consumer = first as DeltaConsumer
                val velocity = second as Ref.FloatRef
                val frame = p as AnimationFrame
                // The step is the change since the last frame: previous 100 and frame value 112
                // give step 12.
                val step = (frame.valueState.value as Number).toFloat() - previousValue.element
                val consumed = consumer.scrollBy(step)
                // The previous value is stored only after the scroll so the next frame's step is
                // measured from this frame's value.
                previousValue.element = (frame.valueState.value as Number).toFloat()
                // The frame's velocity vector is converted back to a float and left in the shared
                // ref for the caller to read after the animation.
                velocity.element = (frame.converter.fromVector(frame.velocityVector) as Number).toFloat()
                // Stop when the consumer no longer keeps up with the animation
                if (kotlin.math.abs(step - consumed) > 0.5f) {
                    frame.cancel()
                }
            }
            2 -> {
                val viewModel = owner as HomeViewModel
                val player = first as PlayerState
                val playingState = second as MutableState2<Any?>
                val playing = p as Boolean
                // The local playing state is updated even when no client exists, so the UI
                // reflects the toggle regardless of sending.
                playingState.value = playing
                val currentTime = player.playbackTime
                val client = viewModel.client
                if (client != null) {
                    val json = client.json
                    // The envelope is "play" or "pause" with the player's current playback time,
                    // encoded with the client's own JSON instance.
                    val payload = buildJsonObject { put("currentTime", currentTime) }
                    val envelope = W2gWsEnvelope(if (playing) "play" else "pause", payload)
                    client.send(json.encodeToString(W2gWsEnvelope.serializer(), envelope))
                }
            }
            3 -> {
                val viewModel = owner as HomeViewModel
                val pickerOpen = first as MutableState2<Any?>
                val draft = second as MutableState2<Any?>
                val sticker = p as Sticker
                // The picker closes and the draft is cleared whether or not a client is present,
                // so the sticker is dropped when there is no client.
                pickerOpen.value = false
                val value = draft.value as String
                val client = viewModel.client
                // The draft text is trimmed before being sent with the sticker id.
                if (client != null) client.sendSticker(value.trim(), sticker.id)
                draft.value = ""
            }
            4 -> {
                val onSend = owner as Function2<Sticker, String, Any?>
                val pickerOpen = first as MutableState2<Any?>
                val draft = second as MutableState2<Any?>
                val sticker = p as Sticker
                pickerOpen.value = false
                // Unlike kind 3, the untrimmed draft is handed to the callback, which decides how
                // to send it.
                onSend.invoke(sticker, draft.value as String)
                draft.value = ""
            }
            5 -> {
                val uiState = owner as WatchUiState
                val onClick = first as (Any) -> Any
                val onDismiss = second as () -> Unit
                val listScope = p as ItemAccessor
                val servers = uiState.servers
                val count = servers.size
                // One list item is registered per server in the UI state, and each is rendered
                // with the state and both callbacks.
                listScope.items(
                    count,
                    null,
                    ItemTypeLambda(9, servers),
                    ComposeLambda(802480018, OptionItemRenderer(servers, uiState, onClick, onDismiss, 2), true),
                )
            }
            6 -> {
                val uiState = owner as WatchUiState
                val onClick = first as (Any) -> Any
                val selectedState = second as MutableState2<Any?>
                val listScope = p as ItemAccessor
                val entries = IconsHolder.list
                val count = entries.size
                // Same pattern as kind 5, but the items come from the shared icon list and the
                // selected-state holder is passed to each row.
                listScope.items(
                    count,
                    null,
                    ItemTypeLambda(15, entries),
                    ComposeLambda(802480018, ListItemContent(entries, uiState, onClick, selectedState, 2), true),
                )
            }
            else -> {
                val viewModel = owner as WatchViewModel
                val uiState = first as MutableState2<Any?>
                val controlsVisible = second as MutableState2<Any?>
                val fullscreen = p as Boolean
                // Only when the holder has no value and no source is selected do the controls
                // follow the transition: leaving fullscreen (previous true, new false) shows them,
                // any other case hides them.
                if (!ColorHolder.isSet() && (uiState.value as WatchUiState).selectedSource == null) {
                    // isFullscreen is read here, before viewModel.setFullscreen is called further
                    // down.
                    controlsVisible.value = (uiState.value as WatchUiState).isFullscreen && !fullscreen
                }
                // Entering fullscreen always hides the controls, overriding the branch above.
                if (fullscreen) controlsVisible.value = false
                viewModel.setFullscreen(fullscreen)
            }
        }
        return Unit
    }
}
