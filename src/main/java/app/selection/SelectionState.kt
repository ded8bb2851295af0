package app.selection

import kotlinx.coroutines.flow.MutableStateFlow

/** The committed selection of the settings store (StoreActionCoroutine's case 5), held for the running app. */
object SelectionState {
    val selected = MutableStateFlow<String?>(null)
    val committed = MutableStateFlow(false)

    fun select(value: String) {
        selected.value = value
    }

    fun setCommitted(value: Boolean) {
        committed.value = value
    }
}
