package app.extensions

import app.chat.ApiConfig
import app.chat.StandIn
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The extension jobs that run without ExtensionManager, against the backend stand-in's repository. */
@RunWith(RobolectricTestRunner::class)
class ExtensionJobsTest {
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    /** J124: the default repository's .asx pack is parsed from the repository index. */
    @Test
    fun repositoryPackIsParsed() = runBlocking {
        val index = standIn.http.get(ApiConfig.url("https://repo.example/SampleOrg/extensions/main/index.json")).bodyAsText()
        val entry = (AnisurgeRepoParser.json.parseToJsonElement(index).jsonObject["extensions"] as JsonArray)[0].jsonObject
        val pack = AsxParser.parse(standIn.http.get(AnisurgeRepoParser.getString(entry, "downloadUrl")!!).bodyAsText())
        assertEquals("standin-source", pack.id)
    }
}
