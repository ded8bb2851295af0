// app.util.UriOpener -> androidx.compose.ui.platform.UriHandler (open = openUri); SettingsRefAdapter 27/28 bind the screen's v2.t0_2 handler.
package app.util

import androidx.compose.ui.platform.UriHandler

typealias UriOpener = UriHandler

fun UriHandler.open(uri: String) = openUri(uri)
