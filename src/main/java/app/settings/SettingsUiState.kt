package app.settings

import app.chat.AuthDeviceSession
import com.gallavex.belvirel.data.models.BffShopItem
import com.gallavex.belvirel.data.models.LayoutConfig
import com.gallavex.belvirel.data.models.StorageInfo
import com.gallavex.belvirel.data.models.UserProfile
import com.gallavex.belvirel.data.models.UserSettings

/** Everything the settings, profile, store, tracker and security screens show; SettingsViewModel keeps it. */
data class SettingsUiState(
    // general
    @JvmField val isLoading: Boolean = false,
    @JvmField val isRefreshing: Boolean = false,
    @JvmField val isSaving: Boolean = false,
    @JvmField val message: String? = null,
    @JvmField val error: String? = null,
    @JvmField val successMessage: String? = null,
    @JvmField val statusMessage: String? = null,
    @JvmField val errorMessage: String? = null,
    @JvmField val secondaryError: String? = null,
    @JvmField val transientMessage: String? = null,
    // navigation inside settings
    @JvmField val selectedTab: ScreenBase? = null,
    @JvmField val showProfileAccount: Boolean = false,
    @JvmField val dialogShown: Boolean = false,
    @JvmField val sheetShown: Boolean = false,
    @JvmField val noticeTitle: String? = null,
    @JvmField val noticeText: String? = null,
    // account settings kept by the backend
    @JvmField val settings: UserSettings = UserSettings(),
    @JvmField val hasSettingsChanges: Boolean = false,
    // profile
    @JvmField val isSignedIn: Boolean = false,
    @JvmField val userProfile: UserProfile? = null,
    @JvmField val isLoadingProfile: Boolean = false,
    @JvmField val usernameField: String = "",
    @JvmField val updatingUsername: Boolean = false,
    @JvmField val profileBio: String = "",
    @JvmField val profileWebsite: String = "",
    @JvmField val isSavingProfileDetails: Boolean = false,
    @JvmField val nameColorPickerOpen: Boolean = false,
    @JvmField val savingNameColor: Boolean = false,
    @JvmField val isSavingNameColor: Boolean = false,
    @JvmField val isNameColorUpdated: Boolean = false,
    @JvmField val chatProfilePrivate: Boolean = false,
    @JvmField val isUpdatingChatProfile: Boolean = false,
    // password
    @JvmField val currentPassword: String = "",
    @JvmField val newPassword: String = "",
    @JvmField val confirmPassword: String = "",
    @JvmField val isChangingPassword: Boolean = false,
    // appearance
    @JvmField val homeDesign: String = "",
    @JvmField val compactCards: Boolean = false,
    @JvmField val showScoreBadges: Boolean = false,
    @JvmField val legacyScheduleUi: Boolean = false,
    @JvmField val quickActionMenu: Boolean = false,
    @JvmField val floatingBottomNav: Boolean = true,
    @JvmField val liquidGlassBottomNav: Boolean = false,
    @JvmField val preferRomajiAnimeTitles: Boolean = false,
    @JvmField val showFullAnimeTitles: Boolean = false,
    @JvmField val appLanguage: anime.ui.Language = anime.ui.Language.DEFAULT,
    // player settings
    @JvmField val playerEnhancements: PlayerEnhancements = PlayerEnhancements.DEFAULT,
    @JvmField val playerUtilities: PlayerUtilities = PlayerUtilities.DEFAULT,
    @JvmField val themeId: app.theme.AppThemeId = app.theme.AppThemeId.Dark,
    // home layout
    @JvmField val layoutConfig: LayoutConfig = LayoutConfig.DEFAULT,
    @JvmField val layoutSaveError: String? = null,
    @JvmField val pendingSelection: Int = 0,
    // servers
    @JvmField val serverPriority: List<String> = emptyList(),
    @JvmField val serverPriorityEdited: Boolean = false,
    @JvmField val isLoadingServerPriority: Boolean = false,
    @JvmField val hasServerPriorityChanges: Boolean = false,
    @JvmField val hiddenServerIds: List<String> = emptyList(),
    @JvmField val hiddenBatchIds: Set<String> = emptySet(),
    @JvmField val serverLabelOverrides: Map<String, String> = emptyMap(),
    // trackers
    @JvmField val autoSyncEnabled: Boolean = true,
    @JvmField val malConnected: Boolean = false,
    @JvmField val aniListConnected: Boolean = false,
    @JvmField val syncingMal: Boolean = false,
    @JvmField val syncingAniList: Boolean = false,
    @JvmField val isSyncingMal: Boolean = false,
    @JvmField val isSyncingAnilist: Boolean = false,
    @JvmField val isMalImporting: Boolean = false,
    @JvmField val isAniListImporting: Boolean = false,
    @JvmField val isImportingMal: Boolean = false,
    @JvmField val isImportingLunar: Boolean = false,
    @JvmField val isExportingLunar: Boolean = false,
    @JvmField val isConnectingLunar: Boolean = false,
    @JvmField val isImportingReanime: Boolean = false,
    @JvmField val isExportingReanime: Boolean = false,
    @JvmField val isConnectingReanime: Boolean = false,
    @JvmField val isDisconnectingReanime: Boolean = false,
    @JvmField val trackingImportCurrent: Int = 0,
    @JvmField val trackingImportTotal: Int = 0,
    @JvmField val trackingImportDetail: String? = null,
    @JvmField val importStatus: String? = null,
    @JvmField val importProgressDone: Int = 0,
    @JvmField val importProgressTotal: Int = 0,
    @JvmField val result: String? = null,
    @JvmField val syncProcessed: Int = 0,
    @JvmField val syncTotal: Int = 0,
    @JvmField val syncing: Boolean = false,
    @JvmField val syncError: String? = null,
    @JvmField val lastSuccessfulSync: Long? = null,
    /** The outcome of the last watch-history push to the trackers, shown until dismissed (null: none). */
    @JvmField val watchHistoryAnilistDone: app.chat.WatchHistorySyncOutcome? = null,
    @JvmField val busy: Boolean = false,
    @JvmField val pendingChangeCount: Int = 0,
    @JvmField val mergeProgress: Int = 0,
    @JvmField val mergeTotal: Int = 0,
    @JvmField val mergeMessage: String? = null,
    // discord
    @JvmField val discordToken: String? = null,
    @JvmField val discordLoginVisible: Boolean = false,
    @JvmField val isConnectingDiscordAccount: Boolean = false,
    @JvmField val isDisconnectingDiscordAccount: Boolean = false,
    // storage
    @JvmField val storageInfo: StorageInfo? = null,
    @JvmField val isLoadingStorage: Boolean = false,
    // store
    @JvmField val coins: Int = 0,
    @JvmField val shopKind: String = "avatar_frame",
    @JvmField val shopCatalog: List<BffShopItem> = emptyList(),
    @JvmField val shopOwned: List<BffShopItem> = emptyList(),
    @JvmField val shopLoading: Boolean = false,
    @JvmField val isLoadingMoreShop: Boolean = false,
    @JvmField val shopCatalogHasMore: Boolean = false,
    @JvmField val redeemCodeDraft: String = "",
    @JvmField val isRedeemingCode: Boolean = false,
    @JvmField val purchasingItemId: String? = null,
    /** The Berries packs on sale ("Buy Berries"). */
    @JvmField val berryPacks: List<BffShopItem> = emptyList(),
    // levels and rewards
    /** The XP leaderboard as LevelUiKt's LeaderboardCard reads it (profiles; see SettingsViewModel.loadLeaderboard). */
    @JvmField val leaderboard: List<com.gallavex.belvirel.data.models.UserProfile> = emptyList(),
    @JvmField val isLeaderboardLoading: Boolean = false,
    @JvmField val levelClaimMessage: String? = null,
    @JvmField val isLoadingRewards: Boolean = false,
    @JvmField val isClaimingDaily: Boolean = false,
    @JvmField val rewardsCanClaimDaily: Boolean = false,
    @JvmField val rewardsDailyHalfAmount: Int = 0,
    @JvmField val rewardsWatchedMinutes: Int = 0,
    @JvmField val rewardsWatchGoalMinutes: Int = 0,
    // two-factor authentication
    @JvmField val twoFactorEnabled: Boolean = false,
    @JvmField val twoFactorLoading: Boolean = false,
    @JvmField val twoFactorError: String? = null,
    @JvmField val twoFactorSecret: String? = null,
    @JvmField val twoFactorUrl: String? = null,
    @JvmField val twoFactorCodeInput: String = "",
    @JvmField val twoFactorPasswordInput: String = "",
    @JvmField val backupCodes: List<String> = emptyList(),
    // signed-in devices
    @JvmField val authSessions: List<AuthDeviceSession> = emptyList(),
    @JvmField val isLoadingSessions: Boolean = false,
    /** The device whose revoke is on its way, and whether 'Sign out other devices' is (SessionList's buttons wait meanwhile). */
    @JvmField val revokingSessionId: String? = null,
    @JvmField val isRevokingOtherSessions: Boolean = false,
    // notifications and app lock
    @JvmField val notificationsEnabled: Boolean = true,
    @JvmField val notificationsNewEpisode: Boolean = true,
    @JvmField val notificationReminderMinutes: Int = 0,
    @JvmField val appLockEnabled: Boolean = false,
    @JvmField val appLockError: String? = null,
    /** The chat profile's privacy as the server last answered it (updateChatProfileVisibility). */
    @JvmField val mainProfile: kotlinx.serialization.json.JsonObject? = null,
    // store catalog size and downloads storage (the hub's load-more and storage actions)
    @JvmField val shopCatalogTotal: Int = 0,
    @JvmField val downloadStorageInfo: com.gallavex.belvirel.data.models.DownloadStorageInfo? = null,
    // the stored flags StatusRefreshJob reads: repository updates, tracker auto sync, the stored step
    @JvmField val hasUpdates: Boolean = false,
    @JvmField val hasErrors: Boolean = false,
    @JvmField val stepIndex: Int = 0,
) {
    /** A settings tab (the objects in SettingsTabs.kt); deep links and search entries name one. */
    abstract class Tab : ScreenBase()

    /** The AniList import under way (LibraryImporter sets it): the back press (ActionTask 4) and the tracker panel read it under this name. */
    @JvmField val isImportingAnilist: Boolean = isAniListImporting

    /** The home layout settings screen reads the layout under this name. */
    val homeLayout: LayoutConfig get() = layoutConfig

    // The store and Berries screens (StoreComponents) read the balance and paging under these names.
    val berryBalance: Int get() = coins
    val shopCoins: Int get() = coins
    val shopHasMore: Boolean get() = shopCatalogHasMore
    val isLoadingShop: Boolean get() = shopLoading

    companion object {
        /**
         * The Java form of copy SessionCheckCollector calls: the fields in the order it was built with, then the masks
         * (a clear bit passes the field). It passes fields 6 to 8 only: the profile, signed in, the profile load flag.
         */
        @JvmStatic
        fun `copy$default`(s: SettingsUiState, vararg a: Any?): SettingsUiState {
            val passed = { i: Int -> (a[a.size - 6] as Int) and (1 shl i) == 0 }
            return s.copy(
                userProfile = if (passed(6)) a[6] as UserProfile? else s.userProfile,
                isSignedIn = if (passed(7)) a[7] as Boolean else s.isSignedIn,
                isLoadingProfile = if (passed(8)) a[8] as Boolean else s.isLoadingProfile,
            )
        }
    }
}
