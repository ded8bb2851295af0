/*
 * Immutable state with flags, progress, version, status text and error; the defaults are not
 * installed, not ready, idle, zero progress and no error.
 */
package app.extensions

data class ExtensionRuntimeState(
  val installed: Boolean = false,
  val ready: Boolean = false,
  val busy: Boolean = false,
  val progress: Float = 0f,
  val version: String? = null,
  val status: String = "Not installed",
  val error: String? = null,
)
