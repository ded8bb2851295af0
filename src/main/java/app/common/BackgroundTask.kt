package app.common

import app.download.BackgroundTaskCoroutine
import kotlinx.coroutines.CoroutineScope

/** One of the background jobs of [BackgroundTaskCoroutine] ([kind] picks it, e.g. 2 clears the Discord presence), run in place. */
class BackgroundTask(val value: Int, val kind: Int) {
    suspend fun run(scope: CoroutineScope) = BackgroundTaskCoroutine(value, null, kind).invoke(scope)
}
