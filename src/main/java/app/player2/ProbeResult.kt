/*
 * An immutable record of a total size and a content type, compared by value.
 */
package app.player2

data class ProbeResult(val totalSize: Long, val contentType: String)
