package app.websocket

import app.mutation.Mutation
import app.mutation.MutationPriority
import app.mutation.PriorityMutex
import app.player2.PlayerState
import app.snapshot.IndexState
import app.snapshot.MutableState2
import app.ui5.CommentsLoader
import com.gallavex.belvirel.data.models.SkipData
import io.ktor.client.request.HttpRequestData
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.write
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import okio.BufferedSource
import kotlin.coroutines.CoroutineContext
import app.snapshot.end

/**
 * Copies [source] into the writer's channel until the source is closed, the context
 * is cancelled or the source reports end of stream; the source is closed afterwards.
 */
fun sourceWriterBlock(
    source: BufferedSource,
    context: CoroutineContext,
    requestData: HttpRequestData,
): suspend WriterScope.() -> Unit = {
    source.use { source ->
        var lastRead = 0
        // read returns -1 at end of stream, ending the loop at the next check.
        while (source.isOpen && context.isActive && lastRead >= 0) {
            channel.write { buffer ->
                lastRead = try {
                    source.read(buffer)
                } catch (cause: Throwable) {
                    // Read failures are rethrown as mapped for this request.
                    throw mapExceptions(cause, requestData)
                }
            }
            // Flushing each chunk lets the reader see data before the buffer fills.
            channel.flush()
        }
    }
}

/**
 * Runs [block] on [receiver] while holding the mutex, after claiming it with [priority]
 * for the calling job; the claim is released when the block finishes.
 */
fun <T, R> PriorityMutex.mutateBlock(
    priority: MutationPriority,
    block: suspend T.() -> R,
    receiver: T,
): suspend CoroutineScope.() -> R = {
    val mutation = Mutation(priority, coroutineContext[Job]!!)
    tryMutateOrCancel(mutation)
    mutex.withLock {
        try {
            receiver.block()
        } finally {
            // Clears the claim only if it is still this mutation, leaving a newer one in place;
            // runs even on failure or cancellation.
            currentMutation.compareAndSet(mutation, null)
        }
    }
}

fun commentsLoadBlock(
    scope: CoroutineScope,
    loader: CommentsLoader,
    id: String,
    number: Int,
    items: MutableState2<*>,
    loading: MutableState2<*>,
    error: MutableState2<*>,
    page: IndexState,
    pageCount: IndexState,
    endReached: MutableState2<*>,
): suspend CoroutineScope.() -> Unit = {
    scope.launch {
        // The load runs in scope; the returned block does not wait for it.
        loadComments(loader, id, number, items, loading, error, page, pageCount, endReached, scope)
    }
}

/**
 * Every 100 ms while the player is ready and not seeking, adds 100 to the time spent
 * inside the intro/outro segment (reset to 0 outside it) and sets the matching flag
 * once that time reaches ten seconds.
 */
fun skipSegmentTimerBlock(
    player: PlayerState,
    intro: SkipData?,
    outro: SkipData?,
    introTimedOut: MutableState2<Boolean>,
    introSkipped: MutableState2<Boolean>,
    introElapsed: MutableState2<Long>,
    outroTimedOut: MutableState2<Boolean>,
    outroSkipped: MutableState2<Boolean>,
    outroElapsed: MutableState2<Long>,
): suspend CoroutineScope.() -> Unit = {
    delay(100L)
    while (true) {
        // While not ready or seeking, counters neither grow nor reset.
        if (player.isReady() && !player.isSeeking()) {
            val position = player.currentPosition()
            // The last second counts as outside: with start 80 and end 170, positions from 80 up
            // to below 169 count.
            if (intro != null && intro.start != null && intro.end != null && position >= intro.start &&
                position < intro.end - 1.0
            ) {
                // After a timeout or skip the counter stops but holds its value until leaving the
                // segment.
                if (!introTimedOut.value && !introSkipped.value) {
                    introElapsed.value = introElapsed.value + 100
                    if (introElapsed.value >= 10000L) {
                        introTimedOut.value = true
                    }
                }
            } else {
                introElapsed.value = 0L
            }
            if (outro != null && outro.start != null && outro.end != null && position >= outro.start &&
                position < outro.end - 1.0
            ) {
                if (!outroTimedOut.value && !outroSkipped.value) {
                    outroElapsed.value = outroElapsed.value + 100
                    if (outroElapsed.value >= 10000L) {
                        outroTimedOut.value = true
                    }
                }
            } else {
                outroElapsed.value = 0L
            }
        }
        delay(100L)
    }
}
