package app.settings

import app.chat.windowNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.chat.ApiConfig
import app.chat.ScreenTest
import app.navigation2.AnimePrefs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The extensions page from the running app: home's Settings tab, its Extensions entry, the page's bar. */
@RunWith(RobolectricTestRunner::class)
class ExtensionsPageTest : ScreenTest() {
    /** From the settings tab: Settings -> back to its list -> Extensions -> the page's Repositories, a URL added after
     *  the warning: the repository is kept and its extension listed on the page. */
    @Test
    fun repositoryAddedFromTheSettingsTab() {
        // The tab opens on the profile; back to the settings list.
        openPage()
        clickAndAwait("Repositories", "Repository URL")
        val url = ApiConfig.url("https://repo.example/SampleOrg/extensions/main/scripts/index.json")
        windowNodes().last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(url))
        until { windowNodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == url } }
        clickAndAwait("Add", "Add repository?")
        click("Add")
        val manager = AnimePrefs.extensionManager()
        until { manager.repositoryState.value.repositories.any { it.url == url } && "Stand-in Script" in texts() }
    }

    /** Opens the page: Settings -> back to its list -> Extensions. */
    private fun openPage() {
        start(standIn.signUp("ren"), "anisurge://home?tab=Settings")
        until { "‹ Profile" in texts() }
        clickAndAwait("‹ Profile", "Extensions")
        clickAndAwait("Extensions", "Repositories")
    }

    /** From the page: the row of an available extension installs it. */
    @Test
    fun extensionInstalledFromThePage() {
        openPage()
        until { "Stand-in Source" in texts() && "Available" in texts() }
        click("Stand-in Source")
        until { AnimePrefs.extensionManager().extensions.value.single { it.id == "standin-source" }.installed && "Installed" in texts() }
    }

    /** From the page: the bar's Runtime opens the runtime dialog, whose Install readies the runtime. */
    @Test
    fun runtimeInstalledFromThePage() {
        openPage()
        click("Runtime")
        until { "Runtime not installed" in texts() }
        click("Install")
        until { AnimePrefs.extensionManager().runtime.status.value.isInstalled && "Runtime installed" in texts() }
    }
}
