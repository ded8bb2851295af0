package app.player2

import app.snapshot.MutableState2
import kotlinx.coroutines.delay

// Clears a set value after a delay; mode 2 sets it to true after a delay instead.
@Suppress("UNCHECKED_CAST")
suspend fun <T> MutableState2<T?>.overlayTimer(mode: Int) {
    // Mode 1 clears after 3 s and any other mode after 10 s; both return at once if value is null.
    when (mode) {
        1 -> {
            if (value == null) {
                return
            }
            delay(3000)
            value = null
        }

        2 -> {
            delay(1500)
            value = true as T
        }

        else -> {
            if (value == null) {
                return
            }
            delay(10000)
            value = null
        }
    }
}
