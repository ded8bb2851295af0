package app.settings

import app.chat.AuthDeviceSession
import app.chat.LevelLeaderboardEntry
import com.gallavex.belvirel.data.models.BffShopItem
import com.gallavex.belvirel.data.models.LayoutConfig
import com.gallavex.belvirel.data.models.StorageInfo
import com.gallavex.belvirel.data.models.UserProfile
import com.gallavex.belvirel.data.models.UserSettings

/** Everything the settings, profile, store, tracker and security screens show; SettingsViewModel keeps it. */
data class SettingsUiState(
    // general
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isSaving: Boolean = false,
    val message: String? = null,
    val error: String? = null,
    val successMessage: String? = null,
    val statusMessage: String? = null,
    val errorMessage: String? = null,
    val secondaryError: String? = null,
    val transientMessage: String? = null,
    // navigation inside settings
    val selectedTab: ScreenBase? = null,
    val showProfileAccount: Boolean = false,
    val dialogShown: Boolean = false,
    val sheetShown: Boolean = false,
    val noticeTitle: String? = null,
    val noticeText: String? = null,
    // account settings kept by the backend
    val settings: UserSettings = UserSettings(),
    val hasSettingsChanges: Boolean = false,
    // profile
    val isSignedIn: Boolean = false,
    val userProfile: UserProfile? = null,
    val isLoadingProfile: Boolean = false,
    val usernameField: String = "",
    val updatingUsername: Boolean = false,
    val profileBio: String = "",
    val profileWebsite: String = "",
    val isSavingProfileDetails: Boolean = false,
    val nameColorPickerOpen: Boolean = false,
    val savingNameColor: Boolean = false,
    val isSavingNameColor: Boolean = false,
    val isNameColorUpdated: Boolean = false,
    val chatProfilePrivate: Boolean = false,
    val isUpdatingChatProfile: Boolean = false,
    // password
    val currentPassword: String = "",
    val newPassword: String = "",
    val confirmPassword: String = "",
    val isChangingPassword: Boolean = false,
    // appearance
    val homeDesign: String = "",
    val compactCards: Boolean = false,
    val showScoreBadges: Boolean = false,
    val legacyScheduleUi: Boolean = false,
    val quickActionMenu: Boolean = false,
    val themeId: app.theme.AppThemeId = app.theme.AppThemeId.Dark,
    // home layout
    val layoutConfig: LayoutConfig = LayoutConfig.DEFAULT,
    val layoutSaveError: String? = null,
    val pendingSelection: Int = 0,
    // servers
    val serverPriority: List<String> = emptyList(),
    val serverPriorityEdited: Boolean = false,
    val isLoadingServerPriority: Boolean = false,
    val hasServerPriorityChanges: Boolean = false,
    val hiddenServerIds: List<String> = emptyList(),
    val hiddenBatchIds: Set<String> = emptySet(),
    val serverLabelOverrides: Map<String, String> = emptyMap(),
    // trackers
    val autoSyncEnabled: Boolean = true,
    val malConnected: Boolean = false,
    val aniListConnected: Boolean = false,
    val syncingMal: Boolean = false,
    val syncingAniList: Boolean = false,
    val isSyncingMal: Boolean = false,
    val isSyncingAnilist: Boolean = false,
    val isMalImporting: Boolean = false,
    val isAniListImporting: Boolean = false,
    val isImportingMal: Boolean = false,
    val isImportingAnilist: Boolean = false,
    val isImportingLunar: Boolean = false,
    val isExportingLunar: Boolean = false,
    val isConnectingLunar: Boolean = false,
    val isImportingReanime: Boolean = false,
    val isExportingReanime: Boolean = false,
    val isConnectingReanime: Boolean = false,
    val isDisconnectingReanime: Boolean = false,
    val trackingImportCurrent: Int = 0,
    val trackingImportTotal: Int = 0,
    val trackingImportDetail: String? = null,
    val importStatus: String? = null,
    val importProgressDone: Int = 0,
    val importProgressTotal: Int = 0,
    val result: String? = null,
    val syncProcessed: Int = 0,
    val syncTotal: Int = 0,
    val syncing: Boolean = false,
    val syncError: String? = null,
    val lastSuccessfulSync: Long? = null,
    val busy: Boolean = false,
    val pendingChangeCount: Int = 0,
    val mergeProgress: Int = 0,
    val mergeTotal: Int = 0,
    val mergeMessage: String? = null,
    // discord
    val discordToken: String? = null,
    val discordLoginVisible: Boolean = false,
    val isConnectingDiscordAccount: Boolean = false,
    val isDisconnectingDiscordAccount: Boolean = false,
    // storage
    val storageInfo: StorageInfo? = null,
    val isLoadingStorage: Boolean = false,
    // store
    val coins: Int = 0,
    val shopKind: String = "avatar_frame",
    val shopCatalog: List<BffShopItem> = emptyList(),
    val shopOwned: List<BffShopItem> = emptyList(),
    val shopLoading: Boolean = false,
    val isLoadingShop: Boolean = false,
    val isLoadingMoreShop: Boolean = false,
    val shopCatalogHasMore: Boolean = false,
    val redeemCodeDraft: String = "",
    val isRedeemingCode: Boolean = false,
    val purchasingItemId: String? = null,
    // levels and rewards
    val leaderboard: List<LevelLeaderboardEntry> = emptyList(),
    val isLeaderboardLoading: Boolean = false,
    val levelClaimMessage: String? = null,
    val isLoadingRewards: Boolean = false,
    val isClaimingDaily: Boolean = false,
    val rewardsCanClaimDaily: Boolean = false,
    val rewardsDailyHalfAmount: Int = 0,
    val rewardsWatchedMinutes: Int = 0,
    val rewardsWatchGoalMinutes: Int = 0,
    // two-factor authentication
    val twoFactorEnabled: Boolean = false,
    val twoFactorLoading: Boolean = false,
    val twoFactorError: String? = null,
    val twoFactorSecret: String? = null,
    val twoFactorUrl: String? = null,
    val twoFactorCodeInput: String = "",
    val twoFactorPasswordInput: String = "",
    val backupCodes: List<String> = emptyList(),
    // signed-in devices
    val authSessions: List<AuthDeviceSession> = emptyList(),
    val isLoadingSessions: Boolean = false,
    // notifications and app lock
    val notificationsEnabled: Boolean = true,
    val notificationsNewEpisode: Boolean = true,
    val notificationReminderMinutes: Int = 0,
    val appLockEnabled: Boolean = false,
    val appLockError: String? = null,
    // store catalog size and downloads storage (the hub's load-more and storage actions)
    val shopCatalogTotal: Int = 0,
    val downloadStorageInfo: com.gallavex.belvirel.data.models.DownloadStorageInfo? = null,
) {
    /** A settings tab (the objects in SettingsTabs.kt); deep links and search entries name one. */
    abstract class Tab : ScreenBase()

    /** The home layout settings screen reads the layout under this name. */
    val homeLayout: LayoutConfig get() = layoutConfig
}
