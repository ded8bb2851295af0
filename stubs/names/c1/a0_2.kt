// Join: c1.a0_2 hands on to androidx.compose.material3.AppBarKt (b = TopAppBar-GHTll3U).
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package c1

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import joins.ui.Jvm

object a0_2 {
    /** TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors); scrollBehavior was dropped (null). */
    @JvmStatic fun b(title: Function2<*, *, *>, modifier: Modifier?, navigationIcon: Function2<*, *, *>?, actions: Function3<*, *, *, *>?,
                     expandedHeight: Float, windowInsets: WindowInsets?, colors: TopAppBarColors?, composer: Composer, changed: Int, default: Int) {
        val F2 = Function2::class.java
        // scrollBehavior always goes null with default bit 7 (128) set, so the bar never follows
        // scrolling as the library's can.
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.material3.AppBarKt"), "TopAppBar-GHTll3U", F2, Modifier::class.java, F2,
            Function3::class.java, Float::class.java, WindowInsets::class.java, TopAppBarColors::class.java,
            TopAppBarScrollBehavior::class.java, Composer::class.java, Int::class.java, Int::class.java),
            null, title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, null, composer, changed, default or 128)
    }
}
