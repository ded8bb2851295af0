/*
 * Keeps the backend's record of this device's push token and notification preferences in step with
 * the signed-in session, and reads or marks the account's in-app notifications. Each call reads
 * the session from SessionStore and passes it to ApiConfig.applyAuth. A blank Anisurge token makes
 * four of the six methods return null or false without any request. Exceptions and non-2xx
 * statuses from the requests are caught and become null or false, usually with a console line.
 * ensureRegistered wraps registerDevice in a retry loop, and registerDevice sends two requests in
 * order: it registers the token first, then patches the preferences.
 */
package app.chat

import app.cast.ColorHolder
import app.lambdas.HttpClient
import com.gallavex.belvirel.data.models.NotificationsResponse
import io.ktor.client.request.delete
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodeURLPath
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json

/**
 * Registers / syncs this device's FCM token and notification preferences with the
 * backend, authenticated with the session's Anisurge token.
 */
class NotificationService(
    private val sessionStore: SessionStore,
    private val httpClient: HttpClient,
) {
    /**
     * Ignoring unknown keys lets a response that carries fields DeviceStatusResponse or
     * NotificationsResponse do not declare still decode instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Ensures the server has this device’s current FCM token, retrying the registration
     * up to [MAX_ENSURE_ATTEMPTS] times.
     * Returns true as soon as one registration succeeds.
     */
    suspend fun ensureRegistered(
        pushNotifications: Boolean,
        episodeReminders: Boolean,
        reminderMinutesBefore: Int,
        force: Boolean,
    ): Boolean {
        // Non-phone builds return false at once, before any session read, status call or retry.
        if (ColorHolder.isNotPhoneAndroid()) return false
        if (sessionStore.getSession()?.anisurgeToken.isNullOrBlank()) {
            println("[NotificationService] ensure skipped: no Anisurge session")
            return false
        }

        // The status, which is null when the lookup fails, only decides which line is logged. Both
        // branches go on to the same registration loop, so a device the server already knows still
        // gets its token and preferences sent again.
        val status = fetchDeviceStatus()
        if (status?.hasDevice == true && status.enabledCount > 0 && !force) {
            println("[NotificationService] BFF already has device (enabled=${status.enabledCount}/${status.totalCount}) — refreshing registration")
        } else {
            println("[NotificationService] need FCM register (hasDevice=${status?.hasDevice} enabled=${status?.enabledCount} force=$force)")
        }

        // Each failed attempt waits 1500 ms times its 1-based number, so six failures wait 1.5, 3,
        // 4.5, 6, 7.5 and 9 seconds, 31.5 seconds in all, before false is returned.
        repeat(MAX_ENSURE_ATTEMPTS) { attempt ->
            if (registerDevice(pushNotifications, episodeReminders, reminderMinutesBefore)) {
                println("[NotificationService] ensure OK on attempt ${attempt + 1}")
                // Because repeat is inline, this return leaves ensureRegistered itself and not
                // just the loop body.
                return true
            }
            println("[NotificationService] ensure attempt ${attempt + 1}/$MAX_ENSURE_ATTEMPTS failed — retrying")
            delay(1500L * (attempt + 1))
        }
        println("[NotificationService] ensure failed after retries")
        return false
    }

    /** Fetches the backend's device status for this account; null when unavailable. */
    suspend fun fetchDeviceStatus(): DeviceStatusResponse? {
        // A missing session or a blank token gives null without a request. That is the same value
        // an HTTP or decoding failure gives, so callers cannot tell these cases apart.
        val session = sessionStore.getSession() ?: return null
        if (session.anisurgeToken.isNullOrBlank()) return null

        return try {
            val response = httpClient.request {
                url.takeFrom("${ApiConfig.baseUrl()}/notifications/devices/status")
                ApiConfig.applyAuth(this, session)
                method = HttpMethod.Get
            }
            // A non-2xx status is logged with its code and returns null, so no attempt is made to
            // decode an error body as DeviceStatusResponse.
            if (!response.status.isSuccess()) {
                println("[NotificationService] device status HTTP ${response.status.value}")
                return null
            }
            json.decodeFromString(DeviceStatusResponse.serializer(), response.bodyAsText(Charsets.UTF_8))
        } catch (e: Throwable) {
            println("[NotificationService] device status error: ${e.message}")
            null
        }
    }

    /** The account's in-app notifications, newest first; null when unavailable. */
    suspend fun fetchNotifications(): NotificationsResponse? {
        val session = sessionStore.getSession() ?: return null
        if (session.anisurgeToken.isNullOrBlank()) return null
        return try {
            val response = httpClient.request {
                url.takeFrom("${ApiConfig.baseUrl()}/notifications")
                ApiConfig.applyAuth(this, session)
                method = HttpMethod.Get
            }
            // Unlike the status call, a non-2xx status here returns null without logging.
            if (!response.status.isSuccess()) return null
            json.decodeFromString(NotificationsResponse.serializer(), response.bodyAsText(Charsets.UTF_8))
        } catch (e: Throwable) {
            println("[NotificationService] notifications error: ${e.message}")
            null
        }
    }

    /** Marks the in-app notification [id] read, so it is not shown again. */
    suspend fun markRead(id: String): Boolean {
        val session = sessionStore.getSession() ?: return false
        return try {
            // The id is path-encoded so that characters such as a slash stay inside one path
            // segment. Only a 2xx status gives true, and any exception gives false.
            httpClient.post("${ApiConfig.baseUrl()}/notifications/${id.encodeURLPath()}/read") {
                ApiConfig.applyAuth(this, session)
            }.status.isSuccess()
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Runs its checks in order: platform, session, Anisurge token, then FCM token, and each
     * failure returns false with its own log line. It then posts the device and patches the
     * preferences. It returns true only when both succeed, and a failed post skips the patch.
     */
    suspend fun registerDevice(
        pushNotifications: Boolean,
        episodeReminders: Boolean,
        reminderMinutesBefore: Int,
        fcmTokenOverride: String? = null,
    ): Boolean {
        // Push registration only applies to phone Android builds.
        if (ColorHolder.isNotPhoneAndroid()) {
            println("[NotificationService] sync skipped: not phone Android")
            return false
        }

        val session = sessionStore.getSession()
        if (session == null) {
            println("[NotificationService] sync skipped: no session")
            return false
        }
        if (session.anisurgeToken.isNullOrBlank()) {
            println("[NotificationService] sync skipped: missing Anisurge JWT — re-login required")
            return false
        }

        // An override lets a caller supply a token it already holds and skip the lookup, which
        // otherwise runs on Dispatchers.IO. An empty override is still treated as missing by the
        // next check.
        val token = fcmTokenOverride ?: withContext(Dispatchers.IO) { NotificationHelper.getFcmToken() }
        if (token.isNullOrBlank()) {
            println("[NotificationService] sync skipped: no FCM token (Google Play Services / Firebase not available on this device/build)")
            return false
        }

        // Only the token's length is logged, never its value.
        println("[NotificationService] registering Android device tokenLen=${token.length} enabled=$pushNotifications")

        return try {
            val response = httpClient.post("${ApiConfig.baseUrl()}/notifications/devices") {
                ApiConfig.applyAuth(this, session)
                contentType(ContentType.Application.Json)
                // Besides the token, the body sends the system time zone id and the app version.
                setBody(
                    DeviceRequest(
                        token = token,
                        timezone = TimeZone.currentSystemDefault().id,
                        appVersion = ColorHolder.appVersion(),
                    )
                )
            }

            if (!response.status.isSuccess()) {
                val body = response.bodyAsText(Charsets.UTF_8)
                // The error body is cut to its first 500 characters so the log line stays bounded.
                println("[NotificationService] device registration failed: ${response.status.value} ${body.take(500)}")
                return false
            }

            println("[NotificationService] device registration OK")

            // Reached only after the device post succeeded. This patch's status alone becomes the
            // method's result.
            val prefResponse = httpClient.patch("${ApiConfig.baseUrl()}/notifications/preferences") {
                ApiConfig.applyAuth(this, session)
                contentType(ContentType.Application.Json)
                setBody(
                    PreferencesRequest(
                        reminderMinutesBefore.coerceIn(0, 60),
                        pushNotifications,
                        episodeReminders,
                    )
                )
            }

            val ok = prefResponse.status.isSuccess()
            println("[NotificationService] preference sync ${
                if (ok) "completed"
                else "failed"
            }: ${prefResponse.status.value}")
            ok
        } catch (e: Throwable) {
            // An exception from either request lands here, even after the device post succeeded,
            // so a device the server has registered can still report false.
            println("[NotificationService] sync error: ${e.message}")
            false
        }
    }

    suspend fun unregisterDevice(): Boolean {
        if (ColorHolder.isNotPhoneAndroid()) return false
        val session = sessionStore.getSession() ?: return false
        // The path uses whatever FCM token the lookup returns now, so the server entry removed is
        // the one for that token. A null token returns false without any request.
        val token = withContext(Dispatchers.IO) { NotificationHelper.getFcmToken() } ?: return false
        return try {
            val response = httpClient.delete("${ApiConfig.baseUrl()}/notifications/devices/${token.encodeURLPath()}") {
                ApiConfig.applyAuth(this, session)
            }
            response.status.isSuccess()
        } catch (_: Throwable) {
            false
        }
    }

    private companion object {
        /**
         * Six attempts bound the retry loop in ensureRegistered.
         */
        private const val MAX_ENSURE_ATTEMPTS = 6
    }
}
