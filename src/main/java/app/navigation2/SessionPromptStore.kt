package app.navigation2

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the session prompt (AppScreen.SessionPrompt) waits to be shown over the signed-in screens. */
class SessionPromptStore private constructor() {
    val promptPending = MutableStateFlow(false)

    fun dismiss() {
        promptPending.value = false
    }

    companion object {
        private val instance = SessionPromptStore()

        @JvmStatic
        fun get(): SessionPromptStore = instance
    }
}
