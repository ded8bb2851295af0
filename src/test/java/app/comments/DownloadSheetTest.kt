/*
 * Opens WatchScreen on a WatchViewModel built from AppContainer and AnimePrefs, waits until the
 * stream has loaded and "Download" is shown, and clicks it to open the prompt. The prompt lives in
 * a dialog window outside the activity's own Compose tree, so its nodes are read from the latest
 * dialog. With POST_NOTIFICATIONS granted, the sheet's button queues the episode and the test
 * waits on DownloadManager.tasks until the task is Finished. With the permission denied, it checks
 * that the permission is requested and that no task is queued.
 */
package app.comments

import android.Manifest
import android.app.Application
import androidx.activity.ComponentActivity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.chat.StandIn
import app.chat.closeScreen
import app.chat.nodes
import app.chat.settle
import app.chat.showScreen
import app.chat.texts
import app.download.DownloadManager
import app.navigation2.AnimePrefs
import app.navigation2.AppContainer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** From the watch screen: its server row's "Download" opens the download prompt, whose sheet queues the playing episode with the chosen subtitle. */
@RunWith(RobolectricTestRunner::class)
class DownloadSheetTest {
    /**
     * A new StandIn for each test, closed in stop.
     */
    private val standIn = StandIn()

    @After
    fun stop() = standIn.close()

    /**
     * The watch screen on episode [ep] of Starlit Harbor (its model as MainContentLambda builds it, loaded from the
     * stand-in); its server row's "Download" opens the download prompt.
     */
    private fun openPrompt(ep: Int): Pair<ActivityController<ComponentActivity>, WatchUiState> {
        val vm = WatchViewModel(AppContainer.animeRepository, AppContainer.watchlistRepository, AppContainer.sourceManager, AppContainer.preferences,
            AppContainer.tokenStore, AnimePrefs.userRepository(), AnimePrefs.httpClient(), null, null, AppContainer.skipTimesRepository,
            AppContainer.progressRepository, AppContainer.xpRepository)
        // Autoplay is off so playback stays on the episode opened.
        vm.setAutoPlay(false)
        val screen = showScreen { WatchScreen(vm, "starlit-harbor", ep, null, null, null, null, null) {} }
        val activity = screen.get()
        // Clicking earlier could find no "Download" node, or open a prompt with nothing loaded to
        // queue.
        activity.settle { vm.uiState.value.let { !it.isLoading && it.streamingData != null } && "Download" in activity.texts() }
        activity.nodes().first { "Download" in texts(it) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // The prompt's text is read from the dialog's nodes, since the activity's own nodes do not
        // include it.
        activity.settle { "Download episode $ep" in sheetNodes().flatMap(::texts) }
        // The state is captured at this point, so the assertions compare against what the prompt
        // was opened with.
        return screen to vm.uiState.value
    }

    private fun sheetNodes(): List<SemanticsNode> {
        // Searches the views depth-first and stops at the first ViewRootForTest on each branch,
        // collecting every Compose root in the dialog.
        fun roots(v: View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // With no dialog it returns an empty list, so a settle condition built on it stays false
        // rather than throwing.
        val dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
        return roots(dialog.window!!.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    /**
     * The text and the click action must sit on the same node; first throws if the sheet has no
     * such button.
     */
    private fun button(text: String) = sheetNodes().first { text in texts(it) && SemanticsActions.OnClick in it.config }

    @Test
    fun downloadSheetQueuesTheEpisodeAndSavesIt() {
        // The permission is granted first so the click queues the download straight away instead
        // of asking for it.
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (screen, state) = openPrompt(2)
        val activity = screen.get()
        try {
            // The label of the subtitle currently selected on the watch screen; the sheet is
            // expected to list it and queue it.
            val subtitle = state.availableSubtitles.first { it.url == state.currentSubtitleUrl }.label!!
            assertTrue(sheetNodes().flatMap(::texts).contains(subtitle))
            button("Download").config[SemanticsActions.OnClick].action!!.invoke()
            // The sheet's dialog closes once the download is queued.
            activity.settle { ShadowDialog.getLatestDialog()?.isShowing != true }
            val done = runBlocking {
                // Waits up to 20 s on the tasks flow for the task with id "starlit-harbor_2"
                // (anime id, "_", episode) to reach "Finished".
                withTimeout(20_000) { DownloadManager.tasks.first { l -> l.any { it.id == "starlit-harbor_2" && it.status == "Finished" } } }
            }.first { it.id == "starlit-harbor_2" }
            // The queued URL is the first source of the stream the screen had loaded.
            assertEquals(state.streamingData!!.sources.first().url, done.streamUrl)
            assertEquals(listOf(subtitle), done.selectedSubtitleLabels)
            assertEquals("hd-1", done.serverId)
        } finally {
            // Closed in finally, so a failed assertion still tears the screen down.
            screen.closeScreen()
        }
    }

    /** Without the notification permission the button asks for it first and queues nothing. */
    @Test
    fun missingNotificationPermissionIsAskedForFirst() {
        shadowOf(RuntimeEnvironment.getApplication() as Application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Episode 3 gives a task id different from the other test's, so the check below looks only
        // at this test's task.
        val (screen) = openPrompt(3)
        val activity = screen.get()
        try {
            button("Download").config[SemanticsActions.OnClick].action!!.invoke()
            // Waits until the activity's most recent permission request includes
            // POST_NOTIFICATIONS.
            activity.settle { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.POST_NOTIFICATIONS) == true }
            assertTrue(DownloadManager.tasks.value.none { it.id == "starlit-harbor_3" })
        } finally {
            screen.closeScreen()
        }
    }
}
