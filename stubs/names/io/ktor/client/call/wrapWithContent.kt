// HttpClientCall.wrapWithContent as older Ktor named it here: hands on to io.ktor.client.plugins.observer.wrapWithContent (Ktor 3).
package io.ktor.client.call

import io.ktor.client.plugins.observer.wrapWithContent as observerWrap
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI

@OptIn(InternalAPI::class)
fun HttpClientCall.wrapWithContent(content: ByteReadChannel): HttpClientCall = observerWrap(content)
