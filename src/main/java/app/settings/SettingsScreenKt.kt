/*
 * Builds the settings UI in Compose: the tab and search tables, an entry point for home's settings
 * tab that hands off to SettingsPage, the small-screen list-and-detail screen, and one block of
 * content per tab. SettingsScreenContent collects SettingsViewModel.uiState and shows search hits,
 * the tab list or the open tab; SettingsTabContent then picks the block for selectedTab. Each
 * block draws the state snapshot it is handed and sends every edit or action straight to the view
 * model, whose state update recomposes the screen. A tab's loads run in LaunchedEffect when the
 * tab enters the composition, so leaving a tab and reopening it loads again.
 */
@file:JvmName("SettingsScreenKt")

package app.settings

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ai.chat.ListItemContent
import app.cast.AppContext
import app.cast.BackupReader
import app.theme.AppThemeId
import app.theme.Theme
import app.theme.ThemeTokens
import app.ui.callbacks.CallbackDispatcher

/** The settings tabs as the settings home lists them. */
val SETTINGS_TABS: List<Pair<String, SettingsUiState.Tab>> = listOf(
    "Profile" to ProfileTab, "Sessions" to SessionsTab, "Preferences" to PreferencesTab, "Appearance" to AppearanceTab,
    "Notifications" to NotificationsTab, "Servers" to ServersTab, "Backup" to BackupTab, "Discord" to DiscordTab,
    "Storage" to StorageTab, "Security" to DefaultTab, "Level" to XpTab, "Berries" to BerriesTab, "Shop" to StickerShopTab,
    "Extensions" to ExtensionsTab, "Trackers" to ConnectTab, "Tracker sync" to SyncTab,
    "Community" to CommunityTab, "Status" to StatusTab,
)

/** What the settings search finds (SettingsViewModel.searchSettings). */
val SETTINGS_SEARCH_ENTRIES: List<SettingsSearchEntry> = listOf(
    SettingsSearchEntry("profile", "Edit profile", "Account", listOf("username", "bio", "website", "avatar", "pfp", "name color", "frame"), ProfileTab),
    SettingsSearchEntry("privacy", "Chat profile privacy", "Account", listOf("hidden", "visible", "privacy"), ProfileTab),
    SettingsSearchEntry("sessions", "Signed-in devices", "Account", listOf("sessions", "devices", "sign out", "revoke"), SessionsTab),
    SettingsSearchEntry("playback", "Playback", "Preferences", listOf("auto play", "auto next", "skip intro", "skip outro", "dub"), PreferencesTab),
    SettingsSearchEntry("theme", "Theme", "Appearance", listOf("theme", "palette", "dark", "light", "compact cards", "score badges"), AppearanceTab),
    SettingsSearchEntry("notifications", "Notifications", "Notifications", listOf("new episodes", "reminder"), NotificationsTab),
    SettingsSearchEntry("servers", "Server priority", "Servers", listOf("server", "order", "rename", "hide"), ServersTab),
    SettingsSearchEntry("backup", "Back up and restore", "Backup", listOf("backup", "restore", "export", "import"), BackupTab),
    SettingsSearchEntry("discord", "Discord account", "Connections", listOf("discord", "rich presence", "token"), DiscordTab),
    SettingsSearchEntry("storage", "Storage", "Storage", listOf("cache", "space", "files"), StorageTab),
    SettingsSearchEntry("applock", "App lock", "Security", listOf("app lock", "fingerprint", "face", "biometric"), DefaultTab),
)

/**
 * The settings tab of the home screen (HomeScreenKt.ContentState, tab 5). [initialTab] is the deep link's tab
 * ("home?tab=Settings&settingsTab=..."); [onRefresh] and [refreshing] are the home screen's pull to refresh.
 * Called from Kotlin with the composer passed by hand, so the body runs as a composable lambda.
 */
@Suppress("UNCHECKED_CAST")
fun SettingsScreen(
    viewModel: SettingsViewModel,
    openBrowser: () -> Unit,
    onRefresh: () -> Unit,
    refreshing: Boolean,
    initialTab: ScreenBase?,
    onOpenDownloads: () -> Unit,
    onToggle: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    // The composable lambda is called directly as a function of the composer and a change mask.
    // Only the mask's lowest bit is passed on, and SettingsPage runs inside the caller's
    // composition.
    val body: @Composable () -> Unit = { SettingsPage(viewModel, initialTab, openBrowser, onRefresh, refreshing) }
    (body as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** The settings screen: search, the tab list, the open tab. */
@Composable
fun SettingsScreenContent(viewModel: SettingsViewModel, initialTab: ScreenBase?) {
    val state by viewModel.uiState.collectAsState()
    // Keyed on the deep link's tab, so the tab opens once for each distinct value and not on every
    // recomposition; a null key opens nothing.
    LaunchedEffect(initialTab) { if (initialTab != null) viewModel.openTab(initialTab) }
    // Runs again each time the signed-in flag flips, handing the model the state snapshot from
    // that moment.
    LaunchedEffect(state.isSignedIn) { viewModel.onSettingsLoaded(state) }
    // remember keeps the query across recompositions only; it starts blank whenever this screen
    // enters the composition.
    var query by remember { mutableStateOf("") }
    Theme.applyTheme(state.themeId) {
        Column(
            Modifier.fillMaxSize().background(ThemeTokens.background).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            OutlinedTextField(query, { query = it }, Modifier.fillMaxWidth(), label = { Text("Search settings") }, singleLine = true)
            state.error?.let { Text(it, color = ThemeTokens.error) }
            state.successMessage?.let { Text(it, color = ThemeTokens.accent) }
            state.message?.let { Text(it, color = ThemeTokens.accent) }
            val tab = state.selectedTab
            // A search text wins over everything: while the query is non-blank, hits show even if
            // a tab is open.
            when {
                // Each hit as the first commit's search list draws it (ai.chat.ListItemContent kind 7: icon, title, category,
                // chevron; a tap hands the hit on, here to open its tab). The hits stand in this scrolled column, not a lazy
                // list: the item scope, which the piece reads only for its changed check, is none.
                query.isNotBlank() -> viewModel.searchSettings(query).let { hits ->
                    val onHit = { entry: Any? -> query = ""; viewModel.openTab((entry as SettingsSearchEntry).tab) }
                    // The piece is built for each index of hits and called at once in this
                    // composition. onHit empties the query first, so the next composition falls
                    // through to the tab branch and shows the tab just opened.
                    for (i in hits.indices) (ListItemContent(hits, onHit, 7) as (Any?, Int, Composer, Int) -> Any?)(null, i, currentComposer, 0)
                }
                // No tab is open, so every entry of SETTINGS_TABS is listed in table order.
                tab == null -> for ((title, t) in SETTINGS_TABS) {
                    Text(title, Modifier.fillMaxWidth().clickable { viewModel.openTab(t) }.padding(vertical = 10.dp), color = ThemeTokens.text, fontSize = 17.sp)
                }
                else -> {
                    // The back row clears the messages before it deselects, so a tab's error or
                    // notice does not stay above the list; its label is the tab's title, or
                    // "Settings" if the tab is not in the table.
                    TextButton(onClick = { viewModel.clearMessages(); viewModel.selectTab(null) }) { Text("‹ " + (SETTINGS_TABS.firstOrNull { it.second == tab }?.first ?: "Settings")) }
                    // The open tab's body gets a back action that only deselects the tab.
                    SettingsContent(state, viewModel) { viewModel.selectTab(null) }
                }
            }
        }
    }
}

/** The open tab's content. */
@Suppress("UNCHECKED_CAST")
@Composable
fun SettingsTabContent(state: SettingsUiState, viewModel: SettingsViewModel, onBack: () -> Unit) {
    // Any tab without a branch here, a null selectedTab included, falls to the final text.
    when (state.selectedTab) {
        ProfileTab -> ProfileTabContent(state, viewModel)
        SessionsTab -> SessionsTabContent(state, viewModel)
        PreferencesTab -> {
            // The saved settings; only the English-dub switch below reads from it.
            val s = state.settings
            // SettingToggleLambda 0-3 (the first commit's toggles: auto play, auto next, skip intro, skip outro).
            val strings = anime.ui.LocalAppStrings.current
            // Each call builds a composable and runs it right away with the current composer and
            // an empty change mask.
            SettingToggleLambda(state, viewModel::setAutoPlay, strings, 0).invoke(currentComposer, 0)
            SettingToggleLambda(state, viewModel::setAutoNext, strings, 1).invoke(currentComposer, 0)
            SettingToggleLambda(state, viewModel::setSkipIntro, strings, 2).invoke(currentComposer, 0)
            SettingToggleLambda(state, viewModel::setSkipOutro, strings, 3).invoke(currentComposer, 0)
            SwitchRow(s.defaultEnglishDub, viewModel::setDefaultLang, "Default to English dub")
            // Save is enabled only when there are unsaved changes and no save is in flight; the
            // button's content is drawn in the button's row scope.
            Button(onClick = viewModel::saveSettingsNow, enabled = state.hasSettingsChanges && !state.isSaving) { StoreButtonContent(state, 8)(this, currentComposer, 0) }
        }
        AppearanceTab -> {
            // The appearance section gets its setters as function references, so each switch
            // writes to the model as it changes.
            AppearanceSettings(
                state, viewModel::setFloatingBottomNav, viewModel::setLiquidGlassBottomNav, viewModel::setQuickActionMenu,
                viewModel::setPreferRomajiAnimeTitles, viewModel::setShowFullAnimeTitles, viewModel::setLegacyScheduleUi,
                viewModel::setThemeId, viewModel::resetHomeLayout, viewModel::setCompactCards, viewModel::setShowScoreBadges,
                viewModel::setHomeDesign,
            )
            // The app language switch shows the current locale and sends a new one to
            // setAppLocale.
            showSettingToggle(state.appLanguage, viewModel::setAppLocale)
        }
        // The first commit's section (StoreComponents); the state marks no unsaved notification change, so its Save always shows.
        NotificationsTab -> NotificationSettingsSection(
            state.notificationsEnabled, state.notificationsNewEpisode, state.notificationReminderMinutes, true,
            viewModel::setNotificationsEnabled, viewModel::setNotificationsNewEpisode, viewModel::setNotificationReminderMinutes,
            viewModel::saveNotificationPreferences,
        )
        ServersTab -> ServersTabContent(state, viewModel)
        BackupTab -> BackupTabContent(viewModel)
        DiscordTab -> {
            // A stored Discord token is what marks the account as connected.
            if (state.discordToken != null) {
                Text("Discord connected", color = ThemeTokens.text)
                // Disconnect stays disabled while a disconnect is in flight.
                Button(onClick = viewModel::disconnectDiscord, enabled = !state.isDisconnectingDiscordAccount) { StoreButtonContent(state, 6)(this, currentComposer, 0) }
                // The presence flag comes straight from the settings repository's flow and reads
                // false until the flow emits.
                val presence by viewModel.settingsRepository.discordEnabledFlow.collectAsState(false)
                SwitchRow(presence, viewModel::setDiscordPresence, "Discord Rich Presence")
            } else {
                Button(onClick = viewModel::startDiscordLogin) { Text("Connect with Discord") }
            }
            // The token dialog depends only on discordLoginVisible, not on whether an account is
            // connected.
            if (state.discordLoginVisible) {
                // The typed token lives only while the dialog is in the composition; it is blank
                // again each time the dialog opens.
                var token by remember { mutableStateOf("") }
                // The dialog gets the connecting flag and a dismiss that goes to the model;
                // confirming saves the token typed so far.
                InputDialog("Discord token", token, state.isConnectingDiscordAccount, { token = it }, viewModel::dismissDiscordLogin) {
                    viewModel.saveDiscordToken(token)
                }
            }
        }
        StorageTab -> {
            // Storage figures are loaded each time the tab is entered.
            LaunchedEffect(Unit) { viewModel.loadStorageInfo() }
            // Nothing shows until storageInfo arrives; both byte formatters come from the model.
            state.storageInfo?.let { StorageUsage(it, viewModel::formatBytes, viewModel::formatBytesCompact) }
        }
        DefaultTab -> {
            // The switch shows only where the device can confirm with a fingerprint or face.
            val context = androidx.compose.ui.platform.LocalContext.current
            // Checked once while the tab stays in the composition; the switch counts as available
            // only when the check returns 0, BiometricManager's success result.
            val biometrics = remember { androidx.biometric.BiometricManager.from(context).canAuthenticate(33023) == 0 }
            // The row gets the availability, the current lock flag and the setter.
            app.schedule.AppScreens.stateRow(biometrics, state.appLockEnabled, viewModel::setAppLock)
            // A failure to change the lock shows under its row.
            state.appLockError?.let { Text(it, color = ThemeTokens.error) }
            TwoFactorBlock(state, viewModel)
            PasswordBlock(state, viewModel)
        }
        // Level tab: the profile and the leaderboard are reloaded together each time it is
        // entered.
        XpTab -> {
            // the level and rank shown are the profile's: read again with the leaderboard (XP earned meanwhile by watching, chat, games)
            val refresh = { viewModel.loadUserProfile(); viewModel.loadLeaderboard() }
            LaunchedEffect(Unit) { refresh() }
            // The final lambda saves a null name colour, which sets the colour back to default.
            LevelScreen(state, CallbackDispatcher(viewModel, 29) as () -> Unit, refresh, viewModel::saveNameColor) { viewModel.saveNameColor(null) }
        }
        BerriesTab -> {
            // Entering the tab loads the shop and refreshes the rewards.
            LaunchedEffect(Unit) { viewModel.loadShop(); viewModel.refreshRewards() }
            state.errorMessage?.let { Text(it, color = ThemeTokens.error) }
            BerryRedeemSection(state, viewModel::setRedeemCodeDraft, CallbackDispatcher(viewModel, 25) as () -> Unit, CallbackDispatcher(viewModel, 28) as () -> Unit, viewModel::loadBerryPacks)
            // The packs come from the state; a tap buys by pack id, and the checkout goes to
            // openCheckout.
            BerryPacks(state.berryPacks, viewModel::buyBerryPack, viewModel::openCheckout)
        }
        StickerShopTab -> {
            // Keyed on shopKind, so switching between stickers and frames loads that catalog.
            LaunchedEffect(state.shopKind) { viewModel.loadShop() }
            state.errorMessage?.let { Text(it, color = ThemeTokens.error) }
            // The header's kind 1 maps to "sticker" and any other value to "avatar_frame", so 0
            // picks frames. Its second action opens the Berries tab.
            StoreHeader(state.coins, state.shopKind, { viewModel.setShopKind(if (it == 1) "sticker" else "avatar_frame") }, { viewModel.openTab(BerriesTab) }, state.shopLoading)
            // The page scrolls, so the grid gets a fixed height.
            StoreContent(state, viewModel::loadShop, viewModel::loadMoreShop, viewModel::setShopKind, viewModel::purchaseShopItem, Modifier.height(640.dp))
        }
        // The page scrolls, so the extensions screen's own list gets a fixed height.
        ExtensionsTab -> ExtensionsScreen(Modifier.height(640.dp))
        ConnectTab -> TrackerConnectContent(state, viewModel)
        SyncTab -> TrackerSyncContent(state, viewModel)
        CommunityTab -> app.announcements.CommunityTabContent()
        StatusTab -> app.announcements.StatusTabContent()
        else -> Text("Nothing to set here yet", color = ThemeTokens.textMuted)
    }
}

/**
 * Hex strings sent as they are to saveNameColor; the Default button sends null instead.
 */
private val NAME_COLORS = listOf("#FF6B6B", "#FFD93D", "#6BCB77", "#4D96FF", "#BF80FF")

@Composable
private fun ProfileTabContent(state: SettingsUiState, viewModel: SettingsViewModel) {
    // Signed out, the tab shows only this line: no picker is registered and nothing loads.
    if (!state.isSignedIn) {
        Text("Sign in to edit your profile", color = ThemeTokens.textMuted)
        return
    }
    // The content picker yields null when cancelled, and only a picked image is uploaded.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) viewModel.uploadProfilePicture(uri)
    }
    // The frames owned (shopOwned) come with the frame catalog, which only the store tab loaded.
    LaunchedEffect(Unit) { if (state.shopKind == "avatar_frame") viewModel.loadShop() }
    // Keyed on the profile id, so a different account loads its own privacy flag.
    state.userProfile?.id?.let { id -> LaunchedEffect(id) { viewModel.loadChatProfilePrivacy(id) } }
    state.userProfile?.let { ProfileContent(it, Modifier, CallbackDispatcher(viewModel, 23) as () -> Unit) }
    // The avatar section can open the image picker or hand over a uri itself; a null uri is
    // ignored on both paths.
    AvatarSection(state, { picker.launch("image/*") }, { uri -> if (uri != null) viewModel.uploadProfilePicture(uri) })
    // Each field shows the draft kept in the state and sends every edit to its setter.
    OutlinedTextField(state.usernameField, viewModel::setUsernameDraft, Modifier.fillMaxWidth(), label = { Text("Username") }, singleLine = true)
    // Disabled while a username update is in flight.
    Button(onClick = viewModel::saveUsername, enabled = !state.updatingUsername) { Text("Save username") }
    OutlinedTextField(state.profileBio, viewModel::setBioDraft, Modifier.fillMaxWidth(), label = { Text("Bio") })
    OutlinedTextField(state.profileWebsite, viewModel::setWebsiteDraft, Modifier.fillMaxWidth(), label = { Text("Website") }, singleLine = true)
    // StoreButtonContent kinds 10 and 11 (the first commit's contents of this button and the password one): the label, or a spinner while the call runs.
    Button(onClick = viewModel::saveProfileDetails, enabled = !state.isSavingProfileDetails) { StoreButtonContent(state, 10)(this, currentComposer, 0) }
    Text("Name colour", color = ThemeTokens.text)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        for (color in NAME_COLORS) OutlinedButton(onClick = { viewModel.saveNameColor(color) }) { Text(color) }
        OutlinedButton(onClick = { viewModel.saveNameColor(null) }) { Text("Default") }
    }
    // The frame section also shows when owned frames are empty but one is equipped, so it can
    // still be taken off.
    if (state.shopOwned.isNotEmpty() || state.userProfile?.equippedFrameItemId != null) {
        Text("Avatar frame", color = ThemeTokens.text)
        // One equip button for each owned frame; "No frame" equips null.
        for (item in state.shopOwned) TextButton(onClick = { viewModel.equipShopFrame(item) }) { Text("Equip " + item.name) }
        TextButton(onClick = { viewModel.equipShopFrame(null) }) { Text("No frame") }
    }
    // The switch is disabled while a privacy update is in flight.
    SwitchRow(state.chatProfilePrivate, viewModel::setChatProfilePrivate, "Hide my chat profile activity", !state.isUpdatingChatProfile)
}

/** Change password: the three drafts, checked and sent by the hub's case 24 (SettingsViewModel.changePassword). */
@Composable
private fun PasswordBlock(state: SettingsUiState, viewModel: SettingsViewModel) {
    // Signed out, the block draws nothing.
    if (!state.isSignedIn) return
    Text("Password", color = ThemeTokens.text)
    // Masks all three fields.
    val hidden = androidx.compose.ui.text.input.PasswordVisualTransformation()
    OutlinedTextField(state.currentPassword, viewModel::setCurrentPassword, Modifier.fillMaxWidth(), label = { Text("Current password") }, singleLine = true, visualTransformation = hidden)
    OutlinedTextField(state.newPassword, viewModel::setNewPassword, Modifier.fillMaxWidth(), label = { Text("New password") }, singleLine = true, visualTransformation = hidden)
    OutlinedTextField(state.confirmPassword, viewModel::setConfirmPassword, Modifier.fillMaxWidth(), label = { Text("Confirm new password") }, singleLine = true, visualTransformation = hidden)
    // Disabled while a change is in flight; changePassword reads the three drafts from the state.
    Button(onClick = { viewModel.changePassword() }, enabled = !state.isChangingPassword) { StoreButtonContent(state, 11)(this, currentComposer, 0) }
}

@Composable
private fun SessionsTabContent(state: SettingsUiState, viewModel: SettingsViewModel) {
    // Sessions are reloaded each time the tab is entered.
    LaunchedEffect(Unit) { viewModel.loadAuthSessions() }
    // StoreComponents' list (the first commit's ListSettingLambda draws it): the revoke on its way keeps its buttons waiting.
    SessionList(state.authSessions, state.isLoadingSessions, state.revokingSessionId, state.isRevokingOtherSessions, viewModel::loadAuthSessions,
        { viewModel.revokeAuthSession(it.id) }, viewModel::revokeOtherAuthSessions)
}

@Composable
private fun ServersTabContent(state: SettingsUiState, viewModel: SettingsViewModel) {
    LaunchedEffect(Unit) { viewModel.loadServerPriority() }
    // The id whose rename dialog is open; null means the dialog is closed.
    var renaming by remember { mutableStateOf<String?>(null) }
    val list = state.serverPriority
    list.forEachIndexed { i, id ->
        Row(Modifier.fillMaxWidth()) {
            // A renamed server shows its override, otherwise its raw id; hidden servers are muted.
            Text(state.serverLabelOverrides[id] ?: id, Modifier.weight(1f), color = if (id in state.hiddenServerIds) ThemeTokens.textMuted else ThemeTokens.text)
            // Moves the entry one place up in a copy. For [a,b,c] with i=2, removeAt(2) takes c
            // and add(1,c) gives [a,c,b]. Disabled at the top.
            TextButton(onClick = { viewModel.updateServerPriority(list.toMutableList().apply { add(i - 1, removeAt(i)) }) }, enabled = i > 0) { Text("Move Up") }
            // For [a,b,c] with i=0, removeAt(0) takes a and add(1,a) gives [b,a,c]. Disabled on
            // the last entry.
            TextButton(onClick = { viewModel.updateServerPriority(list.toMutableList().apply { add(i + 1, removeAt(i)) }) }, enabled = i < list.lastIndex) { Text("Move Down") }
            TextButton(onClick = { renaming = id }) { Text("Rename") }
            // Passes "currently hidden" as the visible flag, so each tap flips the server's state.
            TextButton(onClick = { viewModel.setServerVisible(id, id in state.hiddenServerIds) }) { Text(if (id in state.hiddenServerIds) "Show" else "Hide") }
        }
    }
    renaming?.let { id ->
        var title by remember(id) { mutableStateOf(state.serverLabelOverrides[id] ?: "") }
        // The dialog starts from the current override, or blank; confirming stores the title and
        // closes it.
        InputDialog("Rename Server", title, false, { title = it }, { renaming = null }) { viewModel.updateTitle(id, title); renaming = null }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Save is enabled only after the order or visibility has been edited.
        Button(onClick = viewModel::saveServerPriority, enabled = state.serverPriorityEdited) { Text("Save") }
        OutlinedButton(onClick = viewModel::resetServerPriority) { Text("Reset") }
    }
}

/** The backup on its way to the file picked: a ViewModel keeps it when the screen turns, out of the saved state (a large one overflows it). */
private class PendingBackup : androidx.lifecycle.ViewModel() { var json: String? = null }

@Composable
private fun BackupTabContent(viewModel: SettingsViewModel) {
    // The local is delegated to the json property of the ViewModel-held holder, so each read and
    // write goes to that holder.
    var pending by androidx.lifecycle.viewmodel.compose.viewModel { PendingBackup() }::json // kept when the screen turns while the picker is up
    // The picker returns the uri it created, or null when cancelled.
    val create = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri: Uri? ->
        val json = pending
        // The pending backup is cleared before the write, so a later result cannot write it again.
        pending = null
        if (uri != null && json != null) {
            // A null stream throws at the !!, and runCatching turns that or any write error into a
            // backup error, using the message if there is one.
            runCatching { AppContext.get().contentResolver.openOutputStream(uri)!!.use { it.write(json.toByteArray()) } }
                .onFailure { viewModel.reportBackupError(it.message ?: "Could not write backup") }
        }
        if (uri == null) viewModel.clearMessages() // the picker cancelled: nothing was saved, so no 'Backup created'
    }
    // The opened file is read and its text handed to restoreBackup; a read failure goes to the
    // error report.
    val restore = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        BackupReader(0, { viewModel.restoreBackup(it as String) }, { viewModel.reportBackupError(it as String) })(uri)
    }
    val shown = androidx.compose.runtime.rememberCoroutineScope() // ends with the launchers: a backup built after the tab left launches nothing
    // The model builds the backup and calls back with a file name and the JSON; only while the
    // scope is active is the JSON kept and the save picker opened with that name.
    Button(onClick = { viewModel.createBackup { name, json -> if (shown.isActive) { pending = json; create.launch(name) } } }) { Text("Create backup") }
    // Both JSON and plain-text files are offered for restore.
    OutlinedButton(onClick = { restore.launch(arrayOf("application/json", "text/plain")) }) { Text("Restore backup") }
}

/** "Buy Berries": the packs on sale and the official checkout (ScreenContentLambda's "Need more Berries?" card). */
@Composable
private fun BerryPacks(packs: List<com.gallavex.belvirel.data.models.BffShopItem>, onBuy: (String) -> Unit, onCheckout: () -> Unit) {
    // With no packs, neither the list nor the checkout row shows.
    if (packs.isEmpty()) return
    for (pack in packs) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            // A pack with a blank name shows its id instead.
            Text(pack.name.ifBlank { pack.id }, Modifier.weight(1f), color = ThemeTokens.text)
            OutlinedButton(onClick = { onBuy(pack.id) }) { Text("Buy") }
        }
    }
    Row(Modifier.fillMaxWidth(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text("Need more Berries?", color = ThemeTokens.text, fontSize = 16.sp)
            Text("Open the official checkout tied to your Streamora account.", color = ThemeTokens.textMuted, fontSize = 12.sp)
        }
        // The checkout button uses BerryGold as its fill.
        Button(onClick = onCheckout, colors = androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = BerryGold)) { Text("Buy Berries") }
    }
}

/**
 * The Security tab's two-factor block (AuthenticatorSettingsContent): set up with the password (StoreActionCoroutine 10),
 * confirm with a code (0), new backup codes (4), disable with password and code (ProfileUpdateCoroutine 1); the backup
 * codes show once, until "Done".
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun TwoFactorBlock(state: SettingsUiState, viewModel: SettingsViewModel) {
    val clipboard = androidx.compose.ui.platform.LocalClipboardManager.current
    // Reset whenever a new secret arrives, so a copy mark from an earlier setup does not carry
    // over.
    val copied = remember(state.twoFactorSecret) { mutableStateOf<String?>(null) }
    // Launches on viewModelScope, so a started call goes on after this block leaves the
    // composition.
    fun run(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) { viewModel.viewModelScope.launch(block = block) }
    // Backup codes are passed as null when empty. The action lambdas read uiState.value at tap
    // time, not the snapshot drawn here, so the latest code and password are sent. Cancel clears
    // the secret, URL, code and error.
    val content = app.ui5.AuthenticatorSettingsContent(
        false, state.backupCodes.takeIf { it.isNotEmpty() }, clipboard,
        CallbackDispatcher(viewModel, 27) as () -> Unit,
        state.twoFactorSecret, state.twoFactorUrl, state.twoFactorCodeInput, state.twoFactorLoading, viewModel::onTotpCodeChange,
        { run(StoreActionCoroutine(viewModel, viewModel.uiState.value.twoFactorCodeInput, null, 0)) },
        { viewModel.uiState.update { it.copy(twoFactorSecret = null, twoFactorUrl = null, twoFactorCodeInput = "", twoFactorError = null) } },
        state.twoFactorEnabled, state.twoFactorPasswordInput, viewModel::onTotpPasswordChange,
        CallbackDispatcher(viewModel, 26) as () -> Unit,
        { viewModel.uiState.value.let { run(ProfileUpdateCoroutine(viewModel, it.twoFactorPasswordInput, it.twoFactorCodeInput, null, 1)) } },
        { run(StoreActionCoroutine(viewModel, viewModel.uiState.value.twoFactorPasswordInput, null, 10)) },
        state.twoFactorError, copied,
    )
    (content as @Composable () -> Unit)()
}
