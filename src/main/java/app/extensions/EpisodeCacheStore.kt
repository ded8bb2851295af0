package app.extensions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds the manager's [ExtensionState] (its episode-list cache); [update] publishes a changed copy. */
class EpisodeCacheStore(private val mutableState: MutableStateFlow<ExtensionState> = MutableStateFlow(ExtensionState())) {
    val state: StateFlow<ExtensionState> = mutableState.asStateFlow()

    fun update(transform: (ExtensionState) -> ExtensionState) {
        mutableState.value = transform(mutableState.value)
    }
}
