package app.settings

import app.chat.onHome
import app.chat.texts
import app.chat.windowNodes
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import kotlinx.coroutines.launch
import app.chat.ScreenTest
import androidx.lifecycle.viewModelScope
import android.net.Uri
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.navigation2.AnimePrefs
import app.notifications.EpisodeNotifications
import app.sync.ServerList
import app.theme.AppThemeId
import app.theme.ColorTokens
import backend.Backend
import com.gallavex.belvirel.data.models.BffShopItem
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The settings jobs (the XP tab and the store's steps among them) through SettingsViewModel as the app builds it (AnimePrefs), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : ScreenTest() {
    private fun signedIn(name: String): SettingsViewModel {
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp(name)) }
        return SettingsViewModel().also { vm -> await { vm.uiState.value.run { isSignedIn && !isRefreshing && userProfile != null } } }
    }

    private fun await(done: () -> Boolean) {
        app.chat.rearmComposeDispatcher()
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(done())
    }

    private fun loginAgain(name: String) = runBlocking {
        standIn.http.post("${standIn.base}/auth/login") {
            contentType(ContentType.Application.Json)
            setBody(mapOf("identifier" to name, "password" to "password-1"))
        }.bodyAsText()
    }

    @Test
    fun sessionsAreListedRevokedAndSignedOut() { // (the deep link's tab opens on the screen)
        val vm = signedIn("hana")
        repeat(2) { loginAgain("hana") }
        show { SettingsScreenContent(vm, SessionsTab) }
        await { vm.uiState.value.selectedTab == SessionsTab && vm.uiState.value.authSessions.size == 3 }
        assertEquals(1, vm.uiState.value.authSessions.count { it.current })
        vm.revokeAuthSession(vm.uiState.value.authSessions.first { !it.current }.id)
        await { vm.uiState.value.authSessions.size == 2 }
        vm.revokeAuthSession("no-such-session") // the server refuses
        await { vm.uiState.value.error == "Could not revoke session" }
        vm.revokeOtherAuthSessions()
        await { vm.uiState.value.authSessions.size == 1 && vm.uiState.value.authSessions[0].current }
        assertEquals(null, vm.uiState.value.error) // the refusal before goes with a revoke that went through
    }

    @Test
    fun profilePictureIsUploadedAndAWrongFileRefused() {
        val vm = signedIn("kai")
        vm.loadUserProfile() // as the profile tab does on opening
        await { vm.uiState.value.userProfile != null }
        val png = File.createTempFile("avatar", ".png").apply {
            writeBytes(android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0))
        }
        vm.uploadProfilePicture(Uri.fromFile(png))
        await { vm.uiState.value.successMessage == "Profile picture updated" }
        val url = vm.uiState.value.userProfile!!.avatarUrl!!
        assertTrue(url.contains("/uploads/"))
        val text = File.createTempFile("notes", ".txt").apply { writeText("not an image") }
        vm.uploadProfilePicture(Uri.fromFile(text))
        await { vm.uiState.value.error?.startsWith("Unsupported image type") == true }
        assertEquals(null, vm.uiState.value.successMessage) // not 'Profile picture updated' of the upload before beside it
    }

    @Test
    fun nameColourNeedsThePerkAndAFrameIsEquipped() {
        val vm = signedIn("ren")
        vm.saveNameColor("#4D96FF")
        await { vm.uiState.value.error == "Name colours unlock at level 3 or with premium" }
        synchronized(Backend.state(standIn.base)) { Backend.state(standIn.base).findUser("ren")!!.xp = 300 } // level 3: the XP tab's Custom Name Color
        vm.saveNameColor("#4D96FF")
        await { vm.uiState.value.userProfile?.nameColor == "#4D96FF" }
        vm.equipShopFrame(BffShopItem(id = "frame-neon")) // not owned yet: refused
        await { vm.uiState.value.error == "Could not equip item" }
        synchronized(Backend.state(standIn.base)) { Backend.state(standIn.base).findUser("ren")!!.ownedItems.add("frame-neon") }
        vm.equipShopFrame(BffShopItem(id = "frame-neon"))
        await { vm.uiState.value.userProfile?.equippedFrameItemId == "frame-neon" }
        assertEquals(null, vm.uiState.value.error) // the refusal before goes with the equip that went through
        vm.setChatProfilePrivate(true)
        await { vm.uiState.value.chatProfilePrivate }
        assertEquals("Chat profile activity hidden", vm.uiState.value.message)
        assertTrue(Backend.state(standIn.base).findUser("ren")!!.chatHidden)
    }

    @Test
    fun theFramesOwnedGoWithASignOut() { // signed out with the store on its Stickers tab, another account signs in
        val vm = signedIn("rin")
        synchronized(Backend.state(standIn.base)) { Backend.state(standIn.base).findUser("rin")!!.ownedItems.add("frame-neon") }
        vm.loadShop()
        await { vm.uiState.value.shopOwned.isNotEmpty() }
        vm.setShopKind("sticker")
        vm.loadAuthSessions() // rin's devices listed on the Sessions tab, rin's chat profile hidden
        vm.setChatProfilePrivate(true)
        await { vm.uiState.value.authSessions.isNotEmpty() && vm.uiState.value.chatProfilePrivate }
        app.chat.offMain { AnimePrefs.sessionStore().clear() }
        await { !vm.uiState.value.isSignedIn }
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("ryo")) }
        await { vm.uiState.value.userProfile?.username == "ryo" }
        // no 'Equip Neon Frame' of rin's on ryo's Profile tab, which loads ryo's own frames (it loads them under the frames' kind)
        assertEquals(listOf("avatar_frame", emptyList<BffShopItem>()), vm.uiState.value.run { listOf(shopKind, shopOwned) })
        // nor rin's devices on ryo's Sessions tab, nor rin's privacy on ryo's switch, where ryo's own fail to load
        assertEquals(listOf(emptyList<Any>(), false), vm.uiState.value.run { listOf(authSessions, chatProfilePrivate) })
        assertEquals(null, vm.uiState.value.message) // nor rin's notice ('Chat profile activity hidden') over ryo's settings
    }

    @Test
    fun playbackPreferencesAreSavedToTheAccount() {
        val vm = signedIn("yui")
        vm.setAutoPlay(false)
        vm.setSkipIntro(true)
        vm.setDefaultLang(true) // "Default to English dub": the home's cards then show the dub track
        assertTrue(vm.uiState.value.hasSettingsChanges)
        vm.saveSettingsNow()
        await { vm.uiState.value.successMessage == "Settings saved" }
        show { app.home.ItemListSection(listOf(com.gallavex.belvirel.data.models.AnimeItem(id = "a")), {}, {}) }
        until { "dub" in texts() }
        vm.setAutoPlay(true) // back on: a value back at its default is saved too
        vm.saveSettingsNow()
        await { vm.uiState.value.successMessage == "Settings saved" }
        val fresh = SettingsViewModel()
        await { !fresh.uiState.value.isRefreshing && fresh.uiState.value.settings.skipIntro }
        assertTrue(fresh.uiState.value.settings.autoPlay)
        fresh.setAutoPlay(false) // yui leaves an edit unsaved and signs out; noa signs in
        val noa = standIn.signUp("noa")
        val switch = fresh.viewModelScope.launch { AnimePrefs.sessionStore().clear(); AnimePrefs.sessionStore().save(noa) }
        await { switch.isCompleted && fresh.uiState.value.userProfile?.username == "noa" && !fresh.uiState.value.settings.skipIntro } // noa's settings, not yui's
        assertFalse(fresh.uiState.value.hasSettingsChanges) // whose Save would have written them to noa's account
    }

    @Test
    fun themeChangeShowsOnTheSettingsScreen() { // from the start: home's Settings tab, the Appearance tab
        val app = start(standIn.signUp("mio"))
        openSettingsList("Appearance")
        clickAndAwait("Appearance", "Theme: Dark")
        val dark = ColorTokens.background.value
        click("Light")
        until { "Theme: Light" in texts() && ColorTokens.background.value != dark }
        assertEquals(false, ColorTokens.darkTheme.value)
        val fresh = SettingsViewModel() // kept on the device
        await { fresh.uiState.value.themeId == AppThemeId.Light }
        click("Anime titles") // the root reads the title choice and the language's strings
        clickAndAwait("App Language", "Spanish")
        clickAndAwait("Spanish", "Idioma de la app")
        assertEquals(listOf("es", true), runBlocking { AnimePrefs.settingsRepository().let { listOf(it.languageCode.first(), it.useEnglishTitles.first()) } })
        app.onBackPressedDispatcher.onBackPressed() // back from the Settings tab returns to the home tab
        until { app.onHome() && "Hoshizora Minato" in texts() } // its cards in romaji
        assertFalse(app.isFinishing)
    }

    @Test
    fun theChosenThemeShowsOnANotificationDialog() { // the dialog a notification opens follows the theme
        SettingsViewModel().setThemeId(AppThemeId.Light)
        await { runBlocking { AnimePrefs.settingsRepository().dataStore.data.first() }[stringPreferencesKey("app_theme_id")] == "Light" }
        ColorTokens.darkTheme.value = true
        show { app.navigation2.NotificationDialogHost(true, app.deeplink.NotificationLaunch(1, "news", "Hello", "Body", actionUrl = null), {}, {}) }
        until { "Hello" in texts() && ColorTokens.darkTheme.value == false }
    }

    @Test
    fun theChosenThemeShowsOnTheHomeAtTheNextStart() { // the theme kept on the device, before the settings open
        SettingsViewModel().setThemeId(AppThemeId.Light)
        await { runBlocking { AnimePrefs.settingsRepository().dataStore.data.first() }[stringPreferencesKey("app_theme_id")] == "Light" }
        ColorTokens.darkTheme.value = true
        start(standIn.signUp("sora"))
        until { activity.onHome() && ColorTokens.darkTheme.value == false }
    }

    @Test
    fun notificationPreferencesAreSaved() {
        val vm = signedIn("mika")
        vm.setNotificationsNewEpisode(false)
        vm.setNotificationReminderMinutes(30)
        vm.saveNotificationPreferences()
        await { vm.uiState.value.successMessage == "Notification preferences saved" }
        assertTrue(EpisodeNotifications.scheduler.value)
        assertEquals(30, Backend.state(standIn.base).findUser("mika")!!.reminderMinutesBefore) // synced with this device's registration
        val fresh = SettingsViewModel()
        await { !fresh.uiState.value.isRefreshing && fresh.uiState.value.notificationReminderMinutes == 30 }
        assertFalse(fresh.uiState.value.notificationsNewEpisode)
        // what the start's and the resume's push registration hand on as the new-episode flag and the reminder minutes
        assertEquals(listOf(false, 30), runBlocking { AnimePrefs.settingsRepository().let { listOf(it.autoUpdateEnabled.first(), it.autoUpdateIntervalMinutes.first()) } })
        fresh.setNotificationsEnabled(false)
        fresh.saveNotificationPreferences()
        await { !EpisodeNotifications.scheduler.value }
    }

    @Test
    fun serverPriorityIsReorderedRenamedAndSaved() {
        app.chat.offMain { // the servers the app has seen (cached from the episode servers call)
            AnimePrefs.settingsRepository().dataStore.edit {
                it[stringPreferencesKey("cached_servers")] = "[{\"id\":\"hd-1\"},{\"id\":\"hd-2\"},{\"id\":\"vid\"}]"
                it[stringPreferencesKey("hidden_servers")] = "[\"vid\"]" // hidden in an earlier run
            }
        }
        await { AnimePrefs.serverList().setValues.value == setOf("vid") } // the app follows the stored choices
        val vm = SettingsViewModel()
        vm.loadServerPriority()
        await { vm.uiState.value.serverPriority.size > 1 }
        assertEquals(listOf("vid"), vm.uiState.value.hiddenServerIds)
        val reversed = vm.uiState.value.serverPriority.reversed()
        vm.updateTitle(reversed[0], "Mine")
        vm.updateServerPriority(reversed)
        vm.updateServerPriority(reversed.reversed()) // moved back: the rename still waits for Save
        assertTrue(vm.uiState.value.serverPriorityEdited)
        vm.updateServerPriority(reversed)
        vm.setServerVisible(reversed[1], false)
        assertTrue(vm.uiState.value.serverPriorityEdited)
        vm.saveServerPriority()
        await { vm.uiState.value.successMessage == "Server priority saved" }
        val store = AnimePrefs.serverList()
        assertEquals(reversed, runBlocking { ServerList.loadOrder(store) })
        assertEquals("Mine", store.mapValues.value[reversed[0]])
        vm.resetServerPriority() // the servers' own order, nothing hidden or renamed
        await { vm.uiState.value.serverPriority == listOf("hd-1", "hd-2", "vid") && vm.uiState.value.hiddenServerIds.isEmpty() }
    }

    @Test
    fun settingsAreBackedUpToAFileAndRestored() {
        val vm = SettingsViewModel()
        vm.setCompactCards(true)
        vm.setThemeId(AppThemeId.Moss)
        vm.setNotificationReminderMinutes(30)
        vm.saveNotificationPreferences()
        val stored = SettingsViewModel()
        await { stored.uiState.value.compactCards && stored.uiState.value.themeId == AppThemeId.Moss && vm.uiState.value.successMessage != null }
        app.chat.offMain { AnimePrefs.settingsRepository().dataStore.edit { it[app.chat.SettingsRepository.APP_LOCK_KEY] = true } } // the app lock on
        val file = File.createTempFile("backup", ".json")
        var name = ""
        vm.createBackup { n, json -> name = n; file.writeText(json) }
        await { file.length() > 0 }
        assertTrue(name.endsWith(".json"))
        vm.setAppLock(false) // turning it off needs no confirmation
        vm.setCompactCards(false)
        vm.setThemeId(AppThemeId.Dark)
        vm.setNotificationReminderMinutes(10)
        vm.saveNotificationPreferences()
        await { !vm.uiState.value.compactCards && runBlocking { AnimePrefs.settingsRepository().dataStore.data.first() }[app.chat.SettingsRepository.REMINDER_MINUTES_KEY] == 10 }
        vm.restoreBackup(file.readText())
        await { vm.uiState.value.compactCards && vm.uiState.value.themeId == AppThemeId.Moss && vm.uiState.value.successMessage == "Backup restored" }
        assertEquals(30, vm.uiState.value.notificationReminderMinutes) // the Notifications tab shows the restored choice
        assertTrue(vm.uiState.value.appLockEnabled) // and the Security tab the restored app lock
        vm.restoreBackup("{ not a backup")
        await { vm.uiState.value.error == "Not a valid backup file" }
        assertEquals(null, vm.uiState.value.successMessage) // not under the 'Backup restored' before
        vm.createBackup { _, _ -> }
        await { vm.uiState.value.successMessage == "Backup created" }
        assertEquals(null, vm.uiState.value.error) // nor the other way round
    }

    @Test
    fun settingsSearchFindsTheTab() {
        val vm = SettingsViewModel()
        val found = vm.searchSettings("discord")
        assertEquals(listOf(DiscordTab), found.map { it.tab })
        assertTrue(vm.searchSettings("skip intro").any { it.tab == PreferencesTab })
        assertTrue(vm.searchSettings("zzz").isEmpty())
        assertNotEquals(0, vm.searchSettings(" ").size)
        vm.openTab(found[0].tab)
        assertEquals(DiscordTab, vm.uiState.value.selectedTab)
    }

    @Test
    fun appLockIsRefusedWithoutABiometricConfirmation() { // Robolectric's device has no biometric hardware
        val vm = SettingsViewModel()
        show { SettingsScreenContent(vm, DefaultTab) }
        await { vm.uiState.value.selectedTab == DefaultTab && !vm.uiState.value.isRefreshing }
        vm.setAppLock(true)
        await { vm.uiState.value.appLockError == "Biometric confirmation failed" }
        assertFalse(vm.uiState.value.appLockEnabled)
        click("‹ Security") // left and opened again: the refusal stays with the visit before
        until { "Security" in texts() && "‹ Security" !in texts() }
        click("Security")
        until { "‹ Security" in texts() }
        assertFalse("Biometric confirmation failed" in texts())
        vm.setAppLock(false) // turning it off needs no confirmation
        await { vm.uiState.value.message == "App lock disabled" && vm.uiState.value.appLockError == null }
        assertEquals(false, runBlocking { AnimePrefs.settingsRepository().dataStore.data.first() }[app.chat.SettingsRepository.APP_LOCK_KEY]) // kept: the next start opens unlocked
    }

    private fun SettingsViewModel.store(input: String?, action: Int) =
        viewModelScope.launch(block = StoreActionCoroutine(this, input, null, action)).also { job -> await { job.isCompleted } }

    @Test
    fun aCancelledTwoFactorSetUpLeavesNoError() {
        val vm = signedIn("aya")
        show { SettingsScreenContent(vm, DefaultTab) }
        vm.store("password-1", 10) // set up
        vm.store("000000", 0) // a wrong code
        until { "Invalid code" in texts() }
        click("Cancel setup")
        until { "Authenticator off" in texts() }
        assertFalse("Invalid code" in texts())
    }

    @Test
    fun framesAreListedAndBoughtWithBerries() {
        val vm = signedIn("mika")
        // the stand-in holds its answer (its lock) over the check: else the whole load may end within the launch
        val load = synchronized(Backend.state(standIn.base)) {
            vm.viewModelScope.launch(block = StoreActionCoroutine(vm, null, null, 1))
                .also { assertTrue(vm.uiState.value.isLoadingShop) } // the grid's Buy buttons wait while the catalog loads
        }
        await { load.isCompleted && !vm.uiState.value.isLoadingShop }
        assertEquals(listOf("frame-sakura", "frame-neon", "frame-gold"), vm.uiState.value.shopCatalog.map { it.id })
        assertEquals(100, vm.uiState.value.coins)
        vm.store("frame-sakura", 2) // 120 Berries
        assertEquals("Not enough coins", vm.uiState.value.errorMessage)
        Backend.state(standIn.base).setCoins("mika", 300)
        vm.store(null, 1)
        show { StoreContent(vm.uiState.collectAsState().value, {}, {}, {}, vm::purchaseShopItem) } // the grid's first Buy: Sakura's
        windowNodes().first { SemanticsActions.OnClick in it.config && "Buy" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        await { vm.uiState.value.successMessage != null }
        with(vm.uiState.value) {
            assertEquals(listOf("Purchased Sakura Frame", 180, listOf("frame-sakura")), listOf(successMessage, coins, shopOwned.map { it.id }))
            assertEquals(null, errorMessage) // the refusal of the first try shows no more
            assertTrue(shopCatalog.first { it.id == "frame-sakura" }.owned)
        }
        vm.store("frame-gold", 2) // premium only: the billing stand-in never makes the account premium
        assertEquals("This item needs premium", vm.uiState.value.errorMessage)
        assertEquals(null, vm.uiState.value.successMessage) // the refusal does not show under the purchase before
        assertEquals(180, Backend.state(standIn.base).findUser("mika")!!.coins)
        vm.setShopKind("sticker") // the sticker tab: the stickers sold for Berries
        vm.store(null, 1)
        assertEquals(null, vm.uiState.value.errorMessage) // the frame's refusal does not stand over the stickers
        vm.store(vm.uiState.value.shopCatalog.single().id, 2)
        assertEquals(listOf("Purchased Cry", 150), listOf(vm.uiState.value.successMessage, vm.uiState.value.coins))
        synchronized(Backend.state(standIn.base)) { Backend.state(standIn.base).sessions.clear() } // the server refuses the session
        vm.store(null, 1)
        assertEquals("Unauthorized: sign in again", vm.uiState.value.errorMessage)
        vm.setShopKind("avatar_frame") // the frames tab, its load refused as well: the stickers do not stand under it
        vm.store(null, 1)
        assertEquals(emptyList<Any>(), vm.uiState.value.shopCatalog)
    }

    @Test
    fun aLoadMoreThatGoesThroughDropsTheFailureBefore() { // the store's "Load more"
        val vm = signedIn("noor")
        val backend = Backend.state(standIn.base)
        val sessions = synchronized(backend) { LinkedHashMap(backend.sessions).also { backend.sessions.clear() } } // the server refuses the session
        vm.loadMoreShop()
        await { vm.uiState.value.error != null && !vm.uiState.value.isLoadingMoreShop }
        synchronized(backend) { backend.sessions.putAll(sessions) }
        vm.loadMoreShop()
        await { vm.uiState.value.shopCatalog.size == 3 }
        assertEquals(null, vm.uiState.value.error) // the failure before shows no more above the store
    }

    @Test
    fun theXpTabShowsTheRankAndTheLeaderboard() { // on screen
        app.chat.offMain { AnimePrefs.sessionStore().save(standIn.signUp("aki")) }
        standIn.signUp("bodhi")
        show { SettingsScreenContent(SettingsViewModel(), XpTab) }
        until { "#2  Level 1" in texts() && texts().any { it.startsWith("Level 1  \u00b7") } }
        synchronized(Backend.state(standIn.base)) { Backend.state(standIn.base).findUser("aki")!!.xp = 4500 } // level 10, earned meanwhile
        click("\u2039 Level") // the tab opened again shows the level reached since
        until { "Security" in texts() }
        click("Level")
        // level 10's rank and badge tier are the app's own (RankBadgeKt.RANK_TITLES, TierResolver), as the level-up dialog shows them
        until { texts().containsAll(listOf("Grand Line Voyager", "Level 10  \u00b7  Silver", "#1  Level 10", "#2  Level 1")) }
    }

    @Test
    fun aCodeIsRedeemedOnce() {
        val vm = signedIn("rio")
        vm.setRedeemCodeDraft("welcome50")
        app.ui.callbacks.CallbackDispatcher(vm, 25).invoke() // the Berries tab's Redeem
        await { vm.uiState.value.let { it.successMessage != null || it.errorMessage != null } }
        with(vm.uiState.value) { assertEquals(listOf("Redeemed 50 Berries", 150, ""), listOf(successMessage, coins, redeemCodeDraft)) }
        vm.store("WELCOME50", 3)
        assertEquals("You already used this code", vm.uiState.value.errorMessage)
        assertEquals(null, vm.uiState.value.successMessage) // the refusal does not show under the redemption before
        vm.store("NOPE", 3)
        assertEquals("Unknown code", vm.uiState.value.errorMessage)
    }
}
