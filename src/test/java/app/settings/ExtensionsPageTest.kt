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
    /** J117 from the settings tab: Settings -> back to its list -> Extensions -> the page's Repositories, a URL added after
     *  the warning: the repository is kept and its extension listed on the page. */
    @Test
    fun repositoryAddedFromTheSettingsTab() {
        start(standIn.signUp("ren"), "anisurge://home?tab=Settings")
        // The tab opens on the profile; back to the settings list.
        until { "‹ Profile" in texts() }
        clickAndAwait("‹ Profile", "Extensions")
        clickAndAwait("Extensions", "Repositories")
        clickAndAwait("Repositories", "Repository URL")
        val url = ApiConfig.url("https://repo.example/SampleOrg/extensions/main/scripts/index.json")
        windowNodes().last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(url))
        until { windowNodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == url } }
        clickAndAwait("Add", "Add repository?")
        click("Add")
        val manager = AnimePrefs.extensionManager()
        until { manager.repositoryState.value.repositories.any { it.url == url } && "Stand-in Script" in texts() }
    }
}
