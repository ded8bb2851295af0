/*
 * Divides a container's main-axis size into a fixed number of slots. The constructor rejects a
 * count of zero or less through Preconditions.fail. computeSlots ignores the density and builds
 * the slot list with BodyReader.createList from the container size, the count and the spacing.
 */
package compose.lazy.layout;

import java.util.ArrayList;

import checks.Preconditions;
import app.json.unsigned.BodyReader;
import units.DensityScope;

/**
 * Represents a way to divide an available space into multiple slots with provided [count].
 */
public final class CountSlots implements SlotSizing {
    public final int count;

    public CountSlots(int count) {
        this.count = count;
        if (count > 0) {
            return;
        }
        Preconditions.fail("Provided count should be larger than zero");
    }

    @Override
    public ArrayList computeSlots(DensityScope density, int containerSize, int spacing) {
        return BodyReader.createList(containerSize, this.count, spacing);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CountSlots) {
            int other = ((CountSlots) obj).count;
            if (this.count == other) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Equal counts give equal hashes, which keeps hashCode consistent with equals.
        return -this.count;
    }
}
