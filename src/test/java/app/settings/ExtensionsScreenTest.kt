package app.settings

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.chat.ApiConfig
import app.chat.StandIn
import app.chat.installStandInScript
import app.chat.closeScreen
import app.chat.settle
import app.chat.showScreen
import app.navigation2.AnimePrefs
import app.navigation2.ExtensionDeeplinkHandler
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.awaitCancellation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * Compose's popups (the row menu) poll their place on screen every frame as an infinite animation: with one open
 * the looper never idles. As Compose's own test rule does, such loops wait here.
 */
private object NoInfiniteAnimations : InfiniteAnimationPolicy {
    override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
}

/** The extensions screen under Robolectric: its repositories dialog, an extension link, an installed row's menu. */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class ExtensionsScreenTest {
    private val standIn = StandIn()
    private var screen: ActivityController<ComponentActivity>? = null
    init {
        WindowRecomposerPolicy.setFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) = windowRootView.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations)
        })
    }

    @After
    fun close() {
        screen?.closeScreen()
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        standIn.close()
    }

    private fun show(content: @Composable () -> Unit) { screen = showScreen(content) }

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /** Every window's root (a dialog has its own). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { c ->
        c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<View>
    }

    private fun nodes(): List<SemanticsNode> = windows().mapNotNull(::root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    /** Clicks the last node (the topmost window's) whose text or description is [label]. */
    private fun click(label: String) = nodes().last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
        label in n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /** Types [text] into the field showing [field] (its placeholder or its current text). */
    private fun type(field: String, text: String) = nodes().first { n -> n.config.getOrNull(SemanticsActions.SetText) != null &&
        (field in n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() ||
            n.config.getOrNull(SemanticsProperties.EditableText)?.text == field) }
        .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    private fun settle(until: () -> Boolean) = screen!!.get().settle { until() }

    /** An extension link (ExtensionDeeplinkHandler, as the app's link handler calls it) opens the settings'
     *  extensions tab asking "Install this extension?"; confirming installs it. */
    @Test
    fun extensionLinkInstallsAfterConfirm() {
        lateinit var nav: NavHostController
        show {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") {}
                composable("home?tab={tab}&settingsTab={settingsTab}") { ExtensionsScreen() }
            }
        }
        val manager = AnimePrefs.extensionManager()
        app.chat.offMain { manager.refresh() }
        ExtensionDeeplinkHandler(nav, 0).invoke("anisurge://extension?type=source&name=Stand-in%20Source&engine=ANISURGE")
        settle { "Install this extension?" in texts() }
        click("Install Extension")
        settle { manager.extensions.value.single { it.id == "standin-source" }.installed }
        assertTrue(nav.currentDestination?.route!!.startsWith("home"))
        assertEquals(listOf("Settings", "extensions"), nav.currentBackStackEntry!!.arguments!!.run { listOf(getString("tab"), getString("settingsTab")) })
    }

    /** On screen: the repositories dialog adds a URL after its warning; one that answers 404 is refused inline. */
    @Test
    fun repositoryAddedFromDialog() {
        val manager = AnimePrefs.extensionManager()
        show { ExtensionsScreen(showRepositories = true) }
        settle { "Repositories" in texts() }
        fun add(field: String, url: String) {
            type(field, url)
            settle { nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == url } }
            click("Add")
            settle { "Add repository?" in texts() }
            click("Add")
        }
        val missing = ApiConfig.url("https://repo.example/nothing/index.json")
        add("Repository URL", missing)
        settle { "Repository returned HTTP 404" in texts() }
        val url = ApiConfig.url("https://repo.example/extensions/index.json")
        add(missing, url)
        settle { url in texts() && manager.repositoryState.value.repositories.any { it.url == url } }
    }

    /** An available row's long press opens its details, as an installed row's click does. */
    @Test
    fun availableRowLongPressShowsDetails() {
        show { ExtensionsScreen() }
        settle { "Available" in texts() && "Stand-in Source" in texts() }
        nodes().first { n -> "Stand-in Source" in n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() &&
            n.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnLongClick].action!!.invoke()
        settle { "No runtime information." in texts() }
    }

    /** On screen: an installed row's menu runs the test and shows its report, disables the source,
     *  and uninstalls it (its script file goes, the row is listed as available). */
    @Test
    fun installedRowMenu() {
        val manager = AnimePrefs.extensionManager()
        installStandInScript()
        show { ExtensionsScreen() }
        // The screen's refresh on opening lists the installed script and, under it, the default repository's source
        // (a refresh listed the installed ones alone): the first "More" is the script's row.
        settle { "Stand-in Script" in texts() && "Installed" in texts() && "Stand-in Source" in texts() }
        fun menu(item: String) {
            nodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && "More" in n.config.getOrNull(SemanticsProperties.Text)
                ?.map { it.text }.orEmpty() + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
                .config[SemanticsActions.OnClick].action!!.invoke()
            settle { item in texts() }
            click(item)
        }
        menu("Test")
        settle { texts().any { it.startsWith("❌ Stand-in Script failed") } }
        menu("Disable")
        settle { !manager.extensions.value.single { it.id == "standin-script" }.isEnabled }
        val file = java.io.File(app.extensions.ExtensionUtils.getSourceFilePath(manager.extensions.value.single { it.id == "standin-script" }))
        assertTrue(file.isFile)
        menu("Uninstall")
        settle { !manager.extensions.value.single { it.id == "standin-script" }.installed && "Available" in texts() }
        assertTrue(!file.exists())
    }
}
