package app.schedule

import app.chat.closeScreen
import app.chat.settle
import app.chat.texts
import app.chat.nodes
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.chat.StandIn
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.ScheduleAnime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The schedule tab's screen over its view model, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScheduleScreenTest {
    private val standIn = StandIn()
    private var shown: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    @After
    fun close() {
        shown?.closeScreen()
        standIn.close()
    }

    @Test
    fun scheduleShowsAnAiringShowAndATapOpensIt() {
        val vm = ScheduleViewModel(AnimePrefs.scheduleService(), AnimePrefs.watchlistRepository())
        var opened: ScheduleAnime? = null
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        // The second argument records whatever show the screen passes to its open callback, so the
        // tap at the end can be checked against it.
        controller.get().setContent { AppScreens.ScheduleScreen(vm, { opened = it }, {}, false) }
        // Kept before start()/resume() run, so a failure while starting still leaves the screen to
        // close() to shut.
        shown = controller
        val screen = controller.start().resume().visible().get()

        screen.settle { !vm.state.value.loadingForward && vm.state.value.watchProgress.isNotEmpty() }
        // Takes the first day whose list is non-empty and the first show in it; first throws
        // NoSuchElementException if every day's list is empty.
        val show = vm.state.value.watchProgress.values.first { it.isNotEmpty() }.first()
        screen.settle { show.title.displayTitle in screen.texts() }
        // the airing episode and its time (the stand-in's entry names the episode as the model reads it)
        assertTrue(show.displayEpisodeNumber > 0 && "Episode ${show.displayEpisodeNumber} · ${show.airingTime}" in screen.texts())
        // Finds the first semantics node whose text list holds the title exactly. If that node's
        // parent carries an OnClick action, the parent is clicked; otherwise the node itself is.
        // The action!! fails the test if neither node has a click action.
        screen.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == show.title.displayTitle } }
            .let { it.parent?.takeIf { p -> SemanticsActions.OnClick in p.config } ?: it }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(show, opened)
    }
}
