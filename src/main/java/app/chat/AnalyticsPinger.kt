/*
 * Sends an install ping to an analytics endpoint at most once a day. pingAnalytics reads the last
 * ping time from SettingsRepository and returns early while inside the window. Otherwise it posts
 * JSON with the device id, platform, app version and OS release. It stores the current time under
 * LAST_PING_TIME only after an HTTP 200.
 */
package app.chat

import android.os.Build
import androidx.datastore.preferences.core.edit
import app.cast.ColorHolder
import com.gallavex.belvirel.data.models.AnalyticsPingRequest
import app.lambdas.HttpClient
import net.jalvovia.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.datetime.Clock

public class AnalyticsPinger(
    private val httpClient: HttpClient,
    private val settingsStore: SettingsRepository
) {

    // Pings at most once every 24 hours; the time of the last successful ping is stored.
    public suspend fun pingAnalytics() {
        val epochMilliseconds: Long = Clock.System.now().toEpochMilliseconds()
        val lastPing: Long = settingsStore.getLastPingTime()
        // 86400000 ms is 24 × 60 × 60 × 1000; e.g. a last ping 23 hours ago gives a difference of
        // 82800000, so no request is made.
        if (epochMilliseconds - lastPing < 86400000L) return
        val deviceId: String = settingsStore.getDeviceId()
        val osVersion: String = Build.VERSION.RELEASE
        try {
            val builder = HttpRequestBuilder()
            builder.url(ApiConfig.url("https://analytics.example/api/v1/app/ping"))
            builder.contentType(ContentType.Application.Json)
            builder.setBody(AnalyticsPingRequest(installId = deviceId, platform = "android", appVersion = ColorHolder.appVersion(), os = osVersion))
            builder.method = HttpMethod.Post
            val response: HttpResponse = HttpStatement(builder, httpClient).execute()
            // Any other status or any thrown exception leaves the stored time unchanged, so the
            // next call tries again.
            if (response.status == HttpStatusCode.OK) {
                settingsStore.dataStore.edit { preferences ->
                    preferences[SettingsRepository.LAST_PING_TIME] = epochMilliseconds
                }
            }
        } catch (e: Exception) {
            return
        }
    }

}
