// Join: app.ui.layout.CardElevation(start, top, end, bottom) hands on to androidx.compose.foundation.layout.PaddingValues in dp.
package app.ui.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

fun CardElevation(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
