package app.chat

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf

/**
 * Runs [block] off the main thread while the main looper keeps turning, and returns its result (or throws its failure).
 * In place of runBlocking on the main thread around a DataStore write: the store runs each write's transform in its
 * caller's context, one write at a time, so a write a view model queued from Main first would wait for the blocked main
 * thread, and the test's write behind it for ever.
 */
fun <T> offMain(block: suspend CoroutineScope.() -> T): T {
    val run = CoroutineScope(Dispatchers.IO).async(block = block)
    while (!run.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    return run.getCompleted()
}
