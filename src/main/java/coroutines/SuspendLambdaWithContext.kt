/*
 * Runs a receiver block in the same two steps as SuspendLambda, but gives its base an explicit
 * CoroutineContext together with the completion.
 */
package coroutines

import fk.Continuation

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

import oc.ResultKt2

import dk.Continuation as CompletionContinuation

class SuspendLambdaWithContext(
    completion: CompletionContinuation<Any?>,
    context: CoroutineContext,
    @JvmField val block: Function2<Any?, CompletionContinuation<Any?>, Any?>,
    @JvmField val receiver: CompletionContinuation<*>
) : Continuation(completion, context) {
    @JvmField
    var label = 0

    /**
     * label is raised before throwOnFailure, so a failed first resume still leaves the object at
     * label 1. The block receives receiver first and this continuation second.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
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
