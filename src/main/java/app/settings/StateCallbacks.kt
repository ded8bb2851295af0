package app.settings

import androidx.compose.runtime.MutableState

/** Callbacks that reset a state holder of the root: 19 hides a dialog (false), 20 clears the shown notification (null). */
class StateCallbacks(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            19 -> (state as MutableState<Boolean>).value = false
            20 -> (state as MutableState<Any?>).value = null
        }
    }
}
