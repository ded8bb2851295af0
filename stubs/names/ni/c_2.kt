// Hands on to Ktor's io.ktor.client.statement.HttpResponse (ktor-client-core); members under their obfuscated names.
package ni

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

typealias c_2 = HttpResponse

/** getCall */
fun HttpResponse.a(): HttpClientCall = call

/** getStatus */
fun HttpResponse.e(): HttpStatusCode = status

/** HttpClientCall.getRequest, reached as response.a().c() */
fun HttpClientCall.c(): HttpRequest = request

/** HttpStatusCode.getValue, reached as response.e().r */
val HttpStatusCode.r: Int get() = value
