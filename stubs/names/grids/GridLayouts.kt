// Join: grids.GridLayouts hands on to androidx.compose.foundation.lazy.grid LazyVerticalGrid.
package grids

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import joins.ui.Jvm

object GridLayouts {
    /**
     * LazyVerticalGrid(columns, modifier, state, contentPadding, verticalArrangement, horizontalArrangement, flingBehavior,
     * reverseLayout, overscrollEffect, content) in the call's order; the default mask already names the library's
     * positions (reverseLayout, flingBehavior, userScrollEnabled, overscrollEffect).
     */
    @JvmStatic fun LazyGrid(
        columns: GridCells, modifier: Modifier?, state: LazyGridState?, contentPadding: PaddingValues?,
        verticalArrangement: Arrangement.Vertical?, horizontalArrangement: Arrangement.Horizontal?,
        flingBehavior: FlingBehavior?, reverseLayout: Boolean, overscrollEffect: OverscrollEffect?,
        content: Function1<*, *>, composer: Composer, changed: Int, default: Int,
    ) {
        val int = Int::class.javaPrimitiveType!!
        val bool = Boolean::class.javaPrimitiveType!!
        // The caller's changed mask is ignored: 0 goes in both changed slots, so the library
        // checks every argument itself instead of trusting the caller's bits. userScrollEnabled is
        // always passed as true.
        Jvm.call(
            Jvm.method(
                Jvm.cls("androidx.compose.foundation.lazy.grid.LazyGridDslKt"), "LazyVerticalGrid",
                GridCells::class.java, Modifier::class.java, LazyGridState::class.java, PaddingValues::class.java, bool,
                Arrangement.Vertical::class.java, Arrangement.Horizontal::class.java, FlingBehavior::class.java, bool,
                OverscrollEffect::class.java, Function1::class.java, Composer::class.java, int, int, int,
            ),
            null, columns, modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalArrangement,
            flingBehavior, true, overscrollEffect, content, composer, 0, 0, default,
        )
    }
}
