package app.extensions

import app.chat.ApiConfig
import app.chat.StandIn
import app.navigation2.AnimePrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The extension jobs through the manager AnimePrefs builds (the calls the extensions screen makes), against the stand-in's repository. */
@RunWith(RobolectricTestRunner::class)
class ExtensionManagerTest {
    private val standIn = StandIn()
    private val manager = AnimePrefs.extensionManager()
    private val repoUrl = ApiConfig.url("https://repo.example/extensions/index.json")

    @After
    fun close() = standIn.close()

    /** J117 add a repository, J118 install from it, J120 update (none newer), J121 uninstall, J126 the config kept in the store. */
    @Test
    fun repositoryInstallUpdateUninstall() = runBlocking {
        manager.refresh()
        assertEquals("Repository added", manager.addRepository(repoUrl))
        val entry = manager.extensions.value.first { it.id == "standin-source" }
        assertFalse(entry.installed)
        manager.install(entry)
        val installed = manager.extensions.value.first { it.id == "standin-source" }
        assertTrue(installed.installed)
        assertTrue(java.io.File(ExtensionUtils.getExtensionFilePath(entry.id)).isFile)
        val saved = AnimePrefs.extensionConfigStore.value.config.first()
        assertTrue(saved.repositories.any { it.url == repoUrl })
        assertTrue(ExtensionUtils.getEngineKey(entry) in saved.installedSourceIds)
        assertEquals("All extensions are up to date", manager.updateAll())
        manager.uninstall(installed)
        assertFalse(java.io.File(ExtensionUtils.getExtensionFilePath(entry.id)).exists())
        println(manager.test(installed))
    }

    /** J117's refusal: a repository URL that answers 404 is not added. */
    @Test
    fun missingRepositoryIsRefused() = runBlocking {
        val error = runCatching { manager.addRepository(ApiConfig.url("https://repo.example/nothing/index.json")) }.exceptionOrNull()
        assertEquals("Repository returned HTTP 404", error?.message)
        assertFalse(manager.repositoryState.value.repositories.any { it.url.contains("nothing") })
    }
}
