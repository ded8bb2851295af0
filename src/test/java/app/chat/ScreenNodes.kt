package app.chat

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.MainActivity
import com.gallavex.belvirel.data.models.SessionInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** What a Compose screen under Robolectric shows: its semantics nodes and texts, and a wait until it shows something. */
private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
    ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

fun ComponentActivity.nodes(): List<SemanticsNode> = root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)

fun ComponentActivity.tagged(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

fun ComponentActivity.has(tag: String) = nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

fun ComponentActivity.click(tag: String) = tagged(tag).config[SemanticsActions.OnClick].action!!.invoke()

fun ComponentActivity.type(tag: String, text: String) = tagged(tag).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

fun ComponentActivity.texts() = nodes().flatMap { it.texts() }

fun ComponentActivity.settle(until: () -> Boolean) {
    repeat(2400) {
        // Re-armed now and then: a dispatch dropped while the looper was reset would otherwise stop every frame.
        if (it % 200 == 0) rearmComposeDispatcher()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Robolectric draws no frames, and Compose lays out a changed subtree of an unchanged size while drawing.
        root(window.decorView)?.measureAndLayoutForTest()
        if (until()) return
        Thread.sleep(10)
    }
    assertTrue(texts().toString(), until())
}

/**
 * Ends a screen: the activity goes, then the clock runs on until Compose's main-thread dispatcher has run the frame it
 * asked for. That dispatcher lives as long as the JVM, while Robolectric empties the looper after each test: a frame
 * still pending then would be dropped, and no later screen in this JVM would get frames.
 */
fun ActivityController<*>.closeScreen() {
    runCatching { if (!get().isDestroyed) pause().stop().destroy() }
    repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
}

/**
 * Compose's main-thread dispatcher lives as long as the JVM, while Robolectric empties the main looper after each test:
 * a dispatch posted in that moment (a reply to the last test's requests landing in Compose state) is dropped, and the
 * dispatcher, holding that it has posted, runs nothing again. A screen test re-arms it before its activity starts.
 */
fun rearmComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val field = { name: String -> AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true } }
    synchronized(field("lock").get(dispatcher)!!) {
        field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
        field("scheduledFrameDispatch").setBoolean(dispatcher, false)
    }
    dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
}

/** Shows [content] in a new activity, started and visible; [closeScreen] ends it. */
fun showScreen(content: @Composable () -> Unit): ActivityController<ComponentActivity> {
    rearmComposeDispatcher()
    val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    controller.get().setContent { content() }
    return controller.start().resume().visible()
}

/**
 * A screen test on the backend stand-in: [show] puts a screen up, [start] the running app; after each test the screen and
 * the stand-in end. [texts] and [click] read every window (a dialog has its own).
 */
abstract class ScreenTest {
    protected val standIn = StandIn()
    private var shown: ActivityController<out ComponentActivity>? = null
    protected val controller: ActivityController<out ComponentActivity> get() = shown!!
    protected val activity: ComponentActivity get() = controller.get()

    @After
    fun closeScreenAndStandIn() {
        shown?.closeScreen()
        standIn.close()
    }

    protected fun show(content: @Composable () -> Unit): ComponentActivity = showScreen(content).also { shown = it }.get()

    /** MainActivity started (the screen shown before it ends) on [intent], the launcher's start when null; signed in with [session]. */
    protected fun start(session: SessionInfo?, intent: Intent? = null): MainActivity {
        shown?.closeScreen()
        if (session != null) offMain { AnimePrefs.sessionStore().save(session) }
        rearmComposeDispatcher()
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { shown = it }.setup().get()
    }

    /** MainActivity started on the deep [link]. */
    protected fun start(session: SessionInfo?, link: String) = start(session, Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /** Runs the shown screen until [check] holds. */
    protected fun until(check: () -> Boolean) = activity.settle(check)

    protected fun texts() = windowNodes().flatMap { it.texts() }

    /** Clicks the last node (the topmost window's) labelled [label]. */
    protected fun click(label: String) = windowNodes().last { n -> SemanticsActions.OnClick in n.config && label in n.texts() }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /** Clicks [label], then waits until [text] shows. */
    protected fun clickAndAwait(label: String, text: String) {
        click(label)
        until { text in texts() }
    }

    /** From home, the bottom bar's last item: the Settings tab. It opens on the profile, whose back leads to the tab list showing [tab]. */
    protected fun openSettingsList(tab: String) {
        until { activity.onHome() }
        activity.nodes().last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        until { "‹ Profile" in texts() }
        clickAndAwait("‹ Profile", tab)
    }
}

/** The texts a node shows. */
fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The nodes of every window the process shows (a dialog or a popup has its own window). */
@Suppress("UNCHECKED_CAST")
fun windowNodes(): List<SemanticsNode> = Class.forName("android.view.WindowManagerGlobal").let { c ->
    c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<View>
}.mapNotNull(::root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

/** Home is up: one of its catalog rows shows (which of them fits on screen depends on the rows loaded above them). */
fun ComponentActivity.onHome() = texts().let { "Latest Episodes" in it || "Trending This Week" in it }
