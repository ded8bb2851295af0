package compose.lazy.layout;

import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.ui.unit.Density;
import java.util.List;
import units.DensityScope;

/**
 * Divides the cross axis of a grid into slots (see {@link CountSlots} and {@link MinSizeSlots});
 * as a GridCells it sizes the columns of a LazyVerticalGrid.
 */
public interface SlotSizing extends GridCells {
    List computeSlots(DensityScope density, int containerSize, int spacing);

    @Override
    default List<Integer> calculateCrossAxisCellSizes(Density density, int availableSize, int spacing) {
        return computeSlots(DensityScope.of(density), availableSize, spacing);
    }
}
