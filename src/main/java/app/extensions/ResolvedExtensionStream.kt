/*
 * Pairs a URL string with a map of header names to values.
 */
package app.extensions

data class ResolvedExtensionStream(
  val url: String,
  val headers: Map<String, String>,
)
