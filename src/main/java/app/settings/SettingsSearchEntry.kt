/*
 * Holds one searchable settings item and the tab it belongs to.
 */
package app.settings

data class SettingsSearchEntry(
    val id: String,
    val title: String,
    val category: String,
    val keywords: List<String>,
    val tab: SettingsUiState.Tab,
)
