// Join: app.draw.PaddingModifiers hands on to foundation-layout's padding(all) (the value in dp).
package app.draw

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PaddingModifiers {
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
}
