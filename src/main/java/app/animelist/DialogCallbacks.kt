package app.animelist

import androidx.compose.runtime.MutableState

/** Dialog confirm callbacks; 13: the root prompt's confirm hides the prompt, then runs the root's action. */
class DialogCallbacks(private val action: () -> Unit, private val visible: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            13 -> {
                visible.value = false
                action()
            }
        }
    }
}
