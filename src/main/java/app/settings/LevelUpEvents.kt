package app.settings

import kotlinx.coroutines.flow.MutableStateFlow

/** The level just reached, waiting for the root's level-up dialog; null when none is pending. */
object LevelUpEvents {
    @JvmField val pendingLevel = MutableStateFlow<Int?>(null)
}
