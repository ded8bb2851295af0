package app.status

import kotlinx.coroutines.flow.MutableStateFlow

/** App-wide switches the root reads: whether the session prompt may show. */
object StatusFlags {
    @JvmField val promptsEnabled = MutableStateFlow(true)
}
