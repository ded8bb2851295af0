// Join: h0.g0_2 hands on to androidx.compose.foundation.pager's PagerState as rememberPagerState keeps it (b); the state's
// scroll position (d) and its current page (d.c) read the library's currentPage, d.d its currentPageOffsetFraction, k.a() isScrollInProgress.
package h0

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

object g0_2 {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic fun b(initialPage: Int, pageCount: () -> Any?, composer: Composer, changed: Int, defaults: Int): RememberedPagerState {
        val body: @Composable () -> RememberedPagerState = { remember { RememberedPagerState(initialPage, pageCount) } }
        return (body as (Composer, Int) -> RememberedPagerState)(composer, 0)
    }
}

class RememberedPagerState(initialPage: Int, private val count: () -> Any?) : PagerState(initialPage, 0f) {
    override val pageCount: Int get() = (count() as Number).toInt()
    @JvmField val d = Position(this)

    class Position(state: PagerState) {
        @JvmField val c: MutableIntState = object : MutableIntState {
            override var intValue: Int
                get() = state.currentPage
                set(value) {}
            override var value: Int
                get() = intValue
                set(v) { intValue = v }
            override fun component1(): Int = intValue
            override fun component2(): (Int) -> Unit = { intValue = it }
        }
        /** The offset of the current page (the library's currentPageOffsetFraction), read only. */
        @JvmField val d: MutableFloatState = object : MutableFloatState {
            override var floatValue: Float
                get() = state.currentPageOffsetFraction
                set(value) {}
            override var value: Float
                get() = floatValue
                set(v) { floatValue = v }
            override fun component1(): Float = floatValue
            override fun component2(): (Float) -> Unit = { floatValue = it }
        }
    }
    /** k.a(): the library's isScrollInProgress. */
    @JvmField val k = ScrollProgress(this)

    class ScrollProgress(private val state: PagerState) {
        fun a(): Boolean = state.isScrollInProgress
    }
}
