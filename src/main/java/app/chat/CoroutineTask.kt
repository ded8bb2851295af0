package app.chat

import app.download.FileUtils
import app.navigation2.AnimePrefs
import app.ui5.DownloadFileCoroutine
import io.ktor.client.request.prepareGet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * R8-merged suspend blocks the screens launch; [kind] picks the block and c0..c3 are what it captured. Written
 * here: 18, the download of an opening/ending (ThemeItemAction): the file at the URL goes to the downloads folder
 * through DownloadFileCoroutine ("Downloading theme..." notification, then "Downloaded"), the status text going to
 * the setter. The other kinds belong to the parts whose screens launch them.
 */
class CoroutineTask(
    val c0: Any?,
    val c1: Any?,
    val c2: Any?,
    val c3: Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(c0: Any?, c1: Any?, c2: Any?, completion: Continuation<*>?, kind: Int) : this(c0, c1, c2, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            18 -> {
                val onStatus = c0 as (Any?) -> Unit
                val url = c1 as String
                val title = (c2 as String?)?.takeIf { it.isNotBlank() } ?: "theme"
                onStatus("Downloading...")
                val started = Ref.BooleanRef()
                try {
                    AnimePrefs.httpClient().prepareGet(url).execute { response ->
                        DownloadFileCoroutine({ onStatus(it) }, started, title, url).invoke(response)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A body cut off (the network lost) drops its "Downloading theme..." notification, else left at its last percent.
                    if (started.element) FileUtils.clearDownloadProgress()
                    onStatus(if (FileUtils.isNetworkError(e)) "Download failed (network)" else "Download failed: ${e.message}")
                }
            }
            else -> error("CoroutineTask kind $kind")
        }
    }
}
