package state

import androidx.compose.runtime.State

/**
 * A holder of a screen's state that ValueProviderAction reads: the [uiState] value, or [currentState].
 */
abstract class UiStateHolder(
    @JvmField val uiState: State<*>
) {
    abstract fun currentState(): Any?
}
