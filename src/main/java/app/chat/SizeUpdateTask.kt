package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The step a download-size probe (CommentsLoader mode 0) runs on the main dispatcher: the size text shows under the
 * source's name in [sizes], and the name is marked resolved. Only this kind (2) is in a file.
 */
class SizeUpdateTask(
    private val sizes: s1.r_2?,
    private val name: String,
    private val size: String,
    private val resolved: s1.r_2?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sizes!![name] = size
        resolved!![name] = true
    }
}
