/*
 * Wraps the signed-in account's two-factor endpoints: reading status, starting setup with a
 * password, confirming a code, regenerating backup codes and disabling. Each call loads the
 * session from sessionStore first and returns a "Not signed in" failure without any request when
 * it is null. Otherwise it builds the URL from ApiConfig.baseUrl(), attaches the session through
 * ApiConfig.applySession and, for posts, sends a JSON body. A 2xx reply is decoded into its
 * response model, any other status becomes a failure whose message comes from errorMessage, and
 * exceptions raised while sending or decoding come back as failures. The one-line members forward
 * to these calls under other names.
 */
package app.chat

import com.gallavex.belvirel.data.models.Bff2faConfirmRequest
import com.gallavex.belvirel.data.models.Bff2faConfirmResponse
import com.gallavex.belvirel.data.models.Bff2faDisableRequest
import com.gallavex.belvirel.data.models.Bff2faSetupRequest
import com.gallavex.belvirel.data.models.Bff2faSetupResponse
import com.gallavex.belvirel.data.models.Bff2faStatusResponse
import com.gallavex.belvirel.data.models.BffErrorResponse
import app.lambdas.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class TwoFactorApi(
    val sessionStore: SessionStore,
    val httpClient: HttpClient,
) {
    /**
     * Unknown keys are ignored so that error bodies carrying extra fields still decode. Only
     * errorMessage uses this parser; success bodies are decoded by response.body, which uses the
     * client's own configuration.
     */
    val json = Json { ignoreUnknownKeys = true }

    suspend fun status(): Result<Bff2faStatusResponse> {
        // The session is loaded outside the try, so only a null result is turned into a failure
        // here.
        val session = sessionStore.load() ?: return Result.failure(Exception("Not signed in"))
        return try {
            val response = httpClient.get("${ApiConfig.baseUrl()}/me/2fa") {
                ApiConfig.applySession(this, session)
            }
            // isSuccess accepts only 200 to 299, so a 401 or 500 reply goes to errorMessage
            // instead of being decoded.
            if (response.status.isSuccess()) {
                Result.success(response.body<Bff2faStatusResponse>())
            } else {
                Result.failure(Exception(errorMessage(response)))
            }
        } catch (e: Exception) {
            // This also covers a success body that fails to decode into Bff2faStatusResponse.
            Result.failure(e)
        }
    }

    suspend fun setup(password: String): Result<Bff2faSetupResponse> {
        val session = sessionStore.load() ?: return Result.failure(Exception("Not signed in"))
        return try {
            val response = httpClient.post("${ApiConfig.baseUrl()}/me/2fa/setup") {
                ApiConfig.applySession(this, session)
                contentType(ContentType.Application.Json)
                // The password is sent as given, without trimming, so leading or trailing spaces
                // stay part of it.
                setBody(Bff2faSetupRequest(password = password))
            }
            if (response.status.isSuccess()) {
                Result.success(response.body<Bff2faSetupResponse>())
            } else {
                Result.failure(Exception(errorMessage(response)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun confirm(code: String): Result<Bff2faConfirmResponse> {
        val session = sessionStore.load() ?: return Result.failure(Exception("Not signed in"))
        return try {
            val response = httpClient.post("${ApiConfig.baseUrl()}/me/2fa/confirm") {
                ApiConfig.applySession(this, session)
                contentType(ContentType.Application.Json)
                // Only surrounding whitespace is removed, so " 123456 " is sent as "123456".
                setBody(Bff2faConfirmRequest(code = code.trim()))
            }
            if (response.status.isSuccess()) {
                Result.success(response.body<Bff2faConfirmResponse>())
            } else {
                Result.failure(Exception(errorMessage(response)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun regenerateBackupCodes(code: String): Result<Bff2faConfirmResponse> {
        val session = sessionStore.load() ?: return Result.failure(Exception("Not signed in"))
        return try {
            // This reuses the confirm request and response models, so the caller sends a current
            // code and gets back the same response shape as confirm.
            val response = httpClient.post("${ApiConfig.baseUrl()}/me/2fa/backup-codes/regenerate") {
                ApiConfig.applySession(this, session)
                contentType(ContentType.Application.Json)
                setBody(Bff2faConfirmRequest(code = code.trim()))
            }
            if (response.status.isSuccess()) {
                Result.success(response.body<Bff2faConfirmResponse>())
            } else {
                Result.failure(Exception(errorMessage(response)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** New backup codes, under the name the store's action 4 calls. */
    suspend fun regenerate(code: String): Result<Bff2faConfirmResponse> = regenerateBackupCodes(code)

    /** [disable] under the name ProfileUpdateCoroutine calls (the password, then the authenticator or backup code). */
    suspend fun disableTwoFactor(password: String, code: String): Result<Unit> = disable(password, code)

    suspend fun disable(password: String, code: String): Result<Unit> {
        val session = sessionStore.load() ?: return Result.failure(Exception("Not signed in"))
        return try {
            val response = httpClient.post("${ApiConfig.baseUrl()}/me/2fa/disable") {
                ApiConfig.applySession(this, session)
                contentType(ContentType.Application.Json)
                // The password goes out untouched, while the code is trimmed as in confirm.
                setBody(Bff2faDisableRequest(password = password, code = code.trim()))
            }
            if (response.status.isSuccess()) {
                // The reply body is not read, so any 2xx status counts as disabled.
                Result.success(Unit)
            } else {
                Result.failure(Exception(errorMessage(response)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // The names the resume classes call: ReportContinuation (status), LoginContinuation (the
    // password step of setup) and AuthCheckContinuation (the code check of confirm).
    @JvmName("report")
    suspend fun report(): Result<Bff2faStatusResponse> = status()

    @JvmName("login")
    suspend fun login(code: String): Result<Bff2faSetupResponse> = setup(code)

    @JvmName("checkAuth")
    suspend fun checkAuth(code: String): Result<Bff2faConfirmResponse> = confirm(code)

    // The name ApiCallContinuation resumes: errorMessage's read of the error body (its frame keeps
    // the response and json).
    suspend fun callApi(response: HttpResponse): String = errorMessage(response)

    // Falls back to the HTTP status code when the error body cannot be read or parsed.
    suspend fun errorMessage(response: HttpResponse): String {
        // runCatching covers failures to read the text, parse it and build displayMessage. For
        // example, a 503 with an HTML or empty body yields "Request failed (503)".
        return runCatching {
            json.decodeFromString<BffErrorResponse>(response.bodyAsText()).displayMessage()
        }.getOrElse { "Request failed (${response.status.value})" }
    }
}
