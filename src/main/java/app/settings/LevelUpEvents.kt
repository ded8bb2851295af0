package app.settings

import kotlinx.coroutines.flow.MutableStateFlow

/** The level just reached, waiting for the root's level-up dialog; null when none is pending. The chat, watch and daily-claim XP set it as CoroutineScopes.scope. */
object LevelUpEvents {
    @Suppress("UNCHECKED_CAST")
    @JvmField val pendingLevel = CoroutineScopes.scope as MutableStateFlow<Int?>
}
