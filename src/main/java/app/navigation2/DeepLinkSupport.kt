package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.cast.StorageHelper
import app.chat.SettingsRepository
import app.deeplink.NotificationLaunch
import app.settings.SettingsViewModel
import app.ui3.ConfirmDialog
import com.gallavex.belvirel.data.models.ChatExtensionShare
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The look settings the notification dialog reads: the theme the settings' Appearance tab stores, which names the palette too (the app's palettes are its themes). */
internal class AppLookSettings(settings: SettingsRepository) {
    val themeStyle: Flow<String> = settings.dataStore.data.map { it[SettingsViewModel.THEME_ID_KEY] ?: "default" }
    val colorPalette: Flow<String> = settings.dataStore.data.map { it[SettingsViewModel.THEME_ID_KEY] ?: "anisurge" }
}

internal fun appSettings(): AppLookSettings = AppLookSettings(AppContainer.preferences)

/** An extension shared by link, waiting for the extensions tab of settings to import it (the extensions screen reads it as core.AppServices.pendingShare). */
internal val pendingExtensionShare: MutableStateFlow<ChatExtensionShare?> = core.AppServices.pendingShare

/** A tapped notification with no screen of its own: its title and text; the action button opens its link (else its media, as the in-app notification's does). */
@Composable
internal fun NotificationDialog(visible: Boolean, launch: NotificationLaunch, onDismiss: () -> Unit, onAction: () -> Unit) {
    if (!visible) return
    val link = launch.actionUrl ?: launch.mediaUrl
    ConfirmDialog(
        title = launch.title,
        message = launch.body,
        confirmText = if (link != null) launch.actionLabel ?: "Open" else "OK",
        onConfirm = if (link != null) onAction else onDismiss,
        onDismiss = onDismiss,
    )
}

/**
 * Asks for the device's biometrics (the prompt StorageHelper shows over the resumed activity) and runs [onUnlock]
 * once they pass; [authenticating] holds while the prompt is up, and a second request meanwhile is ignored.
 */
internal fun requestUnlock(scope: CoroutineScope, authenticating: MutableState<Boolean>, onUnlock: () -> Unit) {
    if (authenticating.value) return
    authenticating.value = true
    scope.launch {
        try {
            if (StorageHelper.checkCastAvailable("App locked", "Unlock with fingerprint or face to continue.")) onUnlock()
        } finally {
            authenticating.value = false
        }
    }
}
