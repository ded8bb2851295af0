/*
 * Runs a three-argument suspend lambda as a hand-written state machine. invoke builds a fresh
 * instance bound to the first argument and the continuation, then runs invokeSuspend.
 * invokeSuspend takes a value from bp.e_2.p() and passes it to the collector's d method, and
 * resumes at label 1 if that call suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import fk.SuspendLambda
import rn.d

/** Error handler for a flow: on any failure it emits `bp.e_2.p()` to the collector. */
class CatchCollectorLambda(
    arity: Int,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Int,
) : SuspendLambda(arity, completion), kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    @JvmField var label: Int = 0
    @JvmField var collector: rn.i_2? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any caseIndex outside 0 to 2 is folded to 3.
        val lambda = CatchCollectorLambda(3, p3 as Continuation<Any?>, if (caseIndex in 0..2) caseIndex else 3)
        lambda.collector = p1 as rn.i_2
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val collector = this.collector
        when (label) {
            0 -> {
                result.getOrThrow()
                val value = bp.e_2.p()
                this.collector = null
                // Label is set to 1 before the call, so a resumption after suspension lands in
                // branch 1 instead of calling d a second time.
                label = 1
                if (collector!!.d(value, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
