/*
 * Result of one tracker import: whether it was imported, plus optional detail text.
 */
package app.settings

internal data class TrackerImportResult(
    val imported: Boolean,
    val detail: String?,
)
