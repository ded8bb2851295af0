package app.navigation2

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import anime.ui.LocalAppStrings
import app.ui3.ConfirmDialog
import androidx.navigation.NavHostController
import com.gallavex.belvirel.data.models.ChatExtensionShare
import core.AppServices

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

    /**
     * An extension link (or a shared extension card): its query holds the share (type, url, name, engine, iconUrl,
     * version, repoUrl). The share waits in [AppServices.pendingShare] and the settings' extensions tab opens, where
     * the extensions screen asks "Install this extension?" (DeepLinks.handleExtensionShare's steps).
     */
    @JvmStatic
    fun installExtensionFromDeeplink(navController: NavHostController, url: String) {
        val uri = Uri.parse(url)
        AppServices.pendingShare.value = ChatExtensionShare(
            type = uri.getQueryParameter("type") ?: "source",
            url = uri.getQueryParameter("url") ?: "",
            name = uri.getQueryParameter("name") ?: "Extension",
            engine = uri.getQueryParameter("engine") ?: "",
            iconUrl = uri.getQueryParameter("iconUrl"),
            version = uri.getQueryParameter("version"),
            repoUrl = uri.getQueryParameter("repoUrl"),
        )
        navController.navigate("home?tab=Settings&settingsTab=extensions") { popUpTo("home") { inclusive = false } }
    }
}
