/*
 * Wraps a Ktor IO channel as AutoCloseable; close passes it to l0_2.b.
 */
package app.data.models

import io.ktor.utils.io.l0_2
import io.ktor.utils.io.p_2

@JvmInline
value class KtorNetworkResponseBody(
    @PublishedApi internal val channel: p_2,
) : AutoCloseable {

    override fun close() {
        l0_2.b(channel)
    }
}
