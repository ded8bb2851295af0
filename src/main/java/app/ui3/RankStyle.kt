package app.ui3

import androidx.compose.ui.graphics.Color

/**
 * Colors and effects used to style a user's rank.
 */
data class RankStyle(
    val text: Color,
    val background: Color,
    val border: Color,
    val glow: Color? = null,
    val useGoldSweep: Boolean = false,
    val useDarkSweep: Boolean = false,
)
