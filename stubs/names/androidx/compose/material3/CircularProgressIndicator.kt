// Join: material3's CircularProgressIndicator called with a packed Long colour (w_2.b/w_2.f) hands on to it with that Color.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Long, strokeWidth: Dp) =
    CircularProgressIndicator(modifier, color = Color(color.toULong()), strokeWidth = strokeWidth)
