/*
 * Drives one frame of an animated scroll toward list index target: invoke reads the animation's
 * current value, clamps it by capVelocity and scrolls by the part not yet applied, which
 * prevVelocity tracks. The Ref fields are shared with whoever builds the step, so prevVelocity,
 * active, burstCount and termination carry state across frames. A frame ends the run in one of two
 * ways. It cancels the AnimationRun when scrolling stalls or the target is overshot, and it throws
 * FlingException once the target is visible.
 */
package app.fling

import app.animation.AnimationRun
import app.animation.AnimationSnapshot
import app.scroll.Scroller
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

class FlingStep(
    val scroller: Scroller,
    val target: Int,
    val capVelocity: Float,
    val prevVelocity: Ref.FloatRef,
    val active: Ref.BooleanRef,
    val isForward: Boolean,
    val aggressiveBreakVelocity: Float,
    val burstCount: Ref.IntRef,
    val burstRadius: Int,
    val termination: Ref.ObjectRef<AnimationSnapshot?>,
) : Function1<AnimationRun, Unit> {
    override fun invoke(state: AnimationRun) {
        val scroller = scroller
        val target = target
        val atBound = FlingHelper.isTargetVisible(scroller = scroller, target = target)
        val active = active

        if (!atBound) {
            // Clamps toward capVelocity from the side its sign picks: with cap 500 and a current
            // value of 620, next is 500, and with prevVelocity at 480 this frame scrolls by 20.
            val next =
                if (capVelocity > 0f) min((state.current.value as Number).toFloat(), capVelocity)
                else max((state.current.value as Number).toFloat(), capVelocity)
            val delta = next - prevVelocity.element
            val consumed = scroller.scrollBy(delta)
            val reached = FlingHelper.isTargetVisible(scroller = scroller, target = target)

            if (
                !reached &&
                !FlingHelper.isPastTarget(
                    isForward = isForward,
                    scroller = scroller,
                    target = target,
                )
            ) {
                // The scroller took less than it was asked to, so the list hit an edge; the run
                // stops and active is cleared before the running total is updated.
                if (delta != consumed) {
                    state.cancel()
                    active.element = false
                    return
                }

                prevVelocity.element += delta

                if (isForward) {
                    // Cancelling here does not return, so the burst jump below can still run in
                    // this same frame.
                    if ((state.current.value as Number).toFloat() > aggressiveBreakVelocity) {
                        state.cancel()
                    }
                } else {
                    if ((state.current.value as Number).toFloat() < -aggressiveBreakVelocity) {
                        state.cancel()
                    }
                }

                // Still far from the target after repeated passes: jump closer to it.
                if (isForward) {
                    // burstCount is only read here, never changed. Example: target 100, last
                    // visible index 40 and burstRadius 10 give a jump to anchor 90.
                    if (burstCount.element >= 2 && target - scroller.lastVisibleIndex() > burstRadius) {
                        scroller.jumpTo(newAnchor = target - burstRadius)
                    }
                } else {
                    if (burstCount.element >= 2 && scroller.firstVisibleIndex() - target > burstRadius) {
                        scroller.jumpTo(newAnchor = target + burstRadius)
                    }
                }
            }
        }

        // Checked even when the target was already visible at entry; an overshoot snaps the list
        // onto target instead of reporting an offset.
        if (
            FlingHelper.isPastTarget(
                isForward = isForward,
                scroller = scroller,
                target = target,
            )
        ) {
            scroller.jumpTo(newAnchor = target)
            active.element = false
            state.cancel()
            return
        }

        // Target is visible: stop the animation and report its offset.
        if (FlingHelper.isTargetVisible(scroller = scroller, target = target)) {
            throw FlingException(
                reason = scroller.offsetOf(target = target),
                state = termination.element,
            )
        }
    }

}
