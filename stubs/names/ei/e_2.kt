// Join: ei.e_2 hands on to Ktor's status exceptions (kind 0 ClientRequestException, 1 RedirectResponseException, 2 ServerResponseException).
package ei

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse

fun e_2(response: HttpResponse, cachedResponseText: String, kind: Int): ResponseException = when (kind) {
    0 -> ClientRequestException(response, cachedResponseText)
    1 -> RedirectResponseException(response, cachedResponseText)
    else -> ServerResponseException(response, cachedResponseText)
}
