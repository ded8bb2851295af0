// Join: app.ui.layout.PaddingSpec hands on to androidx.compose.foundation.layout.PaddingValues(start, top, end, bottom) in dp.
package app.ui.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

class PaddingSpec(start: Number, top: Number, end: Number, bottom: Number) :
    PaddingValues by PaddingValues(start.toFloat().dp, top.toFloat().dp, end.toFloat().dp, bottom.toFloat().dp)
