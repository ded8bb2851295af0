package app.ui5

import androidx.compose.runtime.MutableState

/** How a list's selection state takes a picked id: none kept, or the one last picked. */
enum class SelectionMode {
    None,
    Single,
}

/** Applies a pick of [id] to [state] under [mode]: Single keeps just [id], None clears the selection. */
fun updateSelection(state: MutableState<Any?>, id: String, mode: SelectionMode) {
    state.value = when (mode) {
        SelectionMode.None -> null
        SelectionMode.Single -> id
    }
}
