@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import kotlin.coroutines.Continuation
import fk.ContinuationImpl

/**
 * Continuation that holds the saved state of [AnimeRepository2.load] between suspensions.
 */
class OwnerContinuation(
    @JvmField val owner: AnimeRepository2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var label: Int = 0
    @JvmField var savedState: kotlin.jvm.internal.y_2? = null
    @JvmField var savedFirst: Any? = null
    @JvmField var savedSecond: Any? = null
    @JvmField var timestampMillis: Long = 0L
    /**
     * Holds the value passed in on the latest resumption. It is success(null) until then.
     */
    @JvmField var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resumption.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters load with this same object, so the flagged label and saved fields carry the
        // state across the suspension.
        return owner.load(this)
    }
}
