package net.jalvovia;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import qi.c0_2;
import qi.r_2;
import qi.s_2;

public interface RequestData extends r_2, kotlinx.coroutines.CoroutineScope {
    ti.f getBody();

    /**
     * Implementations supply the context here. DelegatingRequest forwards it from its call.
     */
    @Override
    CoroutineContext g();

    xi.f getAttributes();

    s_2 getMethod();

    c0_2 getUrl();
}
