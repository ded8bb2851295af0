/*
 * Divides a container into as many slots as fit at a minimum size. The constructor rejects sizes
 * that are not above zero. computeSlots converts the size to pixels through the density and passes
 * the resulting count to BodyReader.createList.
 */
package compose.lazy.layout;

import java.util.ArrayList;

import checks.Preconditions;
import app.json.unsigned.BodyReader;
import units.DensityScope;
import units.Dimension;

public final class MinSizeSlots implements SlotSizing {
    public final float minSize;

    public MinSizeSlots(float minSize) {
        this.minSize = minSize;
        if (Dimension.compare(minSize, 0) > 0) {
            return;
        }
        Preconditions.fail("Provided min size should be larger than zero.");
    }

    @Override
    public final ArrayList computeSlots(DensityScope density, int containerSize, int spacing) {
        // For example, container 1000, spacing 10 and a 90 px minimum give 1010 / 100 = 10 slots;
        // a minimum larger than the container gives 0, which is raised to 1.
        return BodyReader.createList(containerSize, Math.max((containerSize + spacing) / (density.toPx(this.minSize) + spacing), 1), spacing);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MinSizeSlots) {
            float other = ((MinSizeSlots) obj).minSize;
            if (Dimension.isEqual(this.minSize, other)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.minSize);
    }
}
