/*
 * Runs one of several fixed actions, chosen by kind, that pass the shared state's value to
 * callback, reset that state, or both.
 */
package app.extensions

import androidx.compose.runtime.MutableState
import app.comments.WatchUiState
import java.util.regex.Pattern

/** Action that works on [state] and [callback] in the way selected by [kind]. */
class SettingsCallback(
    private val callback: ((Any?) -> Unit)?,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Every kind except the three boolean ones assumes callback is non-null, and
            // state.value must hold the type that kind casts to.
            SK_STRING -> callback!!.invoke(state.value as String?)
            SK_STRING2 -> { callback!!.invoke(null); state.value = false }
            SK_BOOL, SK_BOOL2, SK_BOOL3 -> {
                // With no callback, these kinds only reset state to false.
                if (callback != null) callback.invoke(false) else state.value = false
            }
            SK_COLOR -> {
                val v = (state.value as String).trim()
                // After trimming, only # followed by exactly six hex digits reaches the callback;
                // for example, " #1a2B3c " passes and "#fff" is dropped.
                if (Pattern.compile("^#[0-9a-fA-F]{6}\$").matcher(v).matches()) callback!!.invoke(v)
            }
            SK_FLOAT -> {
                val v = (state.value as Number).toFloat()
                // The value is sent before state is reset to 0f.
                callback!!.invoke(v); state.value = 0f
            }
            SK_STRING3 -> {
                callback!!.invoke(state.value as String?); state.value = ""
            }
            // Passes the inverse of the fullscreen flag; kinds outside 0 to 8 take the same path.
            SK_TOGGLE -> callback!!.invoke(!(state.value as WatchUiState).isFullscreen)
            else -> callback!!.invoke(!(state.value as WatchUiState).isFullscreen)
        }
    }

    private companion object {
        const val SK_STRING = 0
        const val SK_STRING2 = 1
        const val SK_BOOL = 2
        const val SK_BOOL2 = 3
        const val SK_BOOL3 = 4
        const val SK_COLOR = 5
        const val SK_FLOAT = 6
        const val SK_STRING3 = 7
        const val SK_TOGGLE = 8
    }
}
