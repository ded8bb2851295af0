/*
 * Runs one drag gesture as a suspend handler on a DragController: it waits for a press, watches
 * the pressed pointer until its movement passes the touch slop, then reports each later move until
 * release or cancellation. Detection runs in Phase.Main and checks Phase.Final, so a change
 * another handler consumes ends the search. If no drag is found while pointers stay down, it waits
 * for a Final event with no consumed changes and retries from the latest position. offsetHolder.r
 * carries the latest offset into the onDragStep and onDragEnd calls, and onResult or onCancel
 * always ends a gesture that started a drag.
 */
package app.belvirel.jobs

import app.player.FlingAnimation
import geometry.DurationValue
import kotlin.jvm.internal.x_2
import pointer.Anchor
import pointer.AnchorList
import pointer.AnchorMath
import pointer.DragController
import pointer.Phase
import zj.n_2

class FlingDragCoroutine(
    private val enabledCheck: () -> Boolean,
    private val offsetHolder: x_2,
    private val density: Density,
    private val onDragStep: (Anchor, Anchor, DurationValue) -> Unit,
    private val onDragEnd: (Anchor, DurationValue) -> Unit,
    private val onCancel: () -> Unit,
    private val onResult: (Anchor) -> Unit,
) : suspend (DragController) -> Unit {

    override suspend fun invoke(controller: DragController) {
        val initialDown = Dispatch.awaitDown(controller, false, Phase.Initial)
        val wasEnabled = enabledCheck()
        // When disabled, the first down is consumed in the Initial phase, and it becomes the drag
        // change in the else branch.
        if (!wasEnabled) initialDown.consume()

        val down = Dispatch.awaitDownWithDefaults(controller, 2)
        // Cleared so an offset from an earlier gesture is never reported for this one.
        offsetHolder.r = 0L

        var drag: Anchor?
        if (wasEnabled) {
            // Detection is retried only if a drag change was found but is no longer consumed.
            do {
                drag = null
                val pointerId = down.id
                val pointerType = down.type
                // If the pressed pointer is already up, detection is skipped and drag stays null.
                if (!Bounds.isPointerUp(controller.handler.currentEvent, pointerId)) {
                    val touchSlop = Bounds.touchSlop(controller.configuration(), pointerType)
                    // Holds the id of the pointer being followed, so it can switch to another
                    // pressed pointer when this one lifts.
                    val pointer = x_2(0)
                    pointer.r = pointerId
                    val detector = FlingAnimation(density, 0L, 8)
                    while (true) {
                        val event = controller.awaitEvent(Phase.Main)
                        val dragEvent = event.changes.firstOrNull { AnchorMath.idsEqual(it.id, pointer.r) }
                        // The search ends once the followed pointer is gone or another handler has
                        // consumed its change.
                        if (dragEvent == null || dragEvent.isConsumed()) break
                        if (AnchorMath.isReleased(dragEvent)) {
                            // follow another pointer that is still down
                            val otherDown = event.changes.firstOrNull { it.pressed } ?: break
                            pointer.r = otherDown.id
                        } else {
                            val postSlop = detector.update(dragEvent.position, dragEvent.previousPosition, touchSlop)
                            // an unspecified offset means the threshold has not been passed yet
                            if ((postSlop and 0x7fffffff7fffffffL) == 9205357640488583168L) {
                                // Lets later handlers see the event first, and gives up if they
                                // consumed the change.
                                controller.awaitEvent(Phase.Final)
                                if (dragEvent.isConsumed()) break
                            } else {
                                // After consuming, the offset past the slop is saved for the start
                                // callbacks.
                                dragEvent.consume()
                                offsetHolder.r = postSlop
                                if (dragEvent.isConsumed()) {
                                    drag = dragEvent
                                    break
                                }
                                // If the consume did not hold, the detector restarts from zero and
                                // keeps watching.
                                detector.accumulated = 0L
                            }
                        }
                    }
                }
            } while (drag != null && !drag.isConsumed())
        } else {
            // A disabled start skips slop detection and goes straight to the callbacks with the
            // initial down.
            drag = initialDown
        }

        // no drag yet while pointers are still down: wait until no other handler consumes the
        // gesture, then look for the threshold again starting from the latest position
        while (drag == null && controller.handler.currentEvent.changes.any { it.pressed }) {
            var event: AnchorList
            do {
                // Keeps waiting while some change is consumed and a pointer is still pressed.
                event = controller.awaitEvent(Phase.Final)
            } while (event.changes.any { it.isConsumed() } && event.changes.any { it.pressed })
            if (event.changes.any { it.pressed }) {
                val lastChange = n_2.N(event.changes) as Anchor?
                val initialOffset = DurationValue.minus(lastChange?.position ?: 0L, down.position)
                val pointerId = down.id
                val pointerType = down.type
                if (!Bounds.isPointerUp(controller.handler.currentEvent, pointerId)) {
                    val touchSlop = Bounds.touchSlop(controller.configuration(), pointerType)
                    val pointer = x_2(0)
                    pointer.r = pointerId
                    val detector = FlingAnimation(density, initialOffset, 8)
                    while (true) {
                        val next = controller.awaitEvent(Phase.Main)
                        val dragEvent = next.changes.firstOrNull { AnchorMath.idsEqual(it.id, pointer.r) }
                        if (dragEvent == null || dragEvent.isConsumed()) break
                        if (AnchorMath.isReleased(dragEvent)) {
                            val otherDown = next.changes.firstOrNull { it.pressed } ?: break
                            pointer.r = otherDown.id
                        } else if ((detector.update(dragEvent.position, dragEvent.previousPosition, touchSlop)
                                and 0x7fffffff7fffffffL) == 9205357640488583168L) {
                            controller.awaitEvent(Phase.Final)
                            if (dragEvent.isConsumed()) break
                        } else {
                            dragEvent.consume()
                            // Unlike the first search, the saved offset is the change's raw
                            // position delta, not the detector result.
                            offsetHolder.r = AnchorMath.positionDelta(dragEvent, false)
                            if (dragEvent.isConsumed()) {
                                drag = dragEvent
                                break
                            }
                            detector.accumulated = 0L
                        }
                    }
                }
            }
        }

        if (drag != null) {
            // Both callbacks receive the same saved offset; onDragStep also gets the original
            // down.
            onDragStep(down, drag, DurationValue(offsetHolder.r))
            onDragEnd(drag, DurationValue(offsetHolder.r))
            var result: Anchor? = null
            var pointerId = drag.id
            // If the drag pointer is already up, result stays null and onCancel runs.
            if (!Bounds.isPointerUp(controller.handler.currentEvent, pointerId)) {
                while (true) {
                    val pointer = x_2(0)
                    pointer.r = pointerId
                    var change: Anchor?
                    // wait for a move of the tracked pointer, or for it to go up
                    do {
                        val event = controller.awaitEvent(Phase.Main)
                        change = event.changes.firstOrNull { AnchorMath.idsEqual(it.id, pointer.r) }
                        if (change == null) break
                        if (AnchorMath.isReleased(change)) {
                            val otherDown = event.changes.firstOrNull { it.pressed } ?: break
                            pointer.r = otherDown.id
                        } else if (DurationValue.distance(AnchorMath.positionDelta(change, true)) != 0f) {
                            break
                        }
                    } while (true)
                    // Losing the pointer, or another handler consuming its move, ends tracking
                    // without a result.
                    if (change == null || change.isConsumed()) break
                    if (AnchorMath.isReleased(change)) {
                        result = change
                        break
                    }
                    // Each move is reported with its own delta and consumed, and tracking
                    // continues with that change's pointer id.
                    onDragEnd(change, DurationValue(AnchorMath.positionDelta(change, false)))
                    change.consume()
                    pointerId = change.id
                }
            }
            // Only a release seen while tracking produces a result; every other exit is a cancel.
            if (result == null) {
                onCancel()
            } else {
                onResult(result)
            }
        }
    }
}
