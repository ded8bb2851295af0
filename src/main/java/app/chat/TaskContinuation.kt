package app.chat

import kotlinx.coroutines.CoroutineScope

/**
 * The frame cache's branch of a merged suspend lambda (kind 0), as NameFilterLambda queues it: loads the animated
 * frames of [frames] (url, shop item id), which it has already trimmed, de-duplicated and found in no cache.
 */
class TaskContinuation(
    private val frames: List<Pair<String, String?>>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FrameCache.prefetchFrames(frames, 3)
    }
}
