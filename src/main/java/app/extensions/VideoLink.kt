/*
 * Holds one playable link with its quality label and request headers.
 */
package app.extensions

data class CSVideoLink(
    val url: String,
    val quality: String,
    val headers: Map<String, String>,
)
