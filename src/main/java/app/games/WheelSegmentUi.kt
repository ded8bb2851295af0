/*
 * Holds one wheel segment's label, prize amount and display colour.
 */
package app.games

import androidx.compose.ui.graphics.Color

data class WheelSegmentUi(val label: String, val prize: Int, val color: Color)
