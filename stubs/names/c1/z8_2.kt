// Join: c1.z8_2 hands on to androidx.compose.material3.TopAppBarDefaults (TopAppBarExpandedHeight, topAppBarColors).
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package c1

import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import joins.ui.Jvm

object z8_2 {
    @JvmField val a: Float = TopAppBarDefaults.TopAppBarExpandedHeight.value

    /** topAppBarColors(containerColor, ...): the two other colours kept by R8 are defaulted at every call site (mask). */
    @JvmStatic fun a(containerColor: Long, second: Long, third: Long, composer: Composer, default: Int): TopAppBarColors {
        val L = Long::class.java
        return Jvm.call(Jvm.method(TopAppBarDefaults::class.java, "topAppBarColors-zjMxDiM", L, L, L, L, L, Composer::class.java,
            Int::class.java, Int::class.java), TopAppBarDefaults, containerColor, second, third, 0L, 0L, composer, 0, default or 24) as TopAppBarColors
    }
}
