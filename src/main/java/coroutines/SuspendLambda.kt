/*
 * Turns a block that takes a receiver and a continuation into a resumable step driven by label.
 */
package coroutines

import fk.ChatAnswerPart

import kotlin.jvm.functions.Function2

import oc.ResultKt2

import dk.Continuation

class SuspendLambda(
    completion: Continuation<Any?>,
    @JvmField val receiver: Continuation<*>,
    @JvmField val block: Function2<Any?, Continuation<Any?>, Any?>
) : ChatAnswerPart(completion) {
    @JvmField
    var label = 0

    /**
     * Label 0 rethrows a failure, then calls block with receiver and this. Label 1 unwraps the
     * resumed result, and later calls throw. The label moves before each step, so a thrown failure
     * still counts as that step done.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                ResultKt2.throwOnFailure(result)
                block.invoke(receiver, this)
            }

            1 -> {
                label = 2
                ResultKt2.throwOnFailure(result)
                result.getOrThrow()
            }

            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
