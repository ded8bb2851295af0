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

/** HttpClientCall.getResponse, reached as call.d() */
fun HttpClientCall.d(): HttpResponse = response

/** The call's io.ktor.util.Attributes, reached as call.attributes: c = get, b = contains, f = put. */
fun <T : Any> io.ktor.util.Attributes.c(key: io.ktor.util.AttributeKey<T>): T = get(key)
fun <T : Any> io.ktor.util.Attributes.b(key: io.ktor.util.AttributeKey<T>): Boolean = contains(key)
fun <T : Any> io.ktor.util.Attributes.f(key: io.ktor.util.AttributeKey<T>, value: T) = put(key, value)
