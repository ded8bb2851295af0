// Stand-in for the runner of Sora extension scripts (third-party JavaScript, not to be had here): runs nothing.
package app.extensions

import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

class ScriptRunner(private val httpClient: HttpClient, private val json: Json)
