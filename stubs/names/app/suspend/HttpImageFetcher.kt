// app.suspend.HttpImageFetcher hands on to coil3.network.NetworkFetcher (readSource = its private toImageSource of a body, resolveMimeType = getMimeType).
@file:OptIn(coil3.annotation.InternalCoilApi::class)
package app.suspend

import coil3.decode.ImageSource
import coil3.network.NetworkFetcher
import coil3.network.NetworkResponseBody
import store.callPrivateSuspend

typealias HttpImageFetcher = NetworkFetcher

suspend fun NetworkFetcher.readSource(body: NetworkResponseBody): ImageSource =
    callPrivateSuspend(NetworkFetcher::class.java, "access\$toImageSource", this, body) as ImageSource

fun NetworkFetcher.resolveMimeType(url: String, contentType: String?): String? = getMimeType(url, contentType)
