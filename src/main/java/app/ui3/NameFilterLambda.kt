/*
 * Dispatches a list of url/id pairs by type: types 0 and 2 prefetch frames with different counts,
 * type 1 registers them through NameRegistry, and any other type schedules a TaskContinuation.
 */
package app.ui3

import app.chat.FrameCache
import app.chat.TaskContinuation
import on.d0_2

internal class NameFilterLambda(
    private val type: Int,
    private val names: ArrayList<Pair<String, String?>>,
) {
    suspend operator fun invoke() {
        when (type) {
            0 -> FrameCache.prefetchFrames(names, 3)
            1 -> NameRegistry.registerNames(names)
            2 -> FrameCache.prefetchFrames(names, 2)
            else -> {
                // Trimmed, de-duplicated urls whose animated frames are not cached yet
                val filtered = names.mapNotNull { it ->
                    val url = it.first.trim()
                    if (url.isEmpty()) return@mapNotNull null
                    Pair(url, it.second)
                }.distinctBy { it.first }.filter { it ->
                    FrameCache.readFrameFile(FrameCache.animatedFramePath(it.first)) == null
                }
                // Nothing is scheduled when every url is blank, duplicated or already cached.
                if (filtered.isNotEmpty()) {
                    d0_2.j(TaskContinuation(filtered, null, 0))
                }
            }
        }
    }
}
