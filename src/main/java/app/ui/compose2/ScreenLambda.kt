package app.ui.compose2

import androidx.compose.runtime.MutableState

/**
 * A screen callback that keeps what it is handed in [state] (kind 2: the home screen's back handler, null when it
 * has nothing to undo, in the root's holder).
 */
class ScreenLambda(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
