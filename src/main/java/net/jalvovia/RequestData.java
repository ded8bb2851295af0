/*
 * An outgoing HTTP request seen as a message and a coroutine scope, exposing its body, method,
 * url, attributes and context.
 */
package net.jalvovia;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import io.ktor.http.HttpMessage;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;

public interface RequestData extends HttpMessage, kotlinx.coroutines.CoroutineScope {
    io.ktor.http.content.OutgoingContent getBody();

    @Override
    CoroutineContext getCoroutineContext();

    io.ktor.util.Attributes getAttributes();

    HttpMethod getMethod();

    Url getUrl();
}
