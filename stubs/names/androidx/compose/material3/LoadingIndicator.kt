// Join: material3's expressive LoadingIndicator (not in material3 1.4.0) hands on to CircularProgressIndicator; the shapes it morphs between are not drawn.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier, color: Color, polygons: List<Any>) {
    CircularProgressIndicator(modifier, color = color, strokeWidth = 2.0f.let { androidx.compose.ui.unit.Dp(it) })
}
