/*
 * Runs a stored block as a one-step resumable body whose progress is tracked by label.
 */
package coroutines

import app.chat.field.DelegatingFunction

import fk.ChatAnswerPart

import io.ktor.utils.io.l0_2

import oc.ResultKt2

class SuspendBlock(
    @JvmField val block: DelegatingFunction
) : ChatAnswerPart(l0_2.a) {
    @JvmField
    var label = 0

    /**
     * The first resumption sets label to 1, rethrows a failed result and starts block with this as
     * its continuation. The next resumption returns the delivered value, and any later one throws.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                ResultKt2.throwOnFailure(result)
                block.invoke(this)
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
