/*
 * Registers a deferred in pendingResults and publishes the request through pendingRequest, then
 * waits until something completes that deferred. Also splits a response body so one copy reaches a
 * callback on a separate coroutine while the other is passed on.
 */
package app.extensions

import io.ktor.client.call.wrapWithContent
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.split
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.random.Random

// Publishes a pending request and suspends until a result is delivered for its id.
internal suspend fun ExtensionManager.requestJob(
    source: ExtensionSource,
    title: String,
    requestType: String,
    requestMedia: List<Pair<ExtensionMedia, Double>>
): ExtensionMedia {
    // The random suffix keeps requests with the same source and type from overwriting each other's
    // deferred.
    val requestId = source.id + ":" + requestType + ":" + Random.nextLong()
    val deferred = CompletableDeferred<ExtensionMedia>()
    pendingResults[requestId] = deferred
    pendingRequest.value = PendingExtensionMatch(requestId, source.name, title, requestMedia)
    try {
        return deferred.await()
    } finally {
        pendingResults.remove(requestId)
        // Clears the published request only if it is still this one, so a newer request stays
        // visible after this one ends or is cancelled.
        if (pendingRequest.value?.requestId == requestId) {
            pendingRequest.value = null
        }
    }
}

// Splits the response body so a copy can be handed to the observer while the original is passed on.
@OptIn(InternalAPI::class)
private suspend fun ji.a_2.requestResponse(
    plugin: fi.b_2,
    result: HttpResponse,
    onResult: suspend (HttpResponse) -> Unit
) {
    val (sideChannel, responseChannel) = result.rawContent.split(result)
    val observedResponse = result.call.wrapWithContent(responseChannel).response
    val sideResponse = result.call.wrapWithContent(sideChannel).response
    val client = plugin.a

    val observerContext = coroutineContext[wn.a_2] ?: EmptyCoroutineContext
    // Launched, not awaited, so passing the response on does not wait for the callback.
    client.launch(observerContext) {
        onResult(sideResponse)
    }

    a.proceedWith(observedResponse)
}
