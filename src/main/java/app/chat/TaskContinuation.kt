package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * R8-merged suspend bodies of the chat files; [kind] picks one.
 * 0: loads the animated frames of [arg]'s (frame url, item id) pairs one after another (NameFilterLambda
 * queues the ones not cached yet).
 */
class TaskContinuation(
    val arg: Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> for ((url, itemId) in arg as List<Pair<String, String?>>) FrameCache.loadFrames(url, itemId)
        }
    }
}
