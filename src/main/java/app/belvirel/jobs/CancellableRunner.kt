/*
 * Runs one scroll-into-view job on the owner's scheduler while marking the owner as running.
 * Pending requests are resumed when the job finishes, and cleared with the cancellation cause when
 * it is cancelled.
 */
package app.belvirel.jobs

import foundation.MutationPriority
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import scrollview.ScrollIntoViewJob

class CancellableRunner(
    val owner: AnimeSuspendHost,
    val animator: OffsetAnimator,
    val callback: ViewportSpec,
    val timeoutMs: Long,
) {
    suspend fun run(scope: CoroutineScope) {
        val requests = owner.requests
        val job = scope.coroutineContext.job
        var cancel: CancellationException? = null
        try {
            owner.running = true
            owner.scheduler.run(
                MutationPriority.Default,
                ScrollIntoViewJob(animator, owner, callback, timeoutMs, job, null),
            )
            // Requests are resumed only after the scheduler run returns, so they wait for the
            // scroll to finish.
            requests.resumeAll()
        } catch (e: CancellationException) {
            // The cause is kept for the finally block and rethrown so cancellation still reaches
            // the caller.
            cancel = e
            throw e
        } finally {
            // running and loading are reset on every exit path, including cancellation.
            owner.running = false
            // Pending requests are cancelled with the cause, or released when none
            requests.cancelAll(cancel)
            owner.loading = false
        }
    }
}
