// v2.t0_2 -> androidx.compose.ui.platform.UriHandler (a(uri) = openUri)
package v2

import androidx.compose.ui.platform.UriHandler

typealias t0_2 = UriHandler

fun UriHandler.a(uri: String) = openUri(uri)
