/*
 * Turns the R and S callbacks into a Boolean result for a suspended continuation, resuming it only
 * while it is still active.
 */
package app.cast

import kotlinx.coroutines.CancellableContinuation

class BiometricCallback(val continuation: CancellableContinuation<Boolean>) : a.a_2(18) {
    override fun R(errString: CharSequence) {
        if (continuation.isActive) continuation.resumeWith(Result.success(false))
    }
    override fun S(result: q.p_2) {
        if (continuation.isActive) continuation.resumeWith(Result.success(true))
    }
}
