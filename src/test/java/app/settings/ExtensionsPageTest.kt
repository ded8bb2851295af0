package app.settings

import app.chat.windowNodes
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.chat.ApiConfig
import app.chat.StandIn
import app.chat.closeScreen
import app.chat.rearmComposeDispatcher
import app.chat.settle
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The extensions page from the running app: home's Settings tab, its Extensions entry, the page's bar. */
@RunWith(RobolectricTestRunner::class)
class ExtensionsPageTest {
    private val standIn = StandIn()
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.closeScreen()
        standIn.close()
    }

    /** The nodes of every window (a dialog has its own). */
    private fun nodes() = windowNodes()

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun texts() = nodes().flatMap { it.texts() }
    private fun until(check: () -> Boolean) = controller!!.get().settle(check)
    private fun click(label: String) = nodes().last { n -> SemanticsActions.OnClick in n.config && label in n.texts() }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /** J117 from the settings tab: Settings -> back to its list -> Extensions -> the page's Repositories, a URL added after
     *  the warning: the repository is kept and its extension listed on the page. */
    @Test
    fun repositoryAddedFromTheSettingsTab() {
        runBlocking { AnimePrefs.sessionStore().save(standIn.signUp("ren")) }
        rearmComposeDispatcher()
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("anisurge://home?tab=Settings"))).setup()
        // The tab opens on the profile; back to the settings list.
        until { "‹ Profile" in texts() }
        click("‹ Profile")
        until { "Extensions" in texts() }
        click("Extensions")
        until { "Repositories" in texts() }
        click("Repositories")
        until { "Repository URL" in texts() }
        val url = ApiConfig.url("https://repo.example/SampleOrg/extensions/main/scripts/index.json")
        nodes().last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(url))
        until { nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == url } }
        click("Add")
        until { "Add repository?" in texts() }
        click("Add")
        val manager = AnimePrefs.extensionManager()
        until { manager.repositoryState.value.repositories.any { it.url == url } && "Stand-in Script" in texts() }
    }

    /** Opens the page: Settings -> back to its list -> Extensions. */
    private fun openPage() {
        runBlocking { AnimePrefs.sessionStore().save(standIn.signUp("ren")) }
        rearmComposeDispatcher()
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("anisurge://home?tab=Settings"))).setup()
        until { "‹ Profile" in texts() }
        click("‹ Profile")
        until { "Extensions" in texts() }
        click("Extensions")
        until { "Repositories" in texts() }
    }

    /** J118 from the page: the row of an available extension installs it. */
    @Test
    fun extensionInstalledFromThePage() {
        openPage()
        until { "Stand-in Source" in texts() && "Available" in texts() }
        click("Stand-in Source")
        until { AnimePrefs.extensionManager().extensions.value.single { it.id == "standin-source" }.installed && "Installed" in texts() }
    }

    /** J123 from the page: the bar's Runtime opens the runtime dialog, whose Install readies the runtime. */
    @Test
    fun runtimeInstalledFromThePage() {
        openPage()
        click("Runtime")
        until { "Runtime not installed" in texts() }
        click("Install")
        until { AnimePrefs.extensionManager().runtime.status.value.isInstalled && "Runtime installed" in texts() }
    }
}
