/*
 * Implements RequestData by copying method, url, body, headers and attributes from an
 * AiChatService when constructed. The coroutine context is the only value read live, from the
 * wrapped HttpClientCall, so this request runs as a coroutine scope tied to that call.
 */
package net.jalvovia;

import kotlin.coroutines.CoroutineContext;

import io.ktor.http.Headers;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;
import io.ktor.util.Attributes;

public final class DelegatingRequest implements RequestData {
    /**
     * Kept only to supply the coroutine context; none of its other data is read here.
     */
    public final io.ktor.client.call.HttpClientCall call;
    public final HttpMethod method;
    public final Url url;
    public final io.ktor.http.content.OutgoingContent body;
    public final Headers headers;
    public final Attributes attributes;

    /**
     * Method, url, body, headers and attributes are read from chatService once, here. The
     * coroutine context is taken from call on each getCoroutineContext().
     */
    public DelegatingRequest(io.ktor.client.call.HttpClientCall call, AiChatService chatService) {
        this.call = call;
        this.method = chatService.method;
        this.url = chatService.url;
        this.body = chatService.body;
        this.headers = chatService.headers;
        this.attributes = chatService.attributes;
    }

    @Override
    public io.ktor.http.content.OutgoingContent getBody() {
        return this.body;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Each call asks the HttpClientCall again rather than caching, so it reflects that call's
        // current context.
        return this.call.getCoroutineContext();
    }

    @Override
    public Attributes getAttributes() {
        return this.attributes;
    }

    @Override
    public Headers getHeaders() {
        return this.headers;
    }

    @Override
    public HttpMethod getMethod() {
        return this.method;
    }

    @Override
    public Url getUrl() {
        return this.url;
    }
}
