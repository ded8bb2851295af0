package app.comments

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.chat.ApiConfig
import app.chat.closeScreen
import app.chat.settle
import app.chat.showScreen
import app.download.DownloadManager
import app.navigation2.AnimePrefs
import app.navigation2.AppContainer
import backend.Backend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J66 from the watch screen: the download prompt's sheet queues the playing episode with the chosen subtitle. */
@RunWith(RobolectricTestRunner::class)
class DownloadSheetTest {
    private lateinit var url: String
    private val server = ApiConfig.server

    @Before
    fun start() {
        url = Backend.start()
        ApiConfig.server = url
    }

    @After
    fun stop() {
        Backend.stop(url)
        ApiConfig.server = server
    }

    /** The watch model as MainContentLambda builds it, with episode [ep] of Starlit Harbor loaded from the stand-in. */
    private fun loaded(ep: Int): WatchUiState {
        val vm = WatchViewModel(AppContainer.animeRepository, AppContainer.watchlistRepository, AppContainer.sourceManager, AppContainer.preferences,
            AppContainer.tokenStore, AnimePrefs.userRepository(), AnimePrefs.httpClient(), null, null, AppContainer.skipTimesRepository,
            AppContainer.progressRepository, AppContainer.xpRepository)
        vm.load("starlit-harbor", ep)
        repeat(4000) {
            shadowOf(Looper.getMainLooper()).idle()
            vm.uiState.value.let { if (!it.isLoading && it.streamingData != null) return it }
            Thread.sleep(10)
        }
        throw AssertionError(vm.uiState.value.toString())
    }

    private fun sheetNodes(): List<SemanticsNode> {
        fun roots(v: View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        val dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
        return roots(dialog.window!!.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun button(text: String) = sheetNodes().first { text in texts(it) && SemanticsActions.OnClick in it.config }

    @Test
    fun downloadSheetQueuesTheEpisodeAndSavesIt() {
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val state = loaded(2)
        var closed = false
        val screen = showScreen { ActionPrompt(true, state, false) { closed = true } }
        val activity = screen.get()
        try {
            activity.settle { "Download episode 2" in sheetNodes().flatMap(::texts) }
            val subtitle = state.availableSubtitles.first { it.url == state.currentSubtitleUrl }.label!!
            assertTrue(sheetNodes().flatMap(::texts).contains(subtitle))
            button("Download").config[SemanticsActions.OnClick].action!!.invoke()
            activity.settle { closed }
            val done = runBlocking {
                withTimeout(20_000) { DownloadManager.tasks.first { l -> l.any { it.id == "starlit-harbor_2" && it.status == "Finished" } } }
            }.first { it.id == "starlit-harbor_2" }
            assertEquals(state.streamingData!!.sources.first().url, done.streamUrl)
            assertEquals(listOf(subtitle), done.selectedSubtitleLabels)
            assertEquals("hd-1", done.serverId)
        } finally {
            screen.closeScreen()
        }
    }

    /** Without the notification permission the button asks for it first and queues nothing. */
    @Test
    fun missingNotificationPermissionIsAskedForFirst() {
        shadowOf(RuntimeEnvironment.getApplication() as Application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val state = loaded(3)
        val screen = showScreen { ActionPrompt(true, state, false) {} }
        val activity = screen.get()
        try {
            activity.settle { "Download episode 3" in sheetNodes().flatMap(::texts) }
            button("Download").config[SemanticsActions.OnClick].action!!.invoke()
            activity.settle { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.POST_NOTIFICATIONS) == true }
            assertTrue(DownloadManager.tasks.value.none { it.id == "starlit-harbor_3" })
        } finally {
            screen.closeScreen()
        }
    }
}
