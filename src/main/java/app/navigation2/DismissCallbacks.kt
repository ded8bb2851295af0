package app.navigation2

import app.settings.LevelUpEvents

/** The root's close callbacks: 4 closes the level-up dialog, 5 the session prompt. */
class DismissCallbacks(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> LevelUpEvents.pendingLevel.value = null
            5 -> SessionPromptStore.get().dismiss()
        }
    }
}
