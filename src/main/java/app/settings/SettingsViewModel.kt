package app.settings

import app.comments.saveAccountSettings
import androidx.lifecycle.ViewModel
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.gallavex.belvirel.data.models.BffErrorResponse
import app.chat.BffPfpJsonUploadRequest
import app.sync.ServerList
import app.theme.AppThemeId
import com.gallavex.belvirel.data.models.AnisurgeBackup
import com.gallavex.belvirel.data.models.BackupSettings
import com.gallavex.belvirel.data.models.BffPfpUploadResponse
import androidx.lifecycle.viewModelScope
import app.chat.ApiConfig
import app.chat.AuthTokenSource
import app.chat.ConnectionHandle
import app.chat.IntegrationsSync
import app.chat.SessionStore
import app.chat.SessionsResponse
import app.chat.SettingsRepository
import anime.ui.Language
import app.chat.SettingsService
import app.chat.TwoFactorApi
import app.chat.XpService
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.BffShopItem
import com.gallavex.belvirel.data.models.LayoutConfig
import com.gallavex.belvirel.data.models.RowId
import com.gallavex.belvirel.data.models.StorageCategory
import com.gallavex.belvirel.data.models.StorageInfo
import com.gallavex.belvirel.data.models.UserProfile
import com.gallavex.belvirel.data.models.UserSettings
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.coroutines.coroutineScope
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import com.gallavex.belvirel.data.models.SessionCheckResult
import kotlinx.coroutines.launch

/**
 * The settings, profile, store, tracker and security screens' model. Account settings live on the
 * backend (SettingsService), device settings in the app's DataStore (SettingsRepository); profile
 * edits go through ConnectionHandle and two-factor calls through TwoFactorApi.
 */
class SettingsViewModel(
    val settingsRepository: SettingsRepository,
    val sessionStore: SessionStore,
    val settingsService: SettingsService,
    val profileRepository: ConnectionHandle,
    val twoFactorApi: TwoFactorApi,
    val integrationsSync: IntegrationsSync,
    val xpRepository: XpService,
    val httpClient: HttpClient,
    val authTokenSource: AuthTokenSource,
) : ViewModel() {

    /** The services AnisurgeApplication built (AnimePrefs). */
    constructor() : this(
        AnimePrefs.settingsRepository(),
        AnimePrefs.sessionStore(),
        SettingsService(AnimePrefs.sessionStore(), AnimePrefs.httpClient()),
        ConnectionHandle(AnimePrefs.sessionStore(), AnimePrefs.httpClient()),
        TwoFactorApi(AnimePrefs.sessionStore(), AnimePrefs.httpClient()),
        AnimePrefs.integrationsSync(),
        XpService(AnimePrefs.sessionStore(), AnimePrefs.httpClient()),
        AnimePrefs.httpClient(),
        AnimePrefs.authTokenSource(),
    )

    @JvmField val uiState: MutableStateFlow<SettingsUiState> = MutableStateFlow(SettingsUiState())

    /** The same flow under the names the screens and jobs use. */
    val state: MutableStateFlow<SettingsUiState> get() = uiState
    val mutableState: MutableStateFlow<SettingsUiState> get() = uiState
    val mutableUiState: MutableStateFlow<SettingsUiState> get() = uiState
    val _settings: MutableStateFlow<SettingsUiState> get() = uiState
    internal val _state: MutableStateFlow<SettingsUiState> get() = uiState

    val currentState: SettingsUiState get() = uiState.value
    val isRefreshing: Boolean get() = uiState.value.isRefreshing
    val settingsStore: SettingsRepository get() = settingsRepository
    val connectionHandle: ConnectionHandle get() = profileRepository

    /** The device settings and the push registration, as the notification settings job names them. */
    val repository: SettingsRepository get() = settingsRepository
    /** The device settings as StatusRefreshJob reads its three flags. */
    val layoutRepository: SettingsRepository get() = settingsRepository
    val notificationService: app.chat.NotificationService get() = AnimePrefs.notificationService()
    /** The chat client (the chat profile's privacy switch of the app lock and privacy savers). */
    val chatRepository: app.chat.ChatService get() = AnimePrefs.chatService()

    /** The shop (frames and stickers) and the device storage, as the hub's store and storage actions name them. */
    val shopRepository: app.chat.ShopRepository get() = AnimePrefs.shopRepository()
    val stickerRepository: app.chat.ShopRepository get() = AnimePrefs.shopRepository()
    val storage: DeviceStorage get() = DeviceStorage
    /** The store's clients as StoreActionCoroutine names them (one ShopRepository serves the frame and sticker tabs). */
    val shopApi: app.chat.ShopRepository get() = AnimePrefs.shopRepository()
    val stickerShopApi: app.chat.ShopRepository get() = AnimePrefs.shopRepository()
    val selectionRepository: app.selection.SelectionState get() = app.selection.SelectionState

    /** A loaded catalog page: its frames are cached in the background. */
    fun applyCatalog(items: List<com.gallavex.belvirel.data.models.BffShopItem>) = cacheCatalogAssets(items)

    /** Loads the frames of a catalog page in the background, so the store shows them without waiting. */
    fun cacheCatalogAssets(items: List<com.gallavex.belvirel.data.models.BffShopItem>) {
        viewModelScope.launch {
            runCatching { frames.preloadFrameAssets(items.mapNotNull { item -> frames.resolveAssetUrl(item.assetUrl)?.let { it to item.id } }) }
        }
    }

    /** Takes [settings] as the edit and sends it to the backend. */
    suspend fun saveSettings(settings: UserSettings) {
        uiState.update { it.copy(settings = settings, hasSettingsChanges = true) }
        saveSettings()
    }

    var retryJob: Job? = null
    var savedServerPriority: List<String> = emptyList()
    var collapsedServerPriority: List<String> = emptyList()

    /** Opens links (set by the screen from its UriHandler). */
    var uriOpener: ((String) -> Unit)? = null
        private set

    fun setUriOpener(opener: (String) -> Unit) {
        uriOpener = opener
    }

    init {
        viewModelScope.launch { observeSettings() }
        reload()
        viewModelScope.launch { sessionChecks().collect(SessionCheckCollector(this@SettingsViewModel)) }
        // A tracker's sign-in link ends with AnimePrefs.authDone (saveAuth): which trackers are connected is read again.
        viewModelScope.launch { AnimePrefs.authDone.events.collect { loadTrackerState() } }
        // The stored Discord token and Rich Presence switch drive the gateway (the first commit's SettingsStateUpdater 28/27).
        viewModelScope.launch {
            kotlinx.coroutines.flow.combine(settingsRepository.discordTokenFlow, settingsRepository.discordEnabledFlow, ::Pair)
                .distinctUntilChanged().collect { (token, enabled) ->
                    if (token.isNullOrBlank()) app.cast.DiscordGateway.logout()
                    else if (token != app.cast.DiscordGateway.token) app.cast.DiscordGateway.authenticate(token)
                    app.cast.DiscordGateway.configure(enabled)
                }
        }
    }

    /** Each stored session as SessionCheckCollector reads it: none, a usable one with its user, or one not usable; a fetch that fails says nothing. */
    private fun sessionChecks() = sessionStore.sessionFlow.distinctUntilChanged().mapNotNull { s ->
        when {
            s == null -> SessionCheckResult.NoSession
            !SessionStore.isUsable(s) -> SessionCheckResult.Expired
            else -> fetchCurrentUser()?.let { SessionCheckResult.Valid(it) }
        }
    }

    /**
     * After a valid session check (a new session): the account settings kept by the backend, and whether its two-factor
     * is on; a set-up, backup codes or drafts (two-factor, password change, unsaved playback preferences) left by the account
     * signed in before go.
     */
    fun loadAccountData() {
        uiState.update { it.copy(twoFactorSecret = null, twoFactorUrl = null, backupCodes = emptyList(), twoFactorError = null, twoFactorCodeInput = "", twoFactorPasswordInput = "",
            currentPassword = "", newPassword = "", confirmPassword = "", hasSettingsChanges = false) }
        viewModelScope.launch { loadSettings(); loadTwoFactorStatus() }
    }

    /**
     * After a sign-out (SessionCheckCollector): the frames owned go with the account, and the store's kind goes back to frames, whose load gives the next account's Profile tab its own;
     * so do its signed-in devices and its chat profile's privacy, which the next account's tabs show until (and unless) their own load answers,
     * and its notices and failures.
     */
    fun dropAccountItems() {
        uiState.update { it.copy(shopKind = "avatar_frame", shopCatalog = emptyList(), shopOwned = emptyList(), authSessions = emptyList(), chatProfilePrivate = false, mainProfile = null) }
        clearMessages()
    }

    private suspend fun loadTwoFactorStatus() {
        twoFactorApi.status().onSuccess { r -> uiState.update { it.copy(twoFactorEnabled = r.twoFactorEnabled) } }
    }

    /** After a valid session check: which trackers and Discord are connected. */
    fun loadSyncState() {
        viewModelScope.launch { loadTrackerState() }
    }

    /** The checked session's user: its name, details and balance go to the drafts as a profile load puts them. */
    fun updateUserProfile(user: UserProfile?) {
        if (user != null) uiState.update {
            it.copy(usernameField = user.username.orEmpty(), profileBio = user.bio.orEmpty(), profileWebsite = user.website.orEmpty(), coins = user.coins)
        }
    }

    /** Mirrors the device settings kept in DataStore into the state; runs until the model is cleared. */
    suspend fun observeSettings() {
        coroutineScope {
            launch { settingsRepository.statusFlow.collect { on -> uiState.update { it.copy(autoSyncEnabled = on) } } }
            launch { settingsRepository.layoutFlow.collect { layout -> uiState.update { it.copy(layoutConfig = layout) } } }
            launch { settingsRepository.dataStore.data.collect { prefs -> uiState.update { appearanceFrom(prefs, it) } } }
        }
    }

    fun reload() {
        viewModelScope.launch {
            uiState.update { it.copy(isRefreshing = true) }
            loadSettings()
            loadTrackerState()
            loadNotificationPrefs()
            val appLock = settingsRepository.dataStore.data.first()[SettingsRepository.APP_LOCK_KEY] ?: false
            uiState.update { it.copy(isRefreshing = false, appLockEnabled = appLock) }
            loadTwoFactorStatus()
        }
    }

    /** Reads the account settings from the backend; signed out keeps the defaults. */
    suspend fun loadSettings() {
        val session = sessionStore.getSession()
        uiState.update { it.copy(isSignedIn = session != null, isLoading = true) }
        val settings = settingsService.getSettings()
        settings?.let { settingsRepository.saveAccountSettings(it) }
        uiState.update {
            if (settings != null && !it.hasSettingsChanges) it.copy(settings = settings, isLoading = false)
            else it.copy(isLoading = false)
        }
    }

    private suspend fun loadTrackerState() {
        val mal = settingsRepository.isMalConnected()
        val anilist = !settingsRepository.anilistAccessToken().isNullOrBlank()
        val discord = settingsRepository.discordToken()?.takeIf { it.isNotBlank() }
        uiState.update { it.copy(malConnected = mal, aniListConnected = anilist, discordToken = discord) }
    }

    /**
     * Saves [settings] as the account settings (GameCoroutine's delayed apply); [value], the int the
     * delayed apply hands on, is read by no file.
     */
    suspend fun applySettings(settings: UserSettings, value: Int) = saveSettings(settings)

    /** A local edit of the account settings; saved by [saveSettings]. */
    fun updateSettings(transform: (UserSettings) -> UserSettings) {
        uiState.update { it.copy(settings = transform(it.settings), hasSettingsChanges = true) }
    }

    /** Sends the edited account settings to the backend and keeps what it stored. */
    suspend fun saveSettings() {
        uiState.update { it.copy(isSaving = true, error = null, successMessage = null) } // the notice of the save before goes too
        val saved = settingsService.updateSettings(uiState.value.settings)
        saved?.let { settingsRepository.saveAccountSettings(it) }
        uiState.update {
            if (saved != null) it.copy(settings = saved, hasSettingsChanges = false, isSaving = false, successMessage = "Settings saved")
            else it.copy(isSaving = false, error = "Could not save settings")
        }
    }

    /** The screen saw [state]: a signed-in account whose profile is not loaded yet gets it loaded. */
    fun onSettingsLoaded(state: SettingsUiState) {
        if (state.isSignedIn && state.userProfile == null && !state.isLoadingProfile) loadUserProfile()
    }

    /** Re-reads which trackers and Discord are connected. */
    fun refreshFlags(state: SettingsUiState) {
        viewModelScope.launch { loadTrackerState() }
    }

    /** Checks the stored session again; [force] also reloads the profile when it is already shown. */
    suspend fun refreshSession(force: Boolean) {
        val signedIn = sessionStore.getSession()?.let(SessionStore::isUsable) == true
        uiState.update { if (signedIn) it.copy(isSignedIn = true) else it.copy(isSignedIn = false, userProfile = null) }
        if (signedIn && (force || uiState.value.userProfile == null)) loadUserProfile()
    }

    /** Replaces the edited account settings with [settings] (when given) and saves them. */
    suspend fun updateSettings(settings: UserSettings?) {
        if (settings != null) uiState.update { it.copy(settings = settings, hasSettingsChanges = true) }
        saveSettings()
    }

    fun clearError() {
        uiState.update { it.copy(error = null, errorMessage = null, secondaryError = null) }
    }

    /** A tab left: its notices and failures (two-factor, app lock and the tab's own too) go with it. */
    fun clearMessages() {
        uiState.update { it.copy(message = null, error = null, successMessage = null, statusMessage = null, errorMessage = null, twoFactorError = null, appLockError = null) }
    }

    fun showError(message: String?) {
        uiState.update { it.copy(error = message) }
    }

    // -- navigation inside settings --

    fun selectTab(tab: ScreenBase?) = uiState.update { it.copy(selectedTab = tab) }

    fun openProfileAccount() {
        uiState.update { it.copy(selectedTab = ProfileTab, showProfileAccount = true) }
        loadUserProfile()
    }

    fun reloadSettings() = reload()

    fun reloadProfileAccount() = loadUserProfile()

    fun setDialogShown(shown: Boolean) = uiState.update { it.copy(dialogShown = shown) }

    fun dismissDialog() = setDialogShown(false)

    fun setSheetShown(shown: Boolean) = uiState.update { it.copy(sheetShown = shown) }

    /** Shows a notice; (null, null) clears it. */
    fun showNotice(title: String?, text: String?) = uiState.update { it.copy(noticeTitle = title, noticeText = text) }

    // -- device settings (DataStore) --

    fun setTrackerAutoSync(enabled: Boolean) {
        uiState.update { it.copy(autoSyncEnabled = enabled) }
        // the account's integrations carry it too (restored at a sign-in or a '-linked' link): kept there as here
        viewModelScope.launch { settingsRepository.setTrackerAutoSync(enabled); integrationsSync.pushLocalIntegrations() }
    }

    fun saveLayout(config: LayoutConfig) {
        uiState.update { it.copy(layoutConfig = config) }
        saveLayoutConfig(config)
    }

    fun saveLayoutConfig(config: LayoutConfig) {
        viewModelScope.launch {
            try {
                settingsRepository.saveLayout(config)
                uiState.update { it.copy(layoutConfig = config, layoutSaveError = null) }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                uiState.update { it.copy(layoutSaveError = e.message ?: "save failed") }
            }
        }
    }

    fun resetHomeLayout() = saveLayoutConfig(LayoutConfig.DEFAULT)

    fun toggleRow(index: Int) {
        val rows = uiState.value.layoutConfig.rows
        if (index !in rows.indices) return
        saveLayout(LayoutConfig(rows.mapIndexed { i, row -> if (i == index) row.copy(visible = !row.visible) else row }))
    }

    fun moveRowUp(index: Int) = moveRow(index, index - 1)

    fun moveRowDown(index: Int) = moveRow(index, index + 1)

    private fun moveRow(from: Int, to: Int) {
        val rows = uiState.value.layoutConfig.rows.toMutableList()
        if (from !in rows.indices || to !in rows.indices) return
        rows.add(to, rows.removeAt(from))
        saveLayout(LayoutConfig(rows))
    }

    fun commitPendingSelection(selection: Int) {
        viewModelScope.launch {
            settingsRepository.saveSelection(selection)
            settingsRepository.setSelectionCommitted(true)
        }
    }

    fun setServerPriority(serverId: String) {
        val current = uiState.value.serverPriority
        updateServerPriority(listOf(serverId) + current.filter { it != serverId })
    }

    fun updateServerPriority(priority: List<*>) {
        val list = priority.map { it.toString() }
        uiState.update { it.copy(serverPriority = list, serverPriorityEdited = it.serverPriorityEdited || list != savedServerPriority) }
    }

    /** Renames a server in the priority list ("Rename Server"); a blank title restores its own name. */
    fun updateTitle(id: String, title: String) {
        uiState.update {
            val labels = if (title.isBlank()) it.serverLabelOverrides - id else it.serverLabelOverrides + (id to title.trim())
            it.copy(serverLabelOverrides = labels, serverPriorityEdited = true)
        }
    }

    // -- discord --

    fun saveDiscordToken(token: String) {
        val trimmed = token.trim()
        viewModelScope.launch {
            settingsRepository.setDiscordToken(trimmed)
            if (trimmed.isNotEmpty()) integrationsSync.pushDiscordToken(trimmed)
            uiState.update { it.copy(discordToken = trimmed.ifEmpty { null }, discordLoginVisible = false) }
        }
    }

    /** Forgets the Discord token here and on the account. */
    fun disconnectDiscord() {
        viewModelScope.launch {
            uiState.update { it.copy(isDisconnectingDiscordAccount = true) }
            settingsRepository.setDiscordToken("")
            integrationsSync.clearDiscord()
            uiState.update { it.copy(isDisconnectingDiscordAccount = false, discordToken = null) }
        }
    }

    /** Signs LunarAnime out here and on the account. */
    fun disconnectLunar() {
        viewModelScope.launch {
            settingsRepository.clearLunarSession()
            integrationsSync.clearLunar()
            uiState.update { it.copy(message = "LunarAnime disconnected") }
        }
    }

    /** The Discord tab's "Discord Rich Presence" switch: stored and handed to the gateway (CoroutineAction's last kind). */
    fun setDiscordPresence(enabled: Boolean) {
        viewModelScope.launch(block = app.compose.CoroutineAction(7, enabled, null, this))
    }

    fun startDiscordLogin() {
        uiState.update { it.copy(discordLoginVisible = true) }
    }

    fun dismissDiscordLogin() {
        uiState.update { it.copy(discordLoginVisible = false) }
    }

    // -- profile --

    fun loadUserProfile() {
        viewModelScope.launch {
            val session = sessionStore.getSession()
            if (session == null) {
                uiState.update { it.copy(isSignedIn = false, userProfile = null) }
                return@launch
            }
            uiState.update { it.copy(isSignedIn = true, isLoadingProfile = true) }
            val profile = fetchCurrentUser()
            uiState.update {
                if (profile == null) it.copy(isLoadingProfile = false, error = "Could not load profile")
                else it.copy(
                    isLoadingProfile = false,
                    error = it.error.takeIf { e -> e != "Could not load profile" }, // a load that goes through drops its own failure
                    userProfile = profile,
                    usernameField = profile.username.orEmpty(),
                    profileBio = profile.bio.orEmpty(),
                    profileWebsite = profile.website.orEmpty(),
                    coins = profile.coins,
                )
            }
        }
    }

    private suspend fun fetchCurrentUser(): UserProfile? {
        val session = sessionStore.getSession() ?: return null
        val asked = uiState.value.userProfile
        return try {
            val response = httpClient.get("${ApiConfig.baseUrl()}/me") { ApiConfig.authorize(this, session) }
            if (!response.status.isSuccess()) null
            else SessionStore.json.decodeFromString(
                com.gallavex.belvirel.data.models.CurrentUserResponse.serializer(), response.bodyAsText()
            ).user?.let { fetched -> uiState.value.userProfile?.takeIf { it !== asked } ?: fetched } // an edit that landed meanwhile is newer
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
    }

    fun setUsernameDraft(value: String) {
        uiState.update { it.copy(usernameField = value) }
    }

    fun setBioDraft(value: String) {
        uiState.update { it.copy(profileBio = value) }
    }

    fun setWebsiteDraft(value: String) {
        uiState.update { it.copy(profileWebsite = value) }
    }

    fun saveUsername() {
        val name = uiState.value.usernameField.trim()
        if (name.isEmpty()) {
            uiState.update { it.copy(error = "Username cannot be empty") }
            return
        }
        viewModelScope.launch {
            uiState.update { it.copy(updatingUsername = true, error = null, message = null) } // the notice of the save before goes too
            profileRepository.updateUsername(name)
                .onSuccess { p -> uiState.update { it.copy(updatingUsername = false, userProfile = p, message = "Username updated") } }
                .onFailure { e -> uiState.update { it.copy(updatingUsername = false, error = e.message ?: "Could not update username") } }
        }
    }

    /** Saves the bio and website drafts; blank clears them. */
    fun saveProfileDetails() {
        val s = uiState.value
        viewModelScope.launch {
            uiState.update { it.copy(isSavingProfileDetails = true, error = null, message = null) } // the notice of the save before goes too
            profileRepository.updateProfileDetails(s.profileBio.trim().ifEmpty { null }, s.profileWebsite.trim().ifEmpty { null })
                .onSuccess { p -> uiState.update { it.copy(isSavingProfileDetails = false, userProfile = p, message = "Profile details updated") } }
                .onFailure { e -> uiState.update { it.copy(isSavingProfileDetails = false, error = e.message ?: "Could not update profile") } }
        }
    }

    fun saveNameColor(color: String?) {
        viewModelScope.launch {
            uiState.update { it.copy(savingNameColor = true, isSavingNameColor = true, error = null) }
            profileRepository.saveNameColor(color)
                .onSuccess { p ->
                    uiState.update {
                        it.copy(savingNameColor = false, isSavingNameColor = false, isNameColorUpdated = true, nameColorPickerOpen = false, userProfile = p)
                    }
                }
                .onFailure { e -> uiState.update { it.copy(savingNameColor = false, isSavingNameColor = false, error = e.message ?: "Could not save name color") } }
        }
    }

    // -- password --

    fun setCurrentPassword(value: String) = uiState.update { it.copy(currentPassword = value) }

    fun setNewPassword(value: String) = uiState.update { it.copy(newPassword = value) }

    fun setConfirmPassword(value: String) = uiState.update { it.copy(confirmPassword = value) }

    /** Checks the drafts, then changes the password; [onSuccess] runs once it changed (the hub's case 24). */
    fun changePassword(onSuccess: () -> Unit = {}) {
        viewModelScope.launch(block = app.suspend.ActionSuspendLambda(this, onSuccess, 24))
    }

    // -- store --

    fun setShopKind(kind: String) {
        // the other kind's items go with the switch (a load of this kind that fails would list them under its tab)
        uiState.update { if (it.shopKind == kind) it else it.copy(shopKind = kind, shopCatalog = emptyList()) }
    }

    fun setRedeemCodeDraft(value: String) {
        uiState.update { it.copy(redeemCodeDraft = value) }
    }

    fun loadShop() {
        viewModelScope.launch(block = StoreActionCoroutine(this, null, null, 1))
    }

    /** The failure the last load more showed (the next load more that goes through drops it). */
    internal var loadMoreShopError: String? = null

    /** The next page of the catalog of the current kind, added under the shown items (ActionSuspendLambda 25). */
    fun loadMoreShop() {
        viewModelScope.launch(block = app.suspend.ActionSuspendLambda(this, uiState.value, 25))
    }

    fun purchaseShopItem(itemId: String) {
        viewModelScope.launch(block = StoreActionCoroutine(this, itemId, null, 2))
    }

    fun redeemShopCode() {
        viewModelScope.launch(block = StoreActionCoroutine(this, uiState.value.redeemCodeDraft, null, 3))
    }

    /** The Berries tab's rewards (CallbackDispatcher 24): the balance and whether today's claim is open. */
    fun refreshRewards() {
        uiState.update { it.copy(isLoadingRewards = true) }
        viewModelScope.launch {
            AnimePrefs.gamesService.value.getGameStatus(true).fold(
                { r -> uiState.update { it.copy(isLoadingRewards = false, coins = r.status.coins, rewardsCanClaimDaily = r.status.dailyClaimAvailable) } },
                { e -> uiState.update { it.copy(isLoadingRewards = false, errorMessage = e.message ?: "Could not load rewards") } },
            )
        }
    }

    /** "Claim daily" (CallbackDispatcher 28): AccountRefreshCoroutine's kind 4. */
    fun claimDailyReward() {
        viewModelScope.launch(block = AccountRefreshCoroutine(this, null, 4))
    }

    /** "Buy Berries": the packs on sale. */
    fun loadBerryPacks() {
        viewModelScope.launch {
            shopApi.berryPacks().fold(
                { packs -> uiState.update { it.copy(berryPacks = packs) } },
                { e -> uiState.update { it.copy(errorMessage = e.message ?: "Could not load Berries packs") } },
            )
        }
    }

    /** Buys a pack; billing is unpaid, so the server's refusal shows and nothing is added. */
    fun buyBerryPack(id: String) {
        uiState.update { it.copy(errorMessage = null, successMessage = null) } // the notice before goes too
        viewModelScope.launch {
            shopApi.buyBerryPack(id).onFailure { e -> uiState.update { it.copy(errorMessage = e.message ?: "Purchase failed") } }
        }
    }

    /** "Open the official checkout": a checkout session from the backend, its page in the browser. */
    fun openCheckout() {
        viewModelScope.launch {
            shopApi.checkoutSession().fold(
                { session -> app.cast.AppContext.openUrl(session.checkoutUrl) },
                { e -> uiState.update { it.copy(errorMessage = e.message ?: "Could not open checkout") } },
            )
        }
    }

    /** Hides or shows the account in chat member lists (updateChatProfileVisibility); the switch follows the server's answer. */
    fun setChatProfilePrivate(hidden: Boolean) {
        viewModelScope.launch {
            updateChatProfileVisibility(hidden)
            uiState.update { s -> (s.mainProfile?.get("hidden") as? JsonPrimitive)?.content?.toBooleanStrictOrNull()?.let { s.copy(chatProfilePrivate = it) } ?: s }
        }
    }

    /** The switch's value as the server keeps it: the account's own chat member profile says whether it is hidden. */
    fun loadChatProfilePrivacy(userId: String) {
        viewModelScope.launch {
            chatRepository.getMemberProfile(userId)?.user?.let { u -> uiState.update { it.copy(chatProfilePrivate = u.hidden) } }
        }
    }

    /** Equips [item] as the avatar frame (null takes the frame off); the profile comes back from the backend. */
    fun equipShopFrame(item: BffShopItem?) {
        viewModelScope.launch {
            val session = sessionStore.getSession() ?: return@launch
            val profile = runCatching {
                val r = httpClient.patch("${ApiConfig.baseUrl()}/me/equipped") {
                    ApiConfig.authorize(this, session)
                    contentType(ContentType.Application.Json)
                    setBody(buildJsonObject { put("itemId", item?.id?.let(::JsonPrimitive) ?: JsonNull) }.toString())
                }
                if (r.status.isSuccess()) SessionStore.json.decodeFromString(
                    com.gallavex.belvirel.data.models.CurrentUserResponse.serializer(), r.bodyAsText()
                ).user else null
            }.getOrNull()
            uiState.update { if (profile != null) it.copy(userProfile = profile, error = null) else it.copy(error = "Could not equip item") }
        }
    }

    // -- level (the XP tab) --

    /** The failure the last leaderboard load showed (the next load that goes through drops it). */
    private var leaderboardError: String? = null

    /** The XP leaderboard (`GET /leaderboard/xp`), each entry as the profile LeaderboardCard shows. */
    fun loadLeaderboard() {
        viewModelScope.launch {
            uiState.update { it.copy(isLeaderboardLoading = true) }
            xpRepository.getLeaderboard(50).fold(
                { r ->
                    val rows = r.leaderboard.map { e ->
                        UserProfile(id = e.userId, username = e.username, avatarUrl = e.avatarUrl, xp = e.xp, level = e.level, rankTitle = e.rankTitle, rankTier = e.rankTier)
                    }
                    // a load that goes through drops its own failure
                    uiState.update { it.copy(isLeaderboardLoading = false, leaderboard = rows, error = it.error.takeIf { e -> e != leaderboardError }) }
                },
                { e -> leaderboardError = e.message ?: "Failed to load leaderboard"; uiState.update { it.copy(isLeaderboardLoading = false, error = leaderboardError) } },
            )
        }
    }

    fun clearLevelClaimResult() = uiState.update { it.copy(levelClaimMessage = null) }

    // -- two-factor --

    /** The set-up's 6-digit code or, once two-factor is on, an authenticator or backup code (letters and digits). */
    fun onTotpCodeChange(value: String) = uiState.update { it.copy(twoFactorCodeInput = value.filter(Char::isLetterOrDigit).take(8)) }

    fun onTotpPasswordChange(value: String) = uiState.update { it.copy(twoFactorPasswordInput = value) }

    /** New backup codes for the code typed in (StoreActionCoroutine 4; CallbackDispatcher 26). */
    fun regenerateTotpBackupCodes() {
        viewModelScope.launch(block = StoreActionCoroutine(this, uiState.value.twoFactorCodeInput, null, 4))
    }

    /** "Done" under the backup codes: they show only once (CallbackDispatcher 27). */
    fun dismissTotpBackupCodes() = uiState.update { it.copy(backupCodes = emptyList()) }

    /** After a tracker account was linked: the account and its trackers read again. */
    suspend fun loadAccountActions() {
        refreshSession(true)
        loadTrackerState()
    }

    // -- signed-in devices --

    fun loadAuthSessions() {
        viewModelScope.launch {
            val session = sessionStore.getSession() ?: return@launch
            uiState.update { it.copy(isLoadingSessions = true) }
            val list = runCatching {
                val r = httpClient.get("${ApiConfig.baseUrl()}/auth/sessions") { ApiConfig.authorize(this, session) }
                if (r.status.isSuccess()) SessionStore.json.decodeFromString(SessionsResponse.serializer(), r.bodyAsText()).sessions else null
            }.getOrNull()
            uiState.update {
                if (list == null) it.copy(isLoadingSessions = false, error = "Could not load sessions")
                else it.copy(isLoadingSessions = false, authSessions = list, error = it.error.takeIf { e -> e != "Could not load sessions" })
            }
        }
    }

    fun revokeAuthSession(id: String) = revoke(id) { s -> httpClient.delete("${ApiConfig.baseUrl()}/auth/sessions/$id") { ApiConfig.authorize(this, s) } }

    fun revokeOtherAuthSessions() = revoke(null) { s -> httpClient.post("${ApiConfig.baseUrl()}/auth/sessions/revoke-others") { ApiConfig.authorize(this, s) } }

    /** Revokes device [id] (null: every other device); SessionList's buttons wait while it is on its way. */
    private fun revoke(id: String?, call: suspend (com.gallavex.belvirel.data.models.SessionInfo) -> HttpResponse) {
        viewModelScope.launch {
            val session = sessionStore.getSession() ?: return@launch
            uiState.update { it.copy(error = null, revokingSessionId = id, isRevokingOtherSessions = id == null) } // a refusal before goes with a new revoke
            val ok = runCatching { call(session).status.isSuccess() }.getOrDefault(false)
            uiState.update { it.copy(revokingSessionId = null, isRevokingOtherSessions = false, error = if (ok) it.error else "Could not revoke session") }
            loadAuthSessions()
        }
    }

    // -- notifications --

    fun setNotificationsEnabled(enabled: Boolean) = uiState.update { it.copy(notificationsEnabled = enabled) }

    fun setNotificationsNewEpisode(enabled: Boolean) = uiState.update { it.copy(notificationsNewEpisode = enabled) }

    fun setNotificationReminderMinutes(minutes: Int) = uiState.update { it.copy(notificationReminderMinutes = minutes) }

    /** Keeps the notification settings on the device and registers them with the backend (SaveNotificationPrefsJob). */
    fun saveNotificationPreferences() {
        viewModelScope.launch { SaveNotificationPrefsJob(this@SettingsViewModel)(this) }
    }

    /** The security section's app lock switch (ViewModelMethodRef 2 and 8: AppLockCoroutine(enabled, this, null)). */
    fun setAppLock(enabled: Boolean) {
        viewModelScope.launch(block = AppLockCoroutine(enabled, this, null))
    }

    internal suspend fun loadNotificationPrefs() {
        val prefs = settingsRepository.dataStore.data.first()
        uiState.update {
            it.copy(
                notificationsEnabled = prefs[SettingsRepository.NOTIFICATIONS_ENABLED_KEY] ?: it.notificationsEnabled,
                notificationsNewEpisode = prefs[SettingsRepository.NEW_EPISODE_NOTIFICATIONS_KEY] ?: it.notificationsNewEpisode,
                notificationReminderMinutes = prefs[SettingsRepository.REMINDER_MINUTES_KEY] ?: it.notificationReminderMinutes,
            )
        }
    }

    // -- storage --

    /** The storage screen's figures: the app's folders and the downloads per anime (the hub's case 27). */
    fun loadStorageInfo() {
        viewModelScope.launch(block = app.suspend.ActionSuspendLambda(this, 27))
    }

    fun formatBytes(bytes: Long): String = formatSize(bytes, " ")

    fun formatBytesCompact(bytes: Long): String = formatSize(bytes, "")

    private fun formatSize(bytes: Long, gap: String): String {
        if (bytes < 1024) return "$bytes${gap}B"
        val units = listOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var i = 0
        while (value >= 1024 && i < units.lastIndex) { value /= 1024; i++ }
        return String.format(Locale.US, "%.1f", value) + gap + units[i]
    }

    // -- playback preferences (account settings, saved by saveSettings) --

    fun setAutoPlay(enabled: Boolean) = updateSettings { it.copy(autoPlay = enabled) }

    fun setAutoNext(enabled: Boolean) = updateSettings { it.copy(autoNext = enabled) }

    fun setSkipIntro(enabled: Boolean) = updateSettings { it.copy(skipIntro = enabled) }

    fun setSkipOutro(enabled: Boolean) = updateSettings { it.copy(skipOutro = enabled) }

    fun setDefaultLang(enabled: Boolean) = updateSettings { it.copy(defaultEnglishDub = enabled) }

    /** Saves the edited account settings (the screen's Save button). */
    fun saveSettingsNow() {
        viewModelScope.launch { saveSettings() }
    }

    // -- appearance (device settings in DataStore) --

    private fun appearanceFrom(prefs: Preferences, s: SettingsUiState): SettingsUiState = s.copy(
        themeId = prefs[THEME_ID_KEY]?.let { name -> AppThemeId.entries.firstOrNull { it.name == name } } ?: s.themeId,
        compactCards = prefs[COMPACT_CARDS_KEY] ?: s.compactCards,
        showScoreBadges = prefs[SCORE_BADGES_KEY] ?: s.showScoreBadges,
        quickActionMenu = prefs[QUICK_ACTION_MENU_KEY] ?: s.quickActionMenu,
        legacyScheduleUi = prefs[LEGACY_SCHEDULE_KEY] ?: s.legacyScheduleUi,
        homeDesign = prefs[HOME_DESIGN_KEY] ?: s.homeDesign,
        floatingBottomNav = prefs[FLOATING_NAV_KEY] ?: s.floatingBottomNav,
        liquidGlassBottomNav = prefs[LIQUID_GLASS_NAV_KEY] ?: s.liquidGlassBottomNav,
        preferRomajiAnimeTitles = prefs[ROMAJI_TITLES_KEY] ?: s.preferRomajiAnimeTitles,
        showFullAnimeTitles = prefs[FULL_TITLES_KEY] ?: s.showFullAnimeTitles,
        appLanguage = prefs[SettingsRepository.languageKey]?.let(Language::fromCode) ?: s.appLanguage,
        playerEnhancements = prefs[SettingsRepository.updateInfoKey]?.let {
            runCatching { SettingsRepository.json.decodeFromString(PlayerEnhancements.serializer(), it).normalized() }.getOrNull()
        } ?: s.playerEnhancements,
        playerUtilities = prefs[SettingsRepository.settingsKey]?.let {
            runCatching { SettingsRepository.json.decodeFromString(PlayerUtilities.serializer(), it).normalized() }.getOrNull()
        } ?: s.playerUtilities,
    )

    private fun <T> saveDevice(key: Preferences.Key<T>, value: T, change: (SettingsUiState) -> SettingsUiState) {
        uiState.update(change)
        viewModelScope.launch { settingsRepository.dataStore.edit { it[key] = value } }
    }

    fun setThemeId(theme: AppThemeId) = saveDevice(THEME_ID_KEY, theme.name) { it.copy(themeId = theme) }

    fun setCompactCards(enabled: Boolean) = saveDevice(COMPACT_CARDS_KEY, enabled) { it.copy(compactCards = enabled) }

    fun setShowScoreBadges(enabled: Boolean) = saveDevice(SCORE_BADGES_KEY, enabled) { it.copy(showScoreBadges = enabled) }

    fun setQuickActionMenu(enabled: Boolean) = saveDevice(QUICK_ACTION_MENU_KEY, enabled) { it.copy(quickActionMenu = enabled) }

    fun setLegacyScheduleUi(enabled: Boolean) = saveDevice(LEGACY_SCHEDULE_KEY, enabled) { it.copy(legacyScheduleUi = enabled) }

    /** Also sets the store's layout and its expanded/minimalistic flags (StoreActionCoroutine's case 9). */
    fun setHomeDesign(design: String) {
        saveDevice(HOME_DESIGN_KEY, design) { it.copy(homeDesign = design) }
        viewModelScope.launch(block = StoreActionCoroutine(this, design, null, 9))
    }

    fun setPlayerEnhancements(settings: PlayerEnhancements) = saveDevice(
        SettingsRepository.updateInfoKey, SettingsRepository.json.encodeToString(PlayerEnhancements.serializer(), settings),
    ) { it.copy(playerEnhancements = settings) }

    fun setPlayerUtilities(settings: PlayerUtilities) = saveDevice(
        SettingsRepository.settingsKey, SettingsRepository.json.encodeToString(PlayerUtilities.serializer(), settings),
    ) { it.copy(playerUtilities = settings) }

    fun setFloatingBottomNav(enabled: Boolean) = saveDevice(FLOATING_NAV_KEY, enabled) { it.copy(floatingBottomNav = enabled) }

    fun setLiquidGlassBottomNav(enabled: Boolean) = saveDevice(LIQUID_GLASS_NAV_KEY, enabled) { it.copy(liquidGlassBottomNav = enabled) }

    fun setPreferRomajiAnimeTitles(enabled: Boolean) = saveDevice(ROMAJI_TITLES_KEY, enabled) { it.copy(preferRomajiAnimeTitles = enabled) }

    fun setShowFullAnimeTitles(enabled: Boolean) = saveDevice(FULL_TITLES_KEY, enabled) { it.copy(showFullAnimeTitles = enabled) }

    /** The interface language: the app root reads its code and switches the strings. */
    fun setAppLocale(language: Language) = saveDevice(SettingsRepository.languageKey, language.code) { it.copy(appLanguage = language) }

    // -- server priority --

    /** Shows the stored server order, hidden ids and labels. */
    fun loadServerPriority() {
        viewModelScope.launch {
            uiState.update { it.copy(isLoadingServerPriority = true) }
            val store = AnimePrefs.serverList()
            val ids = ServerList.loadServers(store).map { it.id }
            savedServerPriority = ids
            uiState.update {
                it.copy(isLoadingServerPriority = false, serverPriority = ids, serverPriorityEdited = false,
                    hiddenServerIds = store.setValues.value.toList(), serverLabelOverrides = store.mapValues.value)
            }
        }
    }

    fun setServerVisible(id: String, visible: Boolean) {
        uiState.update {
            val hidden = if (visible) it.hiddenServerIds - id else (it.hiddenServerIds + id).distinct()
            it.copy(hiddenServerIds = hidden, serverPriorityEdited = true)
        }
    }

    /** Keeps the edited order, hidden servers and labels ("Server priority saved"). */
    fun saveServerPriority() {
        val s = uiState.value
        viewModelScope.launch {
            AnimePrefs.serverList().save(s.serverPriority, s.hiddenServerIds.toSet(), s.serverLabelOverrides)
            savedServerPriority = s.serverPriority
            uiState.update { it.copy(serverPriorityEdited = false, successMessage = "Server priority saved") }
        }
    }

    /** Back to the servers' own order with nothing hidden or renamed; the list shows them again. */
    fun resetServerPriority() {
        viewModelScope.launch {
            AnimePrefs.serverList().save(ServerList.order, emptySet(), emptyMap())
            loadServerPriority()
            uiState.update { it.copy(successMessage = "Server priority saved") }
        }
    }

    // -- profile picture --

    /** Uploads the picked image ([uri]) as the profile picture; the profile comes back with its new address. */
    fun uploadProfilePicture(uri: android.net.Uri) {
        viewModelScope.launch {
            val session = sessionStore.getSession() ?: return@launch
            uiState.update { it.copy(isLoadingProfile = true, error = null, successMessage = null) } // the last upload's notice goes too
            val result = runCatching {
                val resolver = AnimePrefs.appContext().contentResolver
                val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
                val name = uri.lastPathSegment ?: "avatar"
                val mime = resolver.getType(uri)
                    ?: android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())
                    ?: "image/png"
                val body = BffPfpJsonUploadRequest(java.util.Base64.getEncoder().encodeToString(bytes), mime, name)
                val r = httpClient.post("${ApiConfig.baseUrl()}/me/avatar") {
                    ApiConfig.authorize(this, session)
                    contentType(ContentType.Application.Json)
                    setBody(SessionStore.json.encodeToString(BffPfpJsonUploadRequest.serializer(), body))
                }
                val text = r.bodyAsText()
                if (!r.status.isSuccess()) error(runCatching { SessionStore.json.decodeFromString(BffErrorResponse.serializer(), text).message }.getOrNull() ?: "Upload failed")
                SessionStore.json.decodeFromString(BffPfpUploadResponse.serializer(), text).url
            }
            uiState.update {
                result.fold(
                    { url -> it.copy(isLoadingProfile = false, userProfile = it.userProfile?.copy(avatarUrl = url, pfpUrl = url), successMessage = "Profile picture updated") },
                    { e -> it.copy(isLoadingProfile = false, error = e.message ?: "Upload failed") },
                )
            }
        }
    }

    // -- back up and restore --

    /** Builds a backup of the device settings and server choices and hands it to [onReady] as (file name, JSON). */
    fun createBackup(onReady: (String, String) -> Unit) {
        viewModelScope.launch {
            val prefs = settingsRepository.dataStore.data.first()
            val values = prefs.asMap().filterKeys { it.name !in BACKUP_SKIPPED }.map { (k, v) -> k.name to backupValue(v) }.toMap()
            val store = AnimePrefs.serverList()
            val backup = AnisurgeBackup(
                createdAt = System.currentTimeMillis(),
                settings = BackupSettings(values, ServerList.loadOrder(store), store.setValues.value.toList()),
            )
            onReady("anisurge-backup-${completedDate()}.json", SessionStore.json.encodeToString(AnisurgeBackup.serializer(), backup))
            uiState.update { it.copy(successMessage = "Backup created", error = null) } // the refusal of a file before goes
        }
    }

    /** Restores the settings of a backup made by [createBackup]; a file that does not parse is reported. */
    fun restoreBackup(json: String) {
        viewModelScope.launch {
            val backup = runCatching { SessionStore.json.decodeFromString(AnisurgeBackup.serializer(), json) }.getOrNull()
            val settings = backup?.settings
            if (settings == null) {
                reportBackupError("Not a valid backup file")
                return@launch
            }
            settingsRepository.dataStore.edit { prefs ->
                for ((name, text) in settings.values) restoreValue(prefs, name, text)
            }
            loadNotificationPrefs() // the Notifications tab's choices are held here, not followed
            val appLock = settingsRepository.dataStore.data.first()[SettingsRepository.APP_LOCK_KEY] ?: false // so is the app lock
            val store = AnimePrefs.serverList()
            store.save(settings.serverPriority, settings.hiddenServers.toSet(), store.mapValues.value)
            uiState.update { it.copy(successMessage = "Backup restored", error = null, appLockEnabled = appLock) }
        }
    }

    private fun backupValue(v: Any): String = when (v) {
        is Boolean -> "b:$v"
        is Int -> "i:$v"
        is Long -> "l:$v"
        is Float -> "f:$v"
        is Double -> "d:$v"
        else -> "s:$v"
    }

    private fun restoreValue(prefs: androidx.datastore.preferences.core.MutablePreferences, name: String, text: String) {
        val v = text.substringAfter(':')
        when (text.substringBefore(':')) {
            "b" -> prefs[androidx.datastore.preferences.core.booleanPreferencesKey(name)] = v.toBoolean()
            "i" -> v.toIntOrNull()?.let { prefs[androidx.datastore.preferences.core.intPreferencesKey(name)] = it }
            "l" -> v.toLongOrNull()?.let { prefs[androidx.datastore.preferences.core.longPreferencesKey(name)] = it }
            "f" -> v.toFloatOrNull()?.let { prefs[androidx.datastore.preferences.core.floatPreferencesKey(name)] = it }
            "d" -> v.toDoubleOrNull()?.let { prefs[androidx.datastore.preferences.core.doublePreferencesKey(name)] = it }
            else -> prefs[stringPreferencesKey(name)] = v
        }
    }

    // -- settings search --

    /** The entries whose title, category or keywords hold [query] (all of them for a blank query). */
    fun searchSettings(query: String): List<SettingsSearchEntry> {
        val q = query.trim()
        if (q.isEmpty()) return SETTINGS_SEARCH_ENTRIES
        return SETTINGS_SEARCH_ENTRIES.filter { e ->
            e.title.contains(q, true) || e.category.contains(q, true) || e.keywords.any { it.contains(q, true) }
        }
    }

    /** Opens [tab] (a search result or a deep link). */
    fun openTab(tab: ScreenBase?) = selectTab(tab)

    fun openProfile() = openProfileAccount()

    fun reportBackupError(message: String) {
        uiState.update { it.copy(error = message, successMessage = null) } // not under the notice of the backup or restore before
    }

    /** "Completed" date for tracker exports: today, ISO yyyy-MM-dd. */
    internal fun completedDate(): String = java.time.LocalDate.now().toString()

    // -- home layout screen (app/settings2/SettingsScreen.kt): each edit returns the new layout
    // for the screen's local copy and saves it --

    fun toggleRow(layout: LayoutConfig, id: RowId, visible: Boolean): LayoutConfig =
        layout.setVisible(id, visible).also { saveLayout(it) }

    fun moveRowUp(layout: LayoutConfig, id: RowId): LayoutConfig = layout.moveUp(id).also { saveLayout(it) }

    fun moveRowDown(layout: LayoutConfig, id: RowId): LayoutConfig = layout.moveDown(id).also { saveLayout(it) }

    /**
     * A drag on row [index] of [offset] pixels moves it one place up or down once it passes 30 either way, as the first
     * commit's drag callback (app/snapshot/StateCallback.kt kind 2) does.
     */
    fun endDrag(layout: LayoutConfig, index: Int, offset: Float): LayoutConfig {
        val target = (if (offset < -30f) index - 1 else if (offset > 30f) index + 1 else index).coerceIn(0, layout.rows.lastIndex)
        return layout.reorder(index, target).also { if (it != layout) saveLayout(it) }
    }

    fun retrySaveHomeLayout() = saveLayoutConfig(uiState.value.layoutConfig)

    fun dismissLayoutSaveError() = uiState.update { it.copy(layoutSaveError = null) }

    // -- library: tracker import and watch-history push (the jobs are in TrackerImports.kt, TrackerSync.kt) --

    /** The running AniList import (importFromAniList), so back can stop it. */
    internal var aniListImport: Job? = null

    /** Stops the running AniList import. */
    fun cancelAnilistImport() {
        aniListImport?.cancel()
        uiState.update { it.copy(isAniListImporting = false, importStatus = null) }
    }

    /** Dismisses the outcome of the watch-history push. */
    fun clearWatchHistory() = uiState.update { it.copy(watchHistoryAnilistDone = null) }

    companion object {
        internal val THEME_ID_KEY = stringPreferencesKey("app_theme_id")
        private val COMPACT_CARDS_KEY = booleanPreferencesKey("compact_cards")
        private val SCORE_BADGES_KEY = booleanPreferencesKey("show_score_badges")
        private val QUICK_ACTION_MENU_KEY = booleanPreferencesKey("quick_action_menu")
        private val LEGACY_SCHEDULE_KEY = booleanPreferencesKey("legacy_schedule_ui")
        private val HOME_DESIGN_KEY = stringPreferencesKey("home_design")
        private val FLOATING_NAV_KEY = booleanPreferencesKey("floating_bottom_nav")
        private val LIQUID_GLASS_NAV_KEY = booleanPreferencesKey("liquid_glass_bottom_nav")
        /** The app root reads this key for its title choice (true: romaji titles). */
        private val ROMAJI_TITLES_KEY = SettingsRepository.USE_ENGLISH_TITLES_KEY
        private val FULL_TITLES_KEY = booleanPreferencesKey("show_full_titles")

        /** Sign-in and tracker tokens stay out of a backup file. */
        private val BACKUP_SKIPPED = setOf("session", "discord_token", "mal_access_token", "mal_refresh_token",
            "anilist_access_token", "lunar_access_token", "lunar_refresh_token")

        @JvmStatic
        fun completedLabel(owner: SettingsViewModel): String = owner.completedDate()

        @JvmStatic
        suspend fun loadSettings(owner: SettingsViewModel): Unit = owner.loadSettings()

        @JvmStatic
        suspend fun saveSettings(owner: SettingsViewModel): Unit = owner.saveSettings()

        @JvmStatic
        suspend fun refreshSession(owner: SettingsViewModel, force: Boolean): Unit = owner.refreshSession(force)

        /** [resolveTracker] in the static form its frame (LoadAnimeContinuation) re-enters. */
        @JvmStatic @JvmName("loadAnime")
        internal suspend fun loadAnime(service: SettingsViewModel, entry: app.chat.Job, fromRemote: Boolean, cache: MutableMap<String, ExistingTrackerImport>) =
            resolveTracker(service, entry, fromRemote, cache)
    }
}
