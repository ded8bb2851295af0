/*
 * A no-argument callback that writes a given string into a text state and always clears a boolean
 * state. The mode chooses whether an unchanged value is written again.
 */
package app.comments

import androidx.compose.runtime.MutableState

// Sets the text state to the given value and resets the flag state.
class TextResetAction(
    private val action: String,
    private val textState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val mode: Int,
) : Function0<Unit> {
    override operator fun invoke() {
        when (mode) {
            0 -> {
                val currentValue = textState.value
                // In mode 0 the text is written only when it differs, which skips a redundant
                // state write. The flag is cleared either way.
                if (currentValue != action) {
                    textState.value = action
                }
                flagState.value = false
            }
            else -> {
                // Any other mode writes the text unconditionally.
                textState.value = action
                flagState.value = false
            }
        }
    }
}
