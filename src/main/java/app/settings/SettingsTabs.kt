package app.settings

// The settings tabs: deep links ("settingsTab" argument), search entries and the tab list name them.

typealias TabKind = SettingsUiState.Tab

object ProfileTab : SettingsUiState.Tab() {
    /** The tab the bottom bar's settings entry opens. */
    @JvmField
    val DEFAULT: ProfileTab = this
}

object XpTab : SettingsUiState.Tab()
object BerriesTab : SettingsUiState.Tab()
object SessionsTab : SettingsUiState.Tab()
object ConnectTab : SettingsUiState.Tab()
object StorageTab : SettingsUiState.Tab()
object BackupTab : SettingsUiState.Tab()
object ExtensionsTab : SettingsUiState.Tab(), FullHeightDestination
object SyncTab : SettingsUiState.Tab()
object PreferencesTab : SettingsUiState.Tab()
object NotificationsTab : SettingsUiState.Tab()
object AppearanceTab : SettingsUiState.Tab()

/** App lock and two-factor authentication. */
object DefaultTab : SettingsUiState.Tab()
object ServersTab : SettingsUiState.Tab()
object DiscordTab : SettingsUiState.Tab()
object CommunityTab : SettingsUiState.Tab()
object StatusTab : SettingsUiState.Tab()
object StickerShopTab : SettingsUiState.Tab()
