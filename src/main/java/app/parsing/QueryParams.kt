package app.parsing

import android.net.Uri

/**
 * The query parameters of [link] by name (a repeated name gives its first value), decoded as the app's share links
 * encode them: UTF-8, a '+' for a space.
 */
fun parseQueryParams(link: String): Map<String, String> {
    val uri = Uri.parse(link)
    return uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
}
