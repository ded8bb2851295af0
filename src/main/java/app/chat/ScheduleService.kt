package app.chat

import com.gallavex.belvirel.data.models.ScheduleApiResponse
import app.lambdas.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.cancellation.CancellationException

class ScheduleService(
    sessionStore: SessionStore,
    private val httpClient: HttpClient
) {
    suspend fun fetchSchedule(tz: String): ScheduleApiResponse {
        // Any exception from the request or from parsing the body, other than cancellation, is printed
        // and replaced by a default ScheduleApiResponse, so callers never receive an error.
        return try {
            val resp: HttpResponse = httpClient.get(ApiConfig.url("https://api.reanime.to/api/v1/schedule")) {
                parameter("tz", tz)
            }
            resp.body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("[ScheduleService] fetchSchedule error: ${e.message}")
            ScheduleApiResponse()
        }
    }
}
