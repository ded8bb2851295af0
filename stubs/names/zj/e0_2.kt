// R8-merged holder: kotlin.collections.SetsKt minus (c) / plus (d), material icons Search (a, cached in the field a) / Refresh (b)
package zj

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

object e0_2 {
    @JvmField var a: ImageVector? = null
    @JvmStatic fun a(): ImageVector = Icons.Filled.Search
    @JvmStatic fun b(): ImageVector = Icons.Filled.Refresh
    @JvmStatic fun <T> c(element: T, set: Set<T>): Set<T> = set.minus(element)
    @JvmStatic fun <T> d(element: T, set: Set<T>): Set<T> = set.plus(element)
}
