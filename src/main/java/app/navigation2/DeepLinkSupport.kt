package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.cast.StorageHelper
import app.chat.SettingsRepository
import app.deeplink.NotificationLaunch
import app.ui3.ConfirmDialog
import com.gallavex.belvirel.data.models.ChatExtensionShare
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The look settings the notification dialog reads: the stored theme key, which names the palette too (the app's palettes are its themes). */
internal class AppLookSettings(settings: SettingsRepository) {
    val themeStyle: Flow<String> = settings.dataStore.data.map { it[SettingsRepository.themeKey] ?: "default" }
    val colorPalette: Flow<String> = settings.dataStore.data.map { it[SettingsRepository.themeKey] ?: "anisurge" }
}

internal fun appSettings(): AppLookSettings = AppLookSettings(AppContainer.preferences)

/** An extension shared by link, waiting for the extensions tab of settings to import it (the extensions screen reads it as core.AppServices.pendingShare). */
internal val pendingExtensionShare: MutableStateFlow<ChatExtensionShare?> = core.AppServices.pendingShare

/** A tapped notification with no screen of its own: its title and text; the action button opens its link. */
@Composable
internal fun NotificationDialog(visible: Boolean, launch: NotificationLaunch, onDismiss: () -> Unit, onAction: () -> Unit) {
    if (!visible) return
    ConfirmDialog(
        title = launch.title,
        message = launch.body,
        confirmText = if (launch.actionUrl != null) launch.actionLabel ?: "Open" else "OK",
        onConfirm = if (launch.actionUrl != null) onAction else onDismiss,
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

/** The settings screen a link's settingsTab names (as the home route's body reads it), ignoring case; null for none. */
internal fun settingsTabFor(name: String?): app.settings.ScreenBase? = when (name?.lowercase(java.util.Locale.ROOT)) {
    "xp", "level" -> app.settings.XpTab
    "berries", "coins" -> app.settings.BerriesTab
    "profile" -> app.settings.ProfileTab
    "sessions", "session" -> app.settings.SessionsTab
    "connect" -> app.settings.ConnectTab
    "storage" -> app.settings.StorageTab
    "backup" -> app.settings.BackupTab
    "extensions", "extension" -> app.settings.ExtensionsTab
    "sync" -> app.settings.SyncTab
    "preferences" -> app.settings.PreferencesTab
    "notifications" -> app.settings.NotificationsTab
    "appearance" -> app.settings.AppearanceTab
    "applock", "2fa", "totp", "security", "app_lock", "app-lock" -> app.settings.DefaultTab
    "servers" -> app.settings.ServersTab
    "discord" -> app.settings.DiscordTab
    "community" -> app.settings.CommunityTab
    "status" -> app.settings.StatusTab
    "sticker", "stickers", "shop", "store" -> app.settings.StickerShopTab
    else -> null
}
