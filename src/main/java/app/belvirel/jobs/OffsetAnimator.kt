/*
 * Drives a float value toward zero, one frame per step, on the frame clock found in the coroutine
 * context. The current frame steps read and update value, startTime and offset. animateToZero
 * refuses overlapping calls and resets that state when it ends.
 */
package app.belvirel.jobs

import animation.AnimSpec
import animation.Converters
import animation.Vector1
import animation.VectorSpec
import checks.throwIllegalState
import foundation.SettleStep
import motion.MotionKeys
import snapshot.frameClockOf
import viewport.FrameStep
import kotlin.coroutines.coroutineContext

class OffsetAnimator(animationState: AnimSpec) {
    companion object {
        val ZERO: Vector1 = Vector1(0f)
    }
    /**
     * The spec is vectorized once with the float converter.
     */
    val vectorizedSpec: VectorSpec = animationState.vectorize(Converters.floatConverter)
    var animating: Boolean = false
    var value: Float = 0f
    /**
     * Long.MIN_VALUE marks that no frame time has been recorded yet.
     */
    var startTime: Long = Long.MIN_VALUE
    var offset: Vector1 = ZERO

    suspend fun animateToZero(
        state: ActionDispatcher,
        scope: () -> Unit,
    ): Any {
        if (animating) throwIllegalState("animateToZero called while previous animation is running")
        // The scale factor comes from the coroutine context and defaults to 1 when none is set.
        val flag: Float = coroutineContext[MotionKeys.scale]?.scaleFactor ?: 1f
        animating = true
        try {
            // Frames continue until the magnitude falls below 0.01, and scope runs after each
            // frame.
            while (!(kotlin.math.abs(value) < 0.01f)) {
                frameClockOf(coroutineContext).awaitFrame(FrameStep(this, flag, state))
                scope()
                // A zero duration scale finishes after a single frame
                if (flag == 0f) break
            }
            // A remainder such as 0.005 ends the loop but is not zero, so one more settle frame is
            // awaited.
            if (kotlin.math.abs(value) != 0f) {
                frameClockOf(coroutineContext).awaitFrame(SettleStep(13, this, state))
                scope()
            }
        } finally {
            // Reset in finally so that a cancelled or failed run still lets the next call pass the
            // animating check.
            startTime = Long.MIN_VALUE
            offset = ZERO
            animating = false
        }
        return Unit
    }
}
