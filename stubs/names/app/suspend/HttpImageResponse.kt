// app.suspend.HttpImageResponse hands on to coil3.network.NetworkResponse (body, headers; contentType() is the Content-Type header).
package app.suspend

import coil3.network.NetworkHeaders

typealias HttpImageResponse = coil3.network.NetworkResponse

fun NetworkHeaders.contentType(): String? = get("Content-Type")
