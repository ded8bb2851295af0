package app.chat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What a Compose screen under Robolectric shows: its semantics nodes and texts, and a wait until it shows something. */
private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
    ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

fun ComponentActivity.nodes(): List<SemanticsNode> = root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)

fun ComponentActivity.texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

fun ComponentActivity.settle(until: () -> Boolean) {
    repeat(2400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Robolectric draws no frames, and Compose lays out a changed subtree of an unchanged size while drawing.
        root(window.decorView)?.measureAndLayoutForTest()
        if (until()) return
        Thread.sleep(10)
    }
    assertTrue(texts().toString(), until())
}
