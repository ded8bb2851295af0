package app.extensions

import app.chat.ApiConfig
import app.chat.StandIn
import app.chat.installStandInScript
import app.navigation2.AnimePrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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

    /** Add a repository, install from it, update (none newer), uninstall, the config kept in the store and a source disabled. */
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
        assertEquals("No updates available", manager.updateAll())
        // A disabled source stays disabled when the screen lists the extensions again
        assertEquals("Stand-in Source disabled", manager.toggle(installed))
        manager.refresh()
        assertFalse(manager.extensions.value.first { it.id == "standin-source" }.isEnabled)
        manager.uninstall(installed)
        assertFalse(java.io.File(ExtensionUtils.getExtensionFilePath(entry.id)).exists())
    }

    /** The manager's loading flag, on which the screen's Update all and rows wait (disabled), is up while an install runs. */
    @Test
    fun theLoadingFlagIsUpWhileAnInstallRuns() = runBlocking {
        manager.refresh()
        manager.addRepository(repoUrl)
        java.net.ServerSocket(0).use { held -> // takes the pack's request and never answers
            val entry = manager.extensions.value.first { it.id == "standin-source" }.copy(downloadUrl = "http://127.0.0.1:${held.localPort}/pack.asx")
            val install = launch(kotlinx.coroutines.Dispatchers.IO) { runCatching { manager.install(entry) } }
            val up = kotlinx.coroutines.withTimeoutOrNull(5_000) { manager.isLoading.first { it } }
            install.cancel()
            install.join()
            assertEquals(true, up)
        }
    }

    /** An installed pack older than its repository's is updated (with the runtime, the installed packs are read from their files). */
    @Test
    fun olderPackIsUpdated() = runBlocking {
        manager.installRuntime()
        manager.refresh()
        manager.addRepository(repoUrl)
        manager.install(manager.extensions.value.first { it.id == "standin-source" })
        assertEquals(2, manager.extensions.value.first { it.id == "standin-source" }.versionCode)
        // the pack as an earlier install left it
        val pack = java.io.File(ExtensionUtils.getExtensionFilePath("standin-source"))
        pack.writeText(pack.readText().replace(Regex("\"versionCode\"\\s*:\\s*2"), "\"versionCode\":1"))
        manager.refresh()
        assertTrue(manager.extensions.value.first { it.id == "standin-source" }.hasUpdate)
        assertEquals("Updated 1 extension", manager.updateAll())
        val updated = manager.extensions.value.first { it.id == "standin-source" }
        assertEquals(2, updated.versionCode)
        assertFalse(updated.hasUpdate)
        manager.toggle(updated)
        manager.refresh()
        assertFalse(manager.extensions.value.first { it.id == "standin-source" }.isEnabled)
    }

    /** After a restart: the manager's start lists the pack installed before, so its server resolves before the extensions screen is opened. */
    @Test
    fun aPackInstalledBeforeARestartIsFoundAtTheStart() = runBlocking {
        manager.refresh()
        manager.addRepository(repoUrl)
        val pack = manager.extensions.value.first { it.id == "standin-source" }
        manager.install(pack)
        val restarted = ExtensionManager(AnimePrefs.httpClient(), AnimePrefs.extensionConfigStore.value, ExtensionRuntime())
        val server = ExtensionUtils.getSourceKey(pack, false)
        val until = System.currentTimeMillis() + 5_000
        while (restarted.findExtension(server) == null && System.currentTimeMillis() < until) Thread.sleep(20)
        // resolveStreams refuses a server whose extension this lookup misses ("Extension is not installed")
        assertEquals("standin-source", restarted.findExtension(server)?.id)
    }

    /** Adding a repository refused: a repository URL that answers 404 is not added. */
    @Test
    fun missingRepositoryIsRefused() = runBlocking {
        val error = runCatching { manager.addRepository(ApiConfig.url("https://repo.example/nothing/index.json")) }.exceptionOrNull()
        assertEquals("Repository returned HTTP 404", error?.message)
        assertFalse(manager.repositoryState.value.repositories.any { it.url.contains("nothing") })
    }

    /** A CloudStream repository (repo.json naming its plugin list) is detected and its plugins listed. */
    @Test
    fun cloudStreamRepositoryListsItsPlugins() = runBlocking {
        manager.refresh()
        assertEquals("Repository added", manager.addRepository(ApiConfig.url("https://repo.example/cloudstream/repo.json")))
        assertEquals(ExtensionEngine.CLOUDSTREAM, manager.repositoryState.value.repositories.last().engine)
        assertTrue(manager.extensions.value.any { it.engine == ExtensionEngine.CLOUDSTREAM && it.id == "standin-source" })
    }
}

/** The stand-in's script extension (run with Rhino) through the same manager. */
@RunWith(RobolectricTestRunner::class)
class ExtensionScriptTest {
    private val standIn = StandIn()
    private val manager = AnimePrefs.extensionManager()

    @After
    fun close() = standIn.close()

    /** Install the runtime, resolve a stream through the script (search, episodes, sources), its test report. */
    @Test
    fun scriptResolvesAStream() = runBlocking {
        val script = installStandInScript(runtime = false)
        assertEquals(ExtensionEngine.MANGAYOMI, script.engine)
        val server = ExtensionUtils.getSourceKey(script, false)
        val noRuntime = runCatching { manager.resolveStreams("starlit-harbor", listOf("Starlit Harbor"), 1, server, emptyList(), null, null) }
        assertEquals("Install the extension runtime first", noRuntime.exceptionOrNull()?.message)
        assertEquals("Runtime installed", manager.installRuntime())
        val result = manager.resolveStreams("starlit-harbor", listOf("Starlit Harbor"), 1, server, emptyList(), null, null)
        assertTrue(result.videos.single().url.endsWith("/media/starlit-harbor/1/sub/video.mp4"))
        assertEquals("Starlit Harbor", result.media.title)
        // The report searches its own test title, which the stand-in's catalog does not hold: the script's search takes 'Starlit' for it.
        val file = java.io.File(ExtensionUtils.getSourceFilePath(script))
        file.writeText(file.readText().replace("encodeURIComponent(query)", "'Starlit'"))
        val report = manager.test(script)
        assertTrue(report, report.startsWith("✅ Stand-in Script OK") && report.endsWith("✅ Found 1 results\n\n• Starlit Harbor"))
    }

    /** With the season in every episode's name ("Season 2 Episode 1"), episode 2 is the one numbered 2. */
    @Test
    fun anEpisodeIsPickedByItsNumberBeforeItsName() = runBlocking {
        val script = installStandInScript()
        val file = java.io.File(ExtensionUtils.getSourceFilePath(script))
        file.writeText(file.readText().replace("name: e.title", "name: 'Season 2 ' + e.title"))
        val result = manager.resolveStreams("neon-shrine", listOf("Neon Shrine"), 2, ExtensionUtils.getSourceKey(script, false), emptyList(), null, null)
        assertTrue(result.videos.single().url, result.videos.single().url.endsWith("/media/neon-shrine/2/sub/video.mp4"))
    }

    /** An episode the source does not list is refused. */
    @Test
    fun missingEpisodeIsRefused() = runBlocking {
        val script = installStandInScript(runtime = false)
        manager.installRuntime()
        val error = runCatching { manager.resolveStreams("starlit-harbor", listOf("Starlit Harbor"), 999, ExtensionUtils.getSourceKey(script, false), emptyList(), null, null) }
        assertEquals("Episode 999 was not found in Stand-in Script", error.exceptionOrNull()?.message)
    }
}
