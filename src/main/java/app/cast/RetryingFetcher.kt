package app.cast

import app.chat.SuspendLambdas as pb_2
import u4.a
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

/**
 * Store wrapper that retries an update once on failure; if the retry fails too, the first error is rethrown.
 */
public class RetryingFetcher(val source: u4.b_2) : r4.f<u4.a_2> {
    private val dataFlow: Flow<u4.a_2> = rn.q_2(source.a.data, pb_2(3, null, 2))

    override val data: Flow<u4.a_2> get() = dataFlow

    override suspend fun updateData(transform: suspend (u4.a_2) -> u4.a_2): u4.a_2 {
        return try {
            source.a(transform)
        } catch (e: Exception) {
            // Cancellation propagates at once and is never retried.
            if (e is CancellationException) throw e
            try {
                source.a(transform)
            } catch (retryError: Exception) {
                if (retryError is CancellationException) throw retryError
                // The retry's own error is dropped so callers see the original failure.
                throw e
            }
        }
    }
}
