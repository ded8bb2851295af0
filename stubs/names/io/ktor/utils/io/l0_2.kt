// R8-merged holder of ktor-io channel functions: b = ByteReadChannel.cancel(), A = CoroutineScope.writer(context, autoFlush = false, block) ($default mask dropped at the call site), a = the private NO_CALLBACK continuation
package io.ktor.utils.io

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

object l0_2 {
    @JvmStatic fun b(channel: ByteReadChannel) = channel.cancel()

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun A(scope: CoroutineScope, context: CoroutineContext, block: suspend WriterScope.() -> Unit, mask: Int): WriterJob =
        scope.writer(context, false, block)

    /** ByteWriteChannelOperationsKt's private NO_CALLBACK (the completion its fireAndForget starts a write with), read from the library. */
    @Suppress("UNCHECKED_CAST")
    val a: kotlin.coroutines.Continuation<Any?> by lazy {
        Class.forName("io.ktor.utils.io.ByteWriteChannelOperationsKt").getDeclaredField("NO_CALLBACK")
            .apply { isAccessible = true }.get(null) as kotlin.coroutines.Continuation<Any?>
    }
}

/** WriterJob.channel under its other name a. */
val WriterJob.a: ByteReadChannel get() = channel
