/*
 * Callable chosen by kind: kind 0 reads a content URI as UTF-8 text and passes it to onSuccess, or
 * passes a message to onError if reading fails; every other kind hands the same argument to both
 * callbacks.
 */
package app.cast

import android.net.Uri

class BackupReader(val kind: Int, val onSuccess: ((Any?) -> Unit)?, val onError: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null argument returns without calling either callback.
                val uri = p1 as Uri? ?: return
                val content = runCatching {
                    AppContext.get().contentResolver.openInputStream(uri)!!.bufferedReader(Charsets.UTF_8).use { reader ->
                        reader.readText()
                    }
                }
                content.onSuccess {
                    onSuccess!!(it)
                }.onFailure {
                    onError(it.message ?: "Could not read backup")
                }
            }
            // Here onSuccess must be non-null or the call throws; the else branch skips a null
            // onSuccess instead.
            1, 2 -> {
                onSuccess!!(p1)
                onError(p1)
            }
            else -> {
                onSuccess?.invoke(p1)
                onError(p1)
            }
        }
    }
}
