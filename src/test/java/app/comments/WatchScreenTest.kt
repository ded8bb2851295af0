package app.comments

import app.chat.onHome
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.chat.StandIn
import app.navigation2.AnimePrefs
import app.navigation2.AppContainer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import app.chat.settle
import app.chat.texts

/** The watch screen under Robolectric: ExoPlayer plays the stand-in's clip, the overlay's gestures drive it. */
@RunWith(RobolectricTestRunner::class)
class WatchScreenTest {
    private val standIn = StandIn()
    private val url = standIn.base
    private lateinit var vm: WatchViewModel
    private lateinit var controller: ActivityController<ComponentActivity>
    private val activity get() = controller.get()

    @Before
    fun start() {
        vm = graphVm()
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    }

    private fun graphVm(client: app.lambdas.HttpClient = AnimePrefs.httpClient()) = WatchViewModel(AppContainer.animeRepository, AppContainer.watchlistRepository, AppContainer.sourceManager, AppContainer.preferences,
            AppContainer.tokenStore, AnimePrefs.userRepository(), client, null, null, AppContainer.skipTimesRepository,
            AppContainer.progressRepository, AppContainer.xpRepository)

    @After
    fun stop() {
        controller.pause().stop().destroy()
        // Lets Compose's main-thread dispatcher finish what it posted, so the next screen test gets frames.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        standIn.close()
    }

    private fun <T> await(what: String, get: () -> T?): T {
        app.chat.rearmComposeDispatcher()
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { return it }
            Thread.sleep(2)
        }
        throw AssertionError("$what: ${vm.uiState.value}")
    }

    private fun find(view: View): PlayerView? = when (view) {
        is PlayerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun findWeb(view: View): android.webkit.WebView? = when (view) {
        is android.webkit.WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWeb(view.getChildAt(it)) }
        else -> null
    }

    private fun player() = find(activity.window.decorView)?.player

    private fun show(episode: Int, offlinePath: String? = null) =
        activity.setContent { WatchScreen(vm, "starlit-harbor", episode, null, null, offlinePath, "Starlit Harbor", null) {} }

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
    }

    /** A tap at [x] and [y] as fractions of the player's width and height (the server row and controls lie below it). */
    private fun tapPlayer(root: View, x: Float, y: Float) {
        (root as ViewGroup).let(::composeRoot)!!.measureAndLayoutForTest()
        val view = find(root)!!
        val at = IntArray(2).also(view::getLocationInWindow)
        assertTrue("player laid out", view.height > 0)
        tap(root, at[0] + view.width * x, at[1] + view.height * y)
    }

    /**
     * The player gets the stream's URL (and subtitle) from the stand-in and opens the clip; a double tap
     * on the right half seeks forward to the clip's end, play plays it out, and the ended episode moves on to the next one.
     * A stream that answers 404 falls back to the next server. An embed server's page plays in a web view. A
     * downloaded file plays.
     */
    @Test
    fun playsSeeksOnDoubleTapAndMovesToTheNextEpisode() {
        vm.setAutoPlay(false)
        show(2)
        val player = await("ready") { player()?.takeIf { it.playbackState == Player.STATE_READY } }
        val item = player.currentMediaItem!!.localConfiguration!!
        assertTrue(item.uri.toString().endsWith("/starlit-harbor/2/sub/video.mp4"))
        assertTrue(item.subtitleConfigurations.single().uri.toString().endsWith("/subs/en.vtt"))
        assertEquals(0L, player.currentPosition)
        val root = activity.window.decorView
        tapPlayer(root, 0.8f, 0.8f)
        tapPlayer(root, 0.8f, 0.8f)
        await("seeked") { player.currentPosition.takeIf { it > 1000L } }
        tapPlayer(root, 0.5f, 0.5f) // the play button
        await("next episode") { vm.uiState.value.takeIf { it.currentEpisodeNumber == 3 && it.streamingData != null } }
        val next = await("next media") { player()?.currentMediaItem?.localConfiguration?.takeIf { it.uri.toString().contains("/3/") } }
        assertTrue(next.uri.toString().endsWith("/starlit-harbor/3/sub/video.mp4"))

        // A stream URL that answers 404: the player fails and the model falls back to the next server.
        val source = app.extensions.ExtensionSource("standin", "Stand-in", app.extensions.ExtensionEngine.BUILTIN)
        vm.playVideo(source, app.extensions.ExtensionVideo("$url/media/starlit-harbor/999/sub/video.mp4"), 3)
        await("fallback") { vm.uiState.value.takeIf { it.currentServer == "hd-2" && it.streamingData?.sources?.single()?.url?.contains("/3/") == true } }
        await("fallback media") { player()?.currentMediaItem?.localConfiguration?.takeIf { it.uri.toString().endsWith("/starlit-harbor/3/sub/video.mp4") } }

        // An embed server plays its page in a web view.
        vm.selectServer("embed")
        val web = await("web view") { findWeb(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
        assertTrue(web.endsWith("/starlit-harbor/3/sub/video.mp4"))

        // A downloaded episode plays from its file; nothing is fetched from the catalog.
        val file = java.io.File.createTempFile("episode", ".mp4")
        file.writeBytes(java.net.URL("$url/media/starlit-harbor/1/sub/video.mp4").readBytes())
        vm = graphVm()
        show(1, file.path)
        val offline = await("file") { player()?.currentMediaItem?.localConfiguration?.takeIf { it.uri.toString() == file.path } }
        assertTrue(offline.subtitleConfigurations.isEmpty() && vm.uiState.value.episodeData == null)
        await("file ready") { player()?.takeIf { it.playbackState == Player.STATE_READY || it.playbackState == Player.STATE_ENDED } }
    }

    /** Leaving an episode mid-way for the next one keeps the position played under the episode left. */
    @Test
    fun theNextEpisodeKeepsTheLeftOnesPosition() {
        app.chat.LocalProgressStore.save(emptyList())
        backend.Backend.state(url).mediaCutAfter = 1000 // the clip never finishes loading: the player stays at the resume point
        vm.setAutoPlay(false)
        activity.setContent { WatchScreen(vm, "starlit-harbor", 2, null, null, null, "Starlit Harbor", 600.0) {} }
        await("episode 2") { player()?.currentMediaItem?.localConfiguration?.takeIf { it.uri.toString().contains("/2/") } }
        vm.playNextEpisode()
        await("episode 3") { player()?.currentMediaItem?.localConfiguration?.takeIf { it.uri.toString().contains("/3/") } }
        val saved = app.chat.LocalProgressStore.loadAll()
        assertEquals(listOf("ep-2" to 600.0), saved.values.map { it.episodeId to it.currentTime })
        app.chat.LocalProgressStore.save(emptyList()) // a later start would sync it to that test's user
    }

    /** From the player: past the sync percentage the episode playing goes to AniList, also when its details (the anime's
     *  ids) come in after the playback started (held by the test's client until then). */
    @Test
    fun theEpisodePlayedGoesToAniListWhenItsDetailsComeLate() {
        val token = anilistSignIn(url)
        val release = kotlinx.coroutines.CompletableDeferred<Unit>()
        vm = graphVm(app.chat.AppHttpClient.create().config {
            install(io.ktor.client.plugins.api.createClientPlugin("hold") {
                onResponse { response -> if (response.call.request.url.encodedPath.endsWith("/starlit-harbor/watch")) release.await() }
            })
        })
        vm.setAutoNext(false)
        backend.Backend.state(url).clipSeconds = 20
        activity.setContent { WatchScreen(vm, "starlit-harbor", 2, null, null, null, "Starlit Harbor", 17.0) {} }
        // The watcher reports every 5 s of real time (its delay), its first tick 5 s after the details came in; the clip's
        // end would stop it before (the end restarts no watcher that ticks). The clip at a twentieth of its speed, on a clock
        // that goes 4 ms a turn of at least 10 ms, plays less than 1.2 s of its last 3 s in the minute waited, however slow
        // the machine; from 17 s of 20 it is past the sync percentage (80) all along.
        await("playing") { player()?.takeIf { it.isPlaying } }.setPlaybackSpeed(0.05f)
        release.complete(Unit)
        val list = backend.Backend.state(url).trackers.byToken.getValue(token).entries
        val end = System.currentTimeMillis() + 60_000
        while (list[910001]?.progress != 2) {
            assertTrue("pushed", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4))
            Thread.sleep(10)
        }
    }

    /** With "Sleep after episode" on, the episode played out stops there (the first commit's end handler, WatchActions 1). */
    @Test
    fun sleepAfterEpisodeStopsAtTheEnd() {
        vm.setSleepAfterEpisode(true)
        show(2)
        await("ended") { vm.uiState.value.takeIf { !it.sleepAfterEpisode } }
        assertEquals(2, vm.uiState.value.currentEpisodeNumber)
    }

    @Suppress("UNCHECKED_CAST")
    private fun nodes() = Class.forName("android.view.WindowManagerGlobal").let { c -> c.getDeclaredField("mViews").apply { isAccessible = true }
        .get(c.getMethod("getInstance").invoke(null)) as List<View> }.mapNotNull { it as? ViewRootForTest ?: (it as? ViewGroup)?.let(::composeRoot) }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun composeRoot(g: ViewGroup): ViewRootForTest? = (0 until g.childCount).firstNotNullOfOrNull { i ->
        g.getChildAt(i).let { it as? ViewRootForTest ?: (it as? ViewGroup)?.let(::composeRoot) } }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(label: String) = nodes().last { n -> SemanticsActions.OnClick in n.config &&
        label in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.config[SemanticsActions.OnClick].action!!()

    /** On screen: the player's "Report" asks whether the episode does not play; confirming files the report, which
     *  the backend refuses without a session ("SyvoDex report failed" on the player, until its OK); in fullscreen too. */
    @Test
    fun reportFromThePlayer() {
        vm.setAutoPlay(false)
        show(2)
        await("ready") { player()?.takeIf { it.playbackState == Player.STATE_READY } }
        click("Report")
        await("dialog") { texts().takeIf { "Is this anime/episode not playing on SyvoDex?" in it } }
        click("Report SyvoDex")
        await("failed") { texts().takeIf { "SyvoDex report failed" in it } }
        // its OK (the first commit's snackbar) dismisses it: it stays on no later episode
        click("OK")
        await("dismissed") { texts().takeIf { "SyvoDex report failed" !in it } }
        // the fullscreen player's Report asks too
        vm.setFullscreen(true)
        await("fullscreen") { texts().takeIf { "Servers" !in it } }
        click("Report")
        await("fullscreen dialog") { texts().takeIf { "Is this anime/episode not playing on SyvoDex?" in it } }
    }

    /** From the route: "watch/…?server=…&standaloneTitle=…" in the running app plays the extension's episode. */
    @Test
    fun standaloneRoutePlaysFromTheExtension() {
        app.chat.offMain { AnimePrefs.sessionRepository().register("kai_s", "kai_s@example.com", "correct-horse") }
        val server = app.extensions.ExtensionUtils.getSourceKey(app.chat.installStandInScript(), false)
        controller.pause().stop().destroy()
        app.chat.rearmComposeDispatcher()
        controller = Robolectric.buildActivity(com.gallavex.belvirel.MainActivity::class.java).setup() as ActivityController<ComponentActivity>
        // Past the splash on home (Continue Watching may push Trending below the visible rows).
        activity.settle { activity.onHome() }
        AppContainer.navigationRequests.value = "watch/standin-script/2?server=${android.net.Uri.encode(server)}&standaloneTitle=Starlit%20Harbor"
        activity.settle { player()?.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/media/starlit-harbor/2/sub/video.mp4") }
        // The route with a downloaded file (DispatchedFunction's) plays that file
        AppContainer.navigationRequests.value = "watch/starlit-harbor/1?offlinePath=%2Fdownloads%2Fep_1.mp4&offlineTitle=Starlit%20Harbor"
        activity.settle { player()?.currentMediaItem?.localConfiguration?.uri.toString() == "/downloads/ep_1.mp4" }
    }

    /**
     * The server row under the player: "DUB" plays the server's dub entry from where the sub one was; "Episodes"
     * lists the anime's episodes in a dialog, a tap plays that episode and closes it.
     */
    @Test
    fun serverRowPlaysDubAndTheEpisodeTappedInTheList() {
        vm.setAutoPlay(false)
        show(1)
        await("ready") { player()?.takeIf { it.playbackState == Player.STATE_READY } }!!.seekTo(1500L)
        await("seeked") { vm.streamPlayer?.second?.getPosition()?.takeIf { it >= 1.5 } }
        click("DUB")
        val dub = await("dub") { player()?.takeIf { it.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/starlit-harbor/1/dub/video.mp4") } }
        assertEquals("hd-1-dub", vm.uiState.value.currentServer)
        assertEquals(1500L, dub.currentPosition)
        click("Episodes")
        val third = await("list") { texts().firstOrNull { it.startsWith("3. ") } }
        click(third)
        await("episode 3") { vm.uiState.value.takeIf { it.currentEpisodeNumber == 3 && it.streamingData != null && texts().none { t -> t.startsWith("3. ") } } }
        // a show without dub: the row offers no DUB (its servers have no "-dub" entry)
        vm = graphVm()
        activity.setContent { WatchScreen(vm, "quiet-kitchen", 1, null, null, null, "Quiet Kitchen", null) {} }
        await("servers") { vm.uiState.value.takeIf { it.servers.isNotEmpty() && it.streamingData != null && "SUB" in texts() } }
        assertTrue("DUB" !in texts())
    }

    /** Once every server of the episode has failed, the player says so. */
    @Test
    fun everyServerFailingIsShownOnThePlayer() {
        vm.setAutoPlay(false)
        show(1)
        await("ready") { player()?.takeIf { it.playbackState == Player.STATE_READY } }
        repeat(vm.uiState.value.servers.size) {
            vm.retryWithNextServer(0.0)
            await<WatchUiState>("retry") { vm.uiState.value.takeIf { !it.isLoading || it.error != null } }
        }
        await("shown") { texts().takeIf { "No server could play this episode" in it } }
    }

    /** The seek duration of the session's player settings is the double-tap step (1 s here, short of the 2 s clip's end);
     *  a subtitle picked then keeps that position, and so does the player going fullscreen. */
    @Test
    fun doubleTapSeeksByTheSessionSeekDuration() {
        vm.setAutoPlay(false)
        vm.setSessionPlayerUtilities(app.player2.PlayerSettings(extraStickRoundsMul = 1))
        show(1)
        val player = await("ready") { player()?.takeIf { it.playbackState == Player.STATE_READY } }
        val root = activity.window.decorView
        tapPlayer(root, 0.8f, 0.8f)
        tapPlayer(root, 0.8f, 0.8f)
        val position = await("seeked") { player.currentPosition.takeIf { it > 0L } }
        assertTrue("$position", position in 500L..1500L)
        // A subtitle picked mid-episode (a new player takes it) goes on from there, not from the episode's start
        val other = vm.uiState.value.currentSubtitleUrl!!.replace("en.vtt", "es.vtt")
        vm.lang(other, "Spanish")
        val next = await("subtitle") { player()?.takeIf { it !== player && it.playbackState == Player.STATE_READY } }
        assertEquals(other, next.currentMediaItem!!.localConfiguration!!.subtitleConfigurations.single().uri.toString())
        assertTrue("${next.currentPosition}", next.currentPosition in 500L..1500L)
        // The player going fullscreen (a new player in the fullscreen layout) goes on from there too
        vm.setFullscreen(true)
        val full = await("fullscreen") { player()?.takeIf { it !== next && it.playbackState == Player.STATE_READY } }
        assertTrue("${full.currentPosition}", full.currentPosition in 500L..1500L)
        // The D-pad's left seeks back 10 s (to the start), its Back leaves fullscreen (KeyEventHandler)
        val press = { code: Int -> activity.window.decorView.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code)) }
        press(android.view.KeyEvent.KEYCODE_DPAD_LEFT)
        await("D-pad left") { full.currentPosition.takeIf { it == 0L } }
        press(android.view.KeyEvent.KEYCODE_BACK)
        await("Back") { vm.uiState.value.takeIf { !it.isFullscreen } }
        // Its volume keys and mute key reach the player, and a second mute unmutes
        val normal = player()!!
        press(android.view.KeyEvent.KEYCODE_VOLUME_DOWN)
        await("volume") { normal.volume.takeIf { it == 0.95f } }
        press(android.view.KeyEvent.KEYCODE_VOLUME_MUTE)
        await("muted") { normal.volume.takeIf { it == 0f && "Muted" in texts() } }
        press(android.view.KeyEvent.KEYCODE_VOLUME_MUTE)
        await("unmuted") { normal.volume.takeIf { it == 0.95f && "Unmuted" in texts() } }
        // The controls hidden by a tap come back with the D-pad's up (the overlay follows the key handler's stamp)
        val titles = { texts().count { it == "Starlit Harbor" } }
        val withControls = titles()
        tapPlayer(root, 0.8f, 0.8f)
        await("hidden") { Unit.takeIf { titles() < withControls } }
        press(android.view.KeyEvent.KEYCODE_DPAD_UP)
        await("D-pad up") { Unit.takeIf { titles() == withControls } }
    }

    /** Beside the player: the sheet's "Episodes" opens the side panel, scrolled to the episode playing (MarkWatchedCoroutine). */
    @Test
    fun episodesPanelShowsTheEpisodePlaying() {
        vm.setAutoPlay(false)
        activity.setContent { WatchScreen(vm, "quiet-kitchen", 12, null, null, null, "Quiet Kitchen", null) {} } // the list's last, below its first page
        await("ready") { player()?.takeIf { it.playbackState == Player.STATE_READY } }
        openSettings()
        nodes().first { n -> SemanticsActions.OnClick in n.config && "Episodes" in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            .config[SemanticsActions.OnClick].action!!()
        activity.settle { "12. Episode 12" in texts() }
    }

    /** The overlay's gear: the top row's last button (it has no label). */
    private fun openSettings() {
        nodes().filter { SemanticsActions.OnClick in it.config }.let { n -> n.filter { it.boundsInRoot.top == n.minOf { m -> m.boundsInRoot.top } } }
            .maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!()
        await("sheet") { texts().takeIf { "Screenshot" in it } }
    }

    /**
     * From the player's settings sheet: a sleep timer of 15 minutes, which at its end stops the playback
     * ("Sleep timer finished"); a seek duration of 5 s for the session; a screenshot of the picture saved under the
     * title and episode (a '/' of the title made '_'); picture-in-picture.
     */
    @Test
    fun settingsSheetSleepTimerSeekDurationScreenshotAndPip() {
        vm.setAutoPlay(false)
        show(1)
        await("ready") { player()?.takeIf { it.playbackState == Player.STATE_READY } }
        openSettings()
        click("Sleep timer")
        await("sleep page") { texts().takeIf { "15 minutes" in it } }
        click("15 minutes")
        await("timer") { vm.uiState.value.takeIf { it.sleepTimerMinutes == 15 && "15 minutes" !in texts() } }
        val playing = player()!!.apply { play() }
        vm.setSleepTimerDeadline(System.currentTimeMillis())
        await("slept") { texts().takeIf { "Sleep timer finished" in it } }
        await("paused") { playing.takeIf { !it.playWhenReady } }
        assertEquals(null, vm.uiState.value.sleepTimerMinutes)

        openSettings()
        click("Seek duration")
        await("seek page") { texts().takeIf { "5 seconds" in it } }
        click("5 seconds")
        await("seek step") { vm.uiState.value.takeIf { it.playerUtilities.seekStep == 5 } }

        openSettings()
        click("Screenshot")
        await("screenshot") { texts().takeIf { "Screenshot saved" in it } }
        val dir = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)!!
        assertTrue(dir.list()!!.any { it.startsWith("Starlit Harbor_EP1_") && it.endsWith(".png") })
        // a title holding a '/' (a downloaded episode's): the screenshot is saved with '_' in its place
        val file = java.io.File.createTempFile("episode", ".mp4").apply { writeBytes(java.net.URL("$url/media/starlit-harbor/1/sub/video.mp4").readBytes()) }
        activity.setContent { WatchScreen(vm, "starlit-harbor", 1, null, null, file.path, "Fate/Harbor", null) {} }
        await("file ready") { player()?.takeIf { it.currentMediaItem?.localConfiguration?.uri.toString() == file.path && it.playbackState == Player.STATE_READY } }
        openSettings()
        click("Screenshot")
        await("screenshot of the file") { texts().takeIf { "Screenshot saved" in it } }
        assertTrue(dir.list()!!.any { it.startsWith("Fate_Harbor_EP1_") && it.endsWith(".png") })

        openSettings()
        click("Picture-in-picture")
        await("pip") { activity.isInPictureInPictureMode.takeIf { it } }
    }
}
