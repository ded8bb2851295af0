package net.jalvovia;

import kotlin.coroutines.CoroutineContext;

import qi.c0_2;
import qi.m_2;
import qi.o_2;
import qi.s_2;

public final class DelegatingRequest implements RequestData {
    public final zh.c_2 call;
    public final s_2 method;
    public final c0_2 url;
    public final ti.f body;
    public final o_2 headers;
    public final xi.f attributes;

    /**
     * Method, url, body, headers and attributes are read from chatService once, here. The
     * coroutine context is taken from call on each g().
     */
    public DelegatingRequest(zh.c_2 call, AiChatService chatService) {
        this.call = call;
        this.method = chatService.method;
        this.url = chatService.url;
        this.body = chatService.body;
        this.headers = chatService.headers;
        this.attributes = chatService.attributes;
    }

    @Override
    public ti.f getBody() {
        return this.body;
    }

    @Override
    public CoroutineContext g() {
        return this.call.g();
    }

    @Override
    public xi.f getAttributes() {
        return this.attributes;
    }

    @Override
    public m_2 getHeaders() {
        return this.headers;
    }

    @Override
    public s_2 getMethod() {
        return this.method;
    }

    @Override
    public c0_2 getUrl() {
        return this.url;
    }
}
