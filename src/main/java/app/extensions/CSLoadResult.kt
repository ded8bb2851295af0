/*
 * Holds a title, nullable poster URL and plot, and Int-keyed episode pairs defaulting to empty.
 */
package app.extensions

data class CSLoadResult(
  val title: String,
  val posterUrl: String?,
  val plot: String?,
  val episodes: List<Pair<Int, CSCallback.Episode>> = emptyList()
)
