package app.settings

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
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The extensions screen under Robolectric: the default repository's extension listed, installed with a click. */
@RunWith(RobolectricTestRunner::class)
class ExtensionsScreenTest {
    private val standIn = StandIn()
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()

    @After
    fun close() {
        controller.pause().stop().destroy()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        standIn.close()
    }

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun nodes(): List<SemanticsNode> = root(controller.get().window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    private fun settle(until: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(10)
        }
        assertTrue(texts().toString(), until())
    }

    /** J118 on screen: the row of an available extension installs it. */
    @Test
    fun availableExtensionInstallsOnClick() {
        controller.get().setContent { ExtensionsScreen() }
        controller.start().resume().visible()
        settle { "Stand-in Source" in texts() && "Available" in texts() }
        nodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            "Stand-in Source" in n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle { "Installed" in texts() }
        assertTrue(AnimePrefs.extensionManager().extensions.value.single { it.id == "standin-source" }.installed)
    }
}
