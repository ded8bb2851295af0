package app.home

import a2.a
import a2.b_2
import app.snapshot.z0_2
import navigation.TabTrigger
import r3.a
import r3.j_2
import r3.l_2

class TabStateLambda(
    private val selectedTab: z0_2<Any?>,
    private val tabIndex: z0_2<Any?>,
    private val scrollOffset: z0_2<Any?>,
    private val mode: Int,
) : (Any?, Any?) -> Unit {
    /**
     * Mode 0 expects (NavTab, TabTrigger); any other mode expects (l_2, b_2), else the casts
     * throw.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (mode) {
            0 -> onTabSelected(first as NavTab, second as TabTrigger)
            else -> invokeOffset(first as l_2, second as b_2)
        }
    }

    private fun onTabSelected(
        newTab: NavTab,
        trigger: TabTrigger,
    ) {
        // Remembers the index of the tab being left before switching.
        val index = NavTab.entries.indexOf(selectedTab.value as NavTab)
        // Written before selectedTab changes, so this holds the previous tab's index.
        tabIndex.value = index
        scrollOffset.value = trigger
        selectedTab.value = newTab
    }

    private fun invokeOffset(size: l_2, position: b_2) {
        selectedTab.value = l_2(size.a)
        // Position relative to the stored origin, packed as x in the high and y in the low 32 bits.
        val x = (Float.fromBits((position.a shr 32).toInt()) - ((tabIndex.value as j_2).a shr 32).toInt()).toInt()
        val y = (Float.fromBits((position.a and 0xFFFFFFFFL).toInt()) -
            ((tabIndex.value as j_2).a and 0xFFFFFFFFL).toInt()).toInt()
        // y is masked so a negative y cannot overwrite x, e.g. x=3, y=-1 packs to
        // 0x00000003FFFFFFFF.
        val packed: Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
        scrollOffset.value = j_2(packed)
    }
}
