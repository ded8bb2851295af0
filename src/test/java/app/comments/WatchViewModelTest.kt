package app.comments

import android.os.Looper
import app.chat.LocalProgressEntry
import app.chat.LocalProgressStore
import app.chat.StandIn
import app.navigation2.AnimePrefs
import app.navigation2.AppContainer
import backend.Backend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stand-in's AniList sign-in (its authorize redirect's token), stored as the app stores it; gives the token. */
internal fun anilistSignIn(url: String): String {
    val link = java.net.URI("$url/api/v2/oauth/authorize").toURL().openConnection() as java.net.HttpURLConnection
    link.instanceFollowRedirects = false
    val token = link.getHeaderField("Location").substringAfter("access_token=")
    app.chat.offMain { AnimePrefs.settingsRepository().setAnilistToken(token, 3600) }
    return token
}

/** The watch screen's model as the service graph builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WatchViewModelTest {
    private val standIn = StandIn()
    private val url = standIn.base
    private lateinit var vm: WatchViewModel

    @Before
    fun start() {
        vm = graphVm()
    }

    /** The view model as MainContentLambda builds it from AppContainer (services it lacks yet from AnimePrefs). */
    private fun graphVm(client: app.lambdas.HttpClient = AnimePrefs.httpClient()) = WatchViewModel(AppContainer.animeRepository, AppContainer.watchlistRepository, AppContainer.sourceManager, AppContainer.preferences,
        AppContainer.tokenStore, AnimePrefs.userRepository(), client, null, null, AppContainer.skipTimesRepository, AppContainer.progressRepository,
        AppContainer.xpRepository)

    @After
    fun stop() = standIn.close()

    private fun await(what: String, done: (WatchUiState) -> Boolean) {
        repeat(4000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (synchronized(Backend.state(url)) { done(vm.uiState.value) }) return
            Thread.sleep(10)
        }
        throw AssertionError("$what: ${vm.uiState.value}")
    }

    private fun signIn(name: String) = app.chat.offMain { AnimePrefs.sessionRepository().register(name, "$name@example.com", "correct-horse") }
    private fun user(name: String) = Backend.state(url).findUser(name)!!

    /** An episode opens (thumbnails too) on the first active server; dub and a failed server reload the stream. */
    @Test
    fun playsAnEpisodeAndFallsBackToTheNextServer() {
        vm.load("starlit-harbor", 2)
        await("stream") { !it.isLoading && it.streamingData != null && it.episodeThumbnails.isNotEmpty() }
        var s = vm.uiState.value
        assertTrue(s.episodeThumbnails["2"]!!.endsWith("/img/thumb/starlit-harbor-2.png"))
        assertEquals("hd-1", s.currentServer)
        assertTrue(s.streamingData!!.sources.single().url!!.endsWith("/starlit-harbor/2/sub/video.mp4"))
        assertTrue(s.currentSubtitleUrl!!.endsWith("/subs/en.vtt"))

        vm.selectLanguage("dub")
        await("dub") { !it.isLoading && it.streamingData!!.sources.single().url!!.contains("/dub/") }
        assertEquals("hd-1-dub", vm.uiState.value.currentServer)
        vm.retryWithNextServer(312.0)
        await("next server") { !it.isLoading && it.currentServer == "hd-2-dub" }
        s = vm.uiState.value
        assertEquals(312.0, s.pendingResumePosition!!, 0.0)
        assertTrue(s.error == null && s.streamingData!!.sources.isNotEmpty())
        assertEquals("hd-2/dub", Backend.state(url).streamRequests.last()) // the stream asked of that server
    }

    /** The position played is saved on the backend for the signed-in user; the offline copy goes once it is. */
    @Test
    fun savesTheWatchProgress() {
        signIn("mika_w")
        vm.load("quiet-kitchen", 3)
        await("episodes") { !it.isLoading && it.episodeData != null }
        LocalProgressStore.save(listOf(LocalProgressEntry("quiet-kitchen", "ep-3", 590.0, 1440.0, "hd-1", "sub", 0L)))
        vm.saveProgress(600.0, 1440.0)
        await("saved") { user("mika_w").progress.values.singleOrNull()?.position == 600.0 && LocalProgressStore.loadAll().isEmpty() }
        assertEquals(3 to 1440.0, user("mika_w").progress.values.single().let { it.episodeNumber to it.duration })
    }

    /** An episode played to its end is saved as watched, earns XP once a session (one ended signed out still
     *  earns the account signed in afterwards), and the next one starts. */
    @Test
    fun anEndedEpisodeEarnsXpAndPlaysTheNext() {
        vm.load("quiet-kitchen", 1)
        await("stream") { !it.isLoading && it.streamingData != null }
        vm.onEpisodeEnded(1430.0, 1440.0, 1430.0, 0L) // signed out: no XP
        await("next signed out") { it.currentEpisodeNumber == 2 && !it.isLoading }
        signIn("ren_k")
        vm.load("quiet-kitchen", 1)
        await("again") { it.currentEpisodeNumber == 1 && !it.isLoading && it.streamingData != null }
        vm.onEpisodeEnded(1430.0, 1440.0, 1430.0, 0L)
        await("next") { it.currentEpisodeNumber == 2 && !it.isLoading && user("ren_k").xpEpisodes.size == 1 }
        assertEquals(1440.0, user("ren_k").progress.values.single().position, 0.0)
        vm.setAutoNext(false) // auto-next off: an ended episode stays
        app.settings.LevelUpEvents.pendingLevel.value = null
        vm.onEpisodeEnded(1430.0, 1440.0, 1430.0, 0L)
        // Its 75 XP more reach level 2, which the level-up dialog shows
        await("saved, no next") { user("ren_k").progress.size == 2 && !it.isLoading && app.settings.LevelUpEvents.pendingLevel.value == 2 }
        assertEquals(2, vm.uiState.value.currentEpisodeNumber)
    }

    /** Past the sync percentage the episode watched goes to the user's AniList and MAL lists as progress, once. */
    @Test
    fun theWatchedEpisodeGoesToAniList() {
        val token = anilistSignIn(url)
        val mal = (java.net.URI("$url/v1/oauth2/authorize").toURL().openConnection() as java.net.HttpURLConnection)
            .apply { instanceFollowRedirects = false }.getHeaderField("Location").substringAfter("access_token=")
        app.chat.offMain { AnimePrefs.settingsRepository().setMalToken(mal) }
        vm.load("quiet-kitchen", 3)
        await("episodes") { !it.isLoading && it.episodeData != null }
        val anime = vm.uiState.value.episodeData!!.anime!!
        vm.syncTracking(anime.anilistId, anime.malId, anime.epCount)
        val list = Backend.state(url).trackers.byToken.getValue(token).entries
        val malList = Backend.state(url).trackers.byToken.getValue(mal).entries
        await("pushed") { list[anime.anilistId!!]?.progress == 3 && malList[anime.malId!!]?.progress == 3 }
        assertEquals("CURRENT", list.getValue(anime.anilistId!!).status)
    }

    /** The watchlist folder is saved on the backend; playback preferences outlive the screen. */
    @Test
    fun keepsTheFolderAndThePlaybackPreferences() {
        signIn("aki_t")
        vm.load("moonlit-ledger", 1)
        await("episodes") { it.episodeData != null }
        vm.moveToFolder("WATCHING")
        // the move reads the session from the preferences, which a write of them can leave empty for a moment: first the move
        await("folder") { user("aki_t").watchlist["moonlit-ledger"]?.folder.equals("watching", true) }
        vm.setAutoNext(false)
        vm.setPlaybackSpeed(1.5)
        await("saved") { runBlocking { AppContainer.preferences.dataStore.data.first() }[WatchViewModel.PLAYBACK_SPEED] == 1.5 }
        vm = graphVm()
        await("preferences") { !it.autoNext && it.playbackSpeed == 1.5 }
    }

    /** The skip button (and auto-skip) moves a position inside the stand-in's intro to the intro's end. */
    @Test
    fun skipIntroSeeksToTheIntroEnd() {
        vm.load("starlit-harbor", 1)
        await("stream") { !it.isLoading && it.streamingData != null }
        val intro = vm.uiState.value.streamingData!!.intro!!
        val player = player(position = 12.0, duration = 1440.0)
        val skipped = androidx.compose.runtime.mutableStateOf(false)
        SkipDataAction(intro, player, skipped, 0).run()
        assertEquals(intro.end!!, player.getSeekTarget()!!, 0.0)
        assertTrue(skipped.value)
    }

    /** The sleep timer stops playback: the position is saved, the timer cleared, "Sleep timer finished" shown. */
    @Test
    fun sleepTimerSavesAndStops() {
        signIn("sora_n")
        vm.load("quiet-kitchen", 2)
        await("stream") { !it.isLoading && it.streamingData != null }
        vm.setSleepTimer(0)
        val player = player(position = 300.0, duration = 1440.0)
        runBlocking { PlaybackWatcher(player, vm, vm.uiState.value).runSleepTimer() }
        assertEquals("Sleep timer finished", player.getSubtitle())
        await("saved") { it.sleepTimerDeadlineMs == null && user("sora_n").progress.values.singleOrNull()?.position == 300.0 }
    }

    /** Without a session the backend refuses the progress; the offline copy stays for a later sync (a downloaded file's too). */
    @Test
    fun refusedProgressStaysOffline() {
        LocalProgressStore.save(emptyList())
        vm.load("quiet-kitchen", 4)
        await("episodes") { !it.isLoading && it.episodeData != null }
        vm.saveProgress(120.0, 1440.0)
        await("offline copy") { LocalProgressStore.loadAll().values.singleOrNull()?.currentTime == 120.0 }
        // under the key the offline play of the downloaded episode resumes from (DispatchedFunction: "ep-<n>")
        assertEquals(120.0, LocalProgressStore.loadAll()[LocalProgressStore.key("quiet-kitchen", "ep-4")]!!.currentTime, 0.0)
        // The downloaded file's own play keeps its position there too
        vm.load("quiet-kitchen", 4, offlinePath = "/downloads/quiet-kitchen-4.mp4", offlineTitle = "Quiet Kitchen")
        await("offline play") { !it.isLoading && it.offlinePath != null && it.animeId == "quiet-kitchen" }
        vm.saveProgress(300.0, 1440.0)
        await("offline position") { LocalProgressStore.loadAll()[LocalProgressStore.key("quiet-kitchen", "ep-4")]?.currentTime == 300.0 }
    }

    /** A downloaded episode of another anime, played after one online, shows none of the first anime's episodes
     *  (the list, the next episode and the ids the progress and tracker push send), nor its title, even when they come
     *  in after it (the first anime's next episode's details held by the test's client). Nor does another anime played
     *  online whose details fail (refused by the test's client). */
    @Test
    fun anOfflinePlayOfAnotherAnimeDropsTheEpisodesBefore() {
        val hold = java.util.concurrent.atomic.AtomicBoolean()
        val refuse = java.util.concurrent.atomic.AtomicBoolean()
        val release = kotlinx.coroutines.CompletableDeferred<Unit>()
        vm = graphVm(app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("hold") {
                onResponse { response ->
                    if (response.call.request.url.encodedPath.endsWith("/starlit-harbor/watch") && refuse.get()) throw java.io.IOException("refused")
                    if (response.call.request.url.encodedPath.endsWith("/starlit-harbor/watch") && hold.getAndSet(false)) release.await()
                }
            })
        })
        vm.load("starlit-harbor", 2)
        await("episodes") { !it.isLoading && it.episodeData != null }
        hold.set(true)
        vm.load("starlit-harbor", 3)
        await("details held") { !hold.get() }
        vm.load("quiet-kitchen", 4, offlinePath = "/downloads/quiet-kitchen-4.mp4", offlineTitle = "Quiet Kitchen")
        await("offline play") { !it.isLoading && it.offlinePath != null && it.animeId == "quiet-kitchen" }
        release.complete(Unit)
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(null, vm.uiState.value.episodeData?.id)
        assertEquals("Quiet Kitchen", vm.animeTitle)
        refuse.set(true)
        vm.load("starlit-harbor", 1)
        await("online play") { !it.isLoading && it.animeId == "starlit-harbor" && it.streamingData != null }
        assertEquals("" to "", vm.title to vm.animeTitle)
    }

    /** The report dialog's confirm (ReportAction) files the episode's SyvoDex report through GameCoroutine; with no
     *  AniList id yet it is refused, without a session the backend refuses it. */
    @Test
    fun reportsTheSyvoDexStream() {
        val pending = androidx.compose.runtime.mutableStateOf(true)
        ReportAction(vm, pending, 1).run()
        assertEquals("Missing AniList ID for report", vm.uiState.value.statusMessage)
        vm.load("starlit-harbor", 2)
        await("episodes") { it.episodeData != null }
        ReportAction(vm, pending, 1).run()
        await("refused") { it.statusMessage == "SyvoDex report failed" }
        signIn("aoi_r")
        ReportAction(vm, pending, 0).run()
        assertTrue(pending.value && vm.uiState.value.statusMessage == null)
        ReportAction(vm, pending, 1).run()
        await("sent") { it.statusMessage == "SyvoDex report sent" }
        assertTrue(!pending.value)
        assertEquals(listOf("910001/2"), Backend.state(url).reports) // the anime's AniList id and the episode
    }

    /** An episode picked from the list plays; previous goes back one. */
    @Test
    fun episodeListPicksAndPreviousGoesBack() {
        vm.load("starlit-harbor", 1)
        await("stream") { !it.isLoading && it.streamingData != null }
        vm.selectEpisode(4)
        await("episode 4") { !it.isLoading && it.streamingData?.sources?.single()?.url?.contains("/4/") == true }
        vm.playPreviousEpisode()
        await("episode 3") { !it.isLoading && it.currentEpisodeNumber == 3 && it.streamingData?.sources?.single()?.url?.contains("/3/") == true }
    }

    /** The subtitle language and quality chosen are kept; the next episode opened picks that subtitle. */
    @Test
    fun subtitleAndQualityChoicesCarryOver() {
        vm.load("starlit-harbor", 1)
        await("stream") { !it.isLoading && it.streamingData != null }
        val subtitle = vm.uiState.value.availableSubtitles.single()
        vm.lang(subtitle.url!!, subtitle.title)
        vm.setSubtitleLanguage("English")
        vm.setPreferredQuality("auto")
        await("saved") {
            val prefs = runBlocking { AppContainer.preferences.dataStore.data.first() }
            prefs[WatchViewModel.SUBTITLE_LANGUAGE] == "English" && prefs[WatchViewModel.PREFERRED_QUALITY] == "auto"
        }
        vm = graphVm()
        vm.load("starlit-harbor", 2)
        await("next") { !it.isLoading && it.streamingData != null && it.preferredQuality == "auto" && it.subtitleLanguage == "English" }
        assertTrue(vm.uiState.value.currentSubtitleUrl!!.endsWith("/starlit-harbor/2/subs/en.vtt"))
    }

    /** A title played straight from an extension (no catalog entry), after a catalog anime, resolves through the installed script;
     *  an episode it lacks is refused. */
    @Test
    fun standalonePlayResolvesThroughTheExtension() {
        val server = app.extensions.ExtensionUtils.getSourceKey(app.chat.installStandInScript(), false)
        vm.load("quiet-kitchen", 1)
        await("catalog episode") { !it.isLoading && it.streamingData != null && it.episodeData != null }
        vm.playStandalone("standin-script", 2, server, "Starlit Harbor")
        await("stream") { !it.isLoading && it.streamingData != null }
        // none of the catalog anime played before: its servers (the row under the player) and its episodes (list, Next)
        assertEquals(emptyList<String>() to null, vm.uiState.value.let { s -> s.servers.map { it.id } to s.episodeData?.id })
        assertTrue(vm.uiState.value.streamingData!!.sources.single().url!!.endsWith("/media/starlit-harbor/2/sub/video.mp4"))
        assertEquals("Starlit Harbor", vm.animeTitle)
        vm.playStandalone("standin-script", 999, server, "Starlit Harbor")
        await("refused") { it.error == "Episode 999 was not found in Stand-in Script" }
    }

    /** The settings' Preferences tab's playback switches, saved to the account, are the watch screen's. */
    @Test
    fun thePreferencesTabSwitchesReachTheWatchScreen() {
        signIn("rin_p")
        val settings = app.settings.SettingsViewModel()
        await("settings loaded") { !settings.uiState.value.isRefreshing }
        settings.setAutoPlay(false)
        settings.setSkipOutro(true)
        settings.setDefaultLang(true)
        settings.saveSettingsNow()
        await("saved") { settings.uiState.value.successMessage == "Settings saved" }
        vm = graphVm()
        await("the watch's switches") { !it.autoPlay && it.autoSkipOutro && it.audioLanguage == "dub" }
        // the dub preferred: a show no server offers in dub plays its sub
        vm.load("quiet-kitchen", 1)
        await("a sub-only show") { !it.isLoading && (it.streamingData != null || it.error != null) }
        assertEquals(null to "sub", vm.uiState.value.let { it.error to it.currentLanguage })
    }

    /** The servers an episode offers are the settings' Servers tab's list; the order and hiding saved there are the watch's. */
    @Test
    fun theServersTabOrdersTheServersAnEpisodeOffers() {
        vm.load("starlit-harbor", 2)
        await("stream") { !it.isLoading && it.streamingData != null }
        val settings = app.settings.SettingsViewModel()
        settings.loadServerPriority()
        await("the tab's list") { settings.uiState.value.serverPriority == listOf("hd-1", "hd-2", "embed") }
        settings.updateServerPriority(listOf("hd-2", "embed", "hd-1"))
        settings.setServerVisible("embed", false)
        settings.saveServerPriority()
        await("saved") { settings.uiState.value.successMessage == "Server priority saved" }
        vm = graphVm()
        vm.load("starlit-harbor", 2)
        await("the saved order") { !it.isLoading && it.servers.map { s -> s.id } == listOf("hd-2", "hd-2-dub", "hd-1", "hd-1-dub") }
    }

    private fun player(position: Double, duration: Double) = app.player2.PlayerState(app.player2.VideoPlayerConfig("", false, false, true, true,
        false, "auto", 0.0, null, true, 1.0, 100, null, app.player2.AniSettings.DEFAULT, app.player2.PlayerSettings.DEFAULT, "", 1)).apply {
        setPosition(position)
        this.duration.value = duration
    }
}
