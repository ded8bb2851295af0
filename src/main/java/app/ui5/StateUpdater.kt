/*
 * Provides one callback type that writes a value into a shared state, transforming it according to
 * kind.
 */
package app.ui5

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.extensions.ExtensionInfo
import app.chat.SortComparator

// Each kind is a separate state-setting callback sharing one class.
internal class StateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // An empty sorted list leaves the state unchanged.
                val episodes = (value as List<*>).sortedWith(SortComparator(12))
                if (episodes.isNotEmpty()) {
                    state.value = episodes
                }
            }
            // Keeps at most four digits; e.g. 20a24x1 becomes 2024.
            6, 7 -> state.value = (value as String).filter { it.isDigit() }.take(4)
            8 -> {
                val options = optionList
                state.value = value
            }
            13 -> state.value = (value as IntSize).width
            14 -> state.value = (value as ExtensionInfo).name
            19 -> state.value = (value as String).take(7)
            // Toggles the current Boolean and ignores the passed value.
            20 -> state.value = !(state.value as Boolean)
            24 -> state.value = true
            else -> state.value = value
        }
    }
}
