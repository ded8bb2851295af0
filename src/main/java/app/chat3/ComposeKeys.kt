package app.chat3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The watch-together room's composable slots that the hub lambdas hand on (the room bar's action icon). */
object ComposeKeys {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    @JvmField
    val roomActionIcon: Function2<*, *, *> = (@Composable { Icon(Icons.Default.Share, null, tint = Color.White) }) as Function2<*, *, *>
}
