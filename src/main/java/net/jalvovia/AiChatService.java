package net.jalvovia;

import io.ktor.http.Headers;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;
import io.ktor.http.content.OutgoingContent;
import io.ktor.util.Attributes;

/**
 * The data of an outgoing request: method, url, body, headers and attributes. A DelegatingRequest
 * copies them when it is built.
 */
public final class AiChatService {
    public final HttpMethod method;
    public final Url url;
    public final OutgoingContent body;
    public final Headers headers;
    public final Attributes attributes;

    public AiChatService(Url url, HttpMethod method, Headers headers, OutgoingContent body, Attributes attributes) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.attributes = attributes;
    }
}
