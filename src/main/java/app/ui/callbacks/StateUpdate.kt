package app.ui.callbacks

import androidx.compose.runtime.MutableState

/**
 * A text field's change handler that stores what was typed in [state] (kind 18: the repositories card's URL field).
 */
class StateUpdate(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value as String
    }
}
