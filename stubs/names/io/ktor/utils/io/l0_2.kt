// R8-merged holder of ktor-io channel functions: b = ByteReadChannel.cancel(), A = CoroutineScope.writer(context, autoFlush = false, block) ($default mask dropped at the call site)
package io.ktor.utils.io

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

object l0_2 {
    @JvmStatic fun b(channel: ByteReadChannel) = channel.cancel()

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun A(scope: CoroutineScope, context: CoroutineContext, block: suspend WriterScope.() -> Unit, mask: Int): WriterJob =
        scope.writer(context, false, block)
}

/** WriterJob.channel under its other name a. */
val WriterJob.a: ByteReadChannel get() = channel
