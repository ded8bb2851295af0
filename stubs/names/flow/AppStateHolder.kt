// flow.AppStateHolder(state) -> kotlinx.coroutines' ReadonlyStateFlow, the read-only view asStateFlow() wraps a MutableStateFlow in (internal in the library, so the join delegates the same way).
package flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class AppStateHolder<T>(state: StateFlow<T>) : StateFlow<T> by state
