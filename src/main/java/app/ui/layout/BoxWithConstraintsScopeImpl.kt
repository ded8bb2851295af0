/*
 * Scope handed to box-with-constraints content. It keeps the density and packed constraints of one
 * measure pass, exposes the maximum width and height in dp, and tags children with alignment data.
 */
package app.ui.layout

import app.ui.measure.SubcomposeScope
import app.ui.modifier.AlignmentPair
import app.ui.modifier.Modifier
import app.unit.Constraints
import app.unit.Density

class BoxWithConstraintsScopeImpl(
    density: SubcomposeScope,
    val constraints: Long
) : BoxWithConstraintsScope {
    val density: Density = density

    /**
     * Appends a BoxChildDataElement, with false as its second argument, after the modifier's
     * existing elements.
     */
    override fun align(modifier: Modifier, alignment: AlignmentPair): Modifier {
        return modifier.then(BoxChildDataElement(alignment, false))
    }

    val maxWidth: Float
        get() {
            // An unbounded width yields positive infinity instead of converting the maximum value.
            return if (Constraints.hasBoundedWidth(constraints)) {
                density.toDp(Constraints.maxWidth(constraints))
            } else Float.POSITIVE_INFINITY
        }

    val maxHeight: Float
        get() {
            return if (Constraints.hasBoundedHeight(constraints)) {
                density.toDp(Constraints.maxHeight(constraints))
            } else Float.POSITIVE_INFINITY
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxWithConstraintsScopeImpl) return false
        // Constraints are compared through Constraints.areEqual rather than ==, while hashCode
        // hashes the raw Long.
        return density == other.density &&
            Constraints.areEqual(constraints, other.constraints)
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + constraints.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoxWithConstraintsScopeImpl(density=$density, constraints=${Constraints.describe(constraints)})"
    }
}
