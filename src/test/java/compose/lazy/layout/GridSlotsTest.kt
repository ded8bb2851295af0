package compose.lazy.layout

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Density
import org.junit.Assert.assertEquals
import org.junit.Test

// The grid columns of the search and sticker screens: the app's slot sizings as the grid asks them.
class GridSlotsTest {
    private fun GridCells.sizes(density: Float, width: Int, spacing: Int) =
        with(this) { Density(density).calculateCrossAxisCellSizes(width, spacing) }

    @Test
    fun fixedCountSharesTheWidthAndGivesLeftoverPixelsToTheFirstColumns() {
        assertEquals(listOf(31, 30, 30), CountSlots(3).sizes(1f, 101, 5))
    }

    @Test
    fun minSizeFitsAsManyColumnsAsTheDpSizeAllows() {
        // 160 dp at density 2 is 320 px: 1000 px holds 3 such columns.
        assertEquals(listOf(334, 333, 333), MinSizeSlots(160f).sizes(2f, 1000, 0))
        assertEquals(listOf(100), MinSizeSlots(160f).sizes(2f, 100, 0))
    }

    @Test(expected = IllegalArgumentException::class)
    fun zeroColumnsAreRefused() {
        CountSlots(0)
    }
}
