/*
 * A one-argument callback: mode 0 ignores its input, sends the trimmed String state as chat and
 * clears it unless blank, while other modes read the input as a Double position and the state as
 * the playing flag, then send a seek.
 */
package app.chat3

import androidx.compose.runtime.MutableState

private class W2gInputCallbacks(
    private val viewModel: HomeViewModel,
    private val state: MutableState<*>,
    private val mode: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                val text = state as MutableState<String>
                if (text.value.isNotBlank()) {
                    viewModel.roomSocket?.sendChat(text.value.trim(), null)
                    text.value = ""
                }
            }
            else -> {
                val position = input as Double
                val isPlaying = state.value as Boolean
                viewModel.roomSocket?.sendSeek(position, isPlaying)
            }
        }
    }
}
