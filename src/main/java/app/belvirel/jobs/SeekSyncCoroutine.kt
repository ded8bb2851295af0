/*
 * Pointer input handlers, chosen by kind, that share four untyped fields cast per kind. Kind 0
 * reports drag deltas only. Kind 1 also reports drag start and then end or cancel. Kind 2, built
 * by the second constructor, tracks a press through jobs launched in a scope and reports a tap on
 * release. Each run handles one gesture, from first touch to its end.
 */
package app.belvirel.jobs

import foundation.DragDeltaStep
import geometry.Point
import home.SwipeDeltaStep
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import pointer.PointerChange
import pointer.PointerPass
import pointer.PointerScope

class SeekSyncCoroutine {
    val kind: Int
    val first: Any
    val block: Any
    val onTrue: Any
    val onFalse: Any

    /**
     * The kind passed in decides how the four callbacks are read in run, where 0 uses only onDrag.
     */
    constructor(
        onDragStart: (Point) -> Unit,
        onDrag: (PointerChange, Float) -> Unit,
        onDragEnd: () -> Unit,
        onDragCancel: () -> Unit,
        kind: Int,
    ) {
        this.kind = kind
        first = onDragStart
        block = onDrag
        onTrue = onDragEnd
        onFalse = onDragCancel
    }

    /**
     * Always kind 2: first is the launch scope, block the press handler, onTrue the tap callback,
     * onFalse the press state.
     */
    constructor(
        scope: CoroutineScope,
        onPress: suspend PressState.(Point) -> Unit,
        onTap: (Point) -> Unit,
        pressState: PressState,
    ) {
        kind = 2
        first = scope
        block = onPress
        onTrue = onTap
        onFalse = pressState
    }

    suspend fun run(receiver: PointerScope) {
        when (kind) {
            0 -> {
                // Drag handling that only reports drag deltas
                val onDrag = block as (PointerChange, Float) -> Unit
                // The first touch is accepted even if something else already consumed it.
                val down = receiver.awaitFirstTouch(requireUnconsumed = false)
                val overSlop = Ref.FloatRef()
                // A null result, where the slop was never passed, ends the gesture with no
                // callback.
                val drag = receiver.awaitDragSlop(down.id, down.type, SlopRecorder(overSlop, 0)) ?: return
                // The first delta carries the distance recorded beyond the slop, so no movement is
                // lost.
                onDrag(drag, overSlop.element)
                receiver.followDrag(drag.id, DragDeltaStep(6, onDrag))
            }
            1 -> {
                val onDrag = block as (PointerChange, Float) -> Unit
                val down = receiver.awaitFirstTouch(requireUnconsumed = false)
                val overSlop = Ref.FloatRef()
                // onDragStart receives the position where the slop was crossed, not the down
                // position.
                val drag = receiver.awaitSwipeSlop(down.id, down.type, SlopRecorder(overSlop, 1)) ?: return
                (first as (Point) -> Unit)(drag.position)
                onDrag(drag, overSlop.element)
                // true when the drag ended normally, false when it was cancelled
                if (receiver.followSwipe(drag.id, SwipeDeltaStep(3, onDrag))) {
                    (onTrue as () -> Unit)()
                } else {
                    (onFalse as () -> Unit)()
                }
            }
            else -> {
                val scope = first as CoroutineScope
                val pressState = onFalse as PressState
                // The reset job is launched before waiting for touch, and the later press jobs are
                // launched against it.
                val resetJob = scope.launch(start = CoroutineStart.DEFAULT, block = PressStateJob(pressState, null, 0))
                val down = receiver.awaitFirstTouch()
                // The down event is consumed so other handlers do not act on it as well.
                down.consume()
                // The press job is skipped when the handler is the noPress marker.
                if (block !== noPress) {
                    scope.launchAfter(
                        resetJob,
                        PressStartJob(block as suspend PressState.(Point) -> Unit, pressState, down, null),
                    )
                }
                val up = receiver.awaitRelease(PointerPass.Main)
                // A null release takes the end job with flag 0 and skips the tap callback, while a
                // real release is consumed and uses flag 1 before the tap gets its position.
                if (up == null) {
                    scope.launchAfter(resetJob, PressEndJob(pressState, null, 0))
                } else {
                    up.consume()
                    scope.launchAfter(resetJob, PressEndJob(pressState, null, 1))
                    (onTrue as (Point) -> Unit)(up.position)
                }
            }
        }
    }
}
