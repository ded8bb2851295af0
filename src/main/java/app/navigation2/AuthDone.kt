package app.navigation2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Signals that an auth deep link has been handled (its tokens stored, the integrations pushed). */
class AuthDone {
    private val _events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events: SharedFlow<Unit> = _events

    fun setDone(value: Unit) {
        _events.tryEmit(value)
    }
}
