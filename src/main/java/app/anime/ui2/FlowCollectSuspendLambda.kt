/*
 * Handles one press gesture. When invoked with a press scope and a packed position, it launches
 * SeasonRef with that position, waits for the press to end, then launches PressReleaseTask with
 * the Boolean release result. Each invoke creates a fresh instance tied to the caller's
 * continuation, so the stored press scope and timestamp belong to that single run.
 */
package app.anime.ui2

import app.compose.MutableStateHolder
import app.coroutines.CoroutineLauncher
import app.coroutines.TaskScope
import app.functions.Callback3
import app.gestures.PressScope
import app.geometry.PackedOffset
import app.lazylayout.ScrollAnimators
import app.anime.ui2.SeasonRef
import app.ui.material.PressReleaseTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import fk.SuspendLambda

class FlowCollectSuspendLambda(
    val scope: TaskScope,
    val mutableState: MutableStateHolder,
    val controller: ScrollAnimators,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    /**
     * Holds 0 before the first step and 1 after awaitRelease has suspended. A resume with 1 goes
     * straight to launching the release task.
     */
    var resumeLabel = 0
    var flowValue: PressScope? = null
    var flowTimestamp: Long = 0L

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val pressScope = p1 as PressScope
        // The raw packed Long is stored unchanged and handed to SeasonRef as is.
        val timestamp = (p2 as PackedOffset).packedValue
        val completion = p3 as Continuation<Any?>
        val lambda = FlowCollectSuspendLambda(scope, mutableState, controller, completion)
        lambda.flowValue = pressScope
        lambda.flowTimestamp = timestamp
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val outcome: Any?
        when (resumeLabel != 0) {
            true -> {
                if (resumeLabel != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                outcome = result.getOrThrow()
            }
            false -> {
                result.getOrThrow()
                val flow      = flowValue
                val timestamp = flowTimestamp
                val seasonRef = SeasonRef(mutableState, timestamp, controller, null, 1)
                CoroutineLauncher.launch(scope, null, seasonRef, 3)
                resumeLabel = 1
                // The awaited result must be a Boolean, because it is cast for PressReleaseTask
                // whether it arrives directly here or through a later resume.
                outcome = flow!!.awaitRelease(this)
                if (outcome === suspended) return suspended
            }
        }
        CoroutineLauncher.launch(scope, null, PressReleaseTask(
            mutableState, outcome as Boolean, controller, null
        ), 3)
        return Unit
    }
}
