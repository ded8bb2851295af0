package time

import kotlinx.coroutines.flow.MutableStateFlow
import java.time.Instant

/**
 * An instant to hand on: ActiveCounter sends the moment the app is back from the last screen it
 * opened over itself (a file picker, the biometric prompt), when its count of them falls to zero.
 */
class InstantHolder(val instant: Instant) {
    fun send() {
        latest.value = instant
    }

    companion object {
        /** The last instant sent; null until the first. */
        @JvmField
        val latest = MutableStateFlow<Instant?>(null)
    }
}
