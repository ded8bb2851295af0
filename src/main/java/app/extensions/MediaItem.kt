/*
 * Holds one media entry; poster and type may be null, title and url may not.
 */
package app.extensions

data class CSMedia(
    val title: String,
    val url: String,
    val posterUrl: String?,
    val type: String?,
)
