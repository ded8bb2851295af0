// Join: g0.c1_2 hands on to androidx.compose.foundation.lazy.layout.animateScrollToItem (internal) (a: index, items to teleport, density).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package g0

import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.animateScrollToItem
import androidx.compose.ui.unit.Density

object c1_2 {
    suspend fun a(scope: LazyLayoutScrollScope, index: Int, numOfItemsForTeleport: Int, density: Density) =
        scope.animateScrollToItem(index, 0, numOfItemsForTeleport, density)
}
