package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import anime.ui.LocalAppStrings
import app.ui3.ConfirmDialog

/** Root screens shown over the graph. */
object AppScreen {
    /** An extension link ("anisurge://extension?url=…"): the share waits for the extensions tab of settings, which opens. */
    @JvmStatic
    fun installExtensionFromDeeplink(navController: NavController, uri: String) = handleExtensionShare(navController, uri)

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
