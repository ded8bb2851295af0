/*
 * Immutable picker snapshot: open, search and apply flags, query, results, error, and the chosen
 * anime, episode (default "1"), language, server and server list.
 */
package app.chat3

import com.gallavex.belvirel.data.models.AnimeItem

data class W2gHostPickerState(
    val isOpen: Boolean = false,
    val query: String = "",
    val results: List<AnimeItem> = emptyList(),
    val isSearching: Boolean = false,
    val isApplying: Boolean = false,
    val error: String? = null,
    val selectedAnime: AnimeItem? = null,
    val episode: String = "1",
    val language: String? = null,
    val server: String? = null,
    val servers: List<String> = emptyList(),
)
