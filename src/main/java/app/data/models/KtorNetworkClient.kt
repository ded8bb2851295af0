/*
 * Wraps an HTTP client and runs one request, handing its result to a ResponseHandler.
 */
package app.data.models

import com.google.android.gms.internal.cast.o_2
import app.suspend.ChatStreamState
import request.ResponseHandler

/**
 * Executes requests with the wrapped HTTP client.
 */
@JvmInline
value class KtorNetworkClient(val httpClient: yh.c_2) {

    suspend fun execute(
        source: ChatStreamState,
        block: ResponseHandler,
    ): Any? {
        val builder: mi.c_2 = o_2.h(source)
        // Kind 0 makes SuspendingRequestLambda cast each input to ni.c_2 before calling block.
        return ni.k(builder, httpClient).b(SuspendingRequestLambda(block, 0)::invoke)
    }
}
