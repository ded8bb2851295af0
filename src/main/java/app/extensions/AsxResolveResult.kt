/*
 * Pairs a list of videos with nullable intro and outro start and end times.
 */
package app.extensions

data class AsxResolveResult(
  val videos: List<ExtensionVideo>,
  val introStart: Double?,
  val introEnd: Double?,
  val outroStart: Double?,
  val outroEnd: Double?,
)
