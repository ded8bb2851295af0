/*
 * Pairs a watchlist menu label with its icon.
 */
package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector

internal data class WatchlistOption(
    val label: String,
    val icon: ImageVector
)
