/*
 * Immutable holder for two numeric ids, an episode number, language and title.
 */
package app.extensions

data class AsxResolveContext(
  val anilistId: Int,
  val malId: Int,
  val episode: Int,
  val lang: String,
  val title: String,
)
