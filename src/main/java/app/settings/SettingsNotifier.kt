package app.settings

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Tells whoever watches the settings that they are to be applied now (the startup pass triggers it). */
object SettingsNotifier {
    private val _events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events: SharedFlow<Unit> = _events

    fun trigger() {
        _events.tryEmit(Unit)
    }
}
