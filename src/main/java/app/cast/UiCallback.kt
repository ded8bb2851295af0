/*
 * Callable chosen by kind that updates a shared MutableState and passes a value on to callback.
 * Kind 0 writes the text held in state to a chosen URI, kind 9 checks notification permission
 * before enabling, and the other kinds mostly reset state and forward their argument.
 */
package app.cast

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.common.Permissions
import f3.b
import f3.g
import images.ProcessedImage

class UiCallback(val kind: Int, val callback: (Any?) -> Unit, val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val uri = p1 as Uri?
                val text = state.value as String?
                state.value = null
                // Writing needs both a URI and pending text, and state is cleared beforehand, so a
                // null URI also drops the text; mode "wt" truncates the file so no older content
                // remains.
                if (uri != null && text != null) {
                    runCatching {
                        AppContext.get().contentResolver.openOutputStream(uri, "wt")!!.bufferedWriter(Charsets.UTF_8).use { writer ->
                            writer.write(text)
                        }
                    }.onFailure {
                        // Only failures reach callback, as a message; a successful write calls
                        // nothing.
                        callback(it.message ?: "Could not save backup")
                    }
                }
            }
            5, 6, 7 -> {
                val option = p1 as String
                state.value = false
                callback(option)
            }
            9 -> {
                val value = p1 as Boolean
                // Enabling without notification permission sets state to true and skips callback;
                // false is always passed on.
                if (value && !Permissions.hasNotificationPermission()) {
                    state.value = true
                    return
                }
                callback(value)
            }
            1 -> {
                val processed = p1 as ProcessedImage
                state.value = null
                callback(processed)
            }
            2 -> {
                val processed = p1 as ProcessedImage
                state.value = null
                callback(processed)
            }
            3 -> {
                val cropState = p1 as f3.l0_2
                state.value = cropState
                callback(cropState)
            }
            4 -> {
                // Nothing is sent when state holds no crop state.
                val offset = p1 as Offset
                (state.value as f3.l0_2?)?.let { cropState ->
                    val updated = cropState.b.g(offset)
                    callback(updated)
                }
            }
            8 -> {
                val confirmed = p1 as Boolean
                state.value = false
                // A false answer only resets state; callback never receives it.
                if (confirmed) callback(true)
            }
            else -> {
                // Forwards the current text, then resets state to an empty string instead of null.
                callback(state.value as String?)
                state.value = ""
            }
        }
    }
}
