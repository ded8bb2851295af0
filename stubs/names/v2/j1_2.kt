// Join: v2.j1_2 hands on to androidx.compose.ui.platform's composition locals (h = LocalDensity, t = LocalWindowInfo).
package v2

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo

object j1_2 {
    @JvmField val h = LocalDensity
    @JvmField val t = LocalWindowInfo
}
