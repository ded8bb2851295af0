package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import anime.ui.LocalAppStrings
import app.ui3.ConfirmDialog

/** Root screens shown over the graph. */
object AppScreen {
    /** The session prompt: the sessions of this account; closing it ends the prompt. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun SessionPrompt(onClose: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            val strings = LocalAppStrings.current
            ConfirmDialog(
                title = strings.sessions, message = strings.otherSessions, confirmText = strings.closeLabel,
                onConfirm = onClose, onDismiss = onClose,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
