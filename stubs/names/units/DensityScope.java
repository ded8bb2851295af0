// Join: units.DensityScope hands on to androidx.compose.ui.unit.Density (toPx(float) = Density.roundToPx(Dp), of(density) wraps a library Density).
package units;

import androidx.compose.ui.unit.Density;

public interface DensityScope extends Density {
    default int toPx(float dp) {
        // as Density.roundToPx: an infinite size stays unbounded
        float px = dp * getDensity();
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }

    static DensityScope of(Density density) {
        if (density instanceof DensityScope) {
            return (DensityScope) density;
        }
        return new DensityScope() {
            @Override
            public float getDensity() {
                return density.getDensity();
            }

            @Override
            public float getFontScale() {
                return density.getFontScale();
            }
        };
    }
}
