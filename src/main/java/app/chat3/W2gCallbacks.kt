/*
 * A no-argument callback: mode 0 sets a Boolean state to true and hides the controls, and any
 * other mode sends the trimmed String state as chat and clears it, skipping blank text.
 */
package app.chat3

import androidx.compose.runtime.MutableState

private class W2gActionCallbacks(
    private val viewModel: HomeViewModel,
    private val state: MutableState<*>,
    private val mode: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                (state as MutableState<Boolean>).value = true
                viewModel.setControlsVisible(false)
            }
            else -> {
                val text = state as MutableState<String>
                if (text.value.isNotBlank()) {
                    viewModel.roomSocket?.sendChat(text.value.trim(), null)
                    text.value = ""
                }
            }
        }
    }
}
