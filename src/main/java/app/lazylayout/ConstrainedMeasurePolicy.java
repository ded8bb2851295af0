/*
 * Measures a single child with a width and a height taken from two State values, each multiplied
 * by scale and rounded. Any side whose state is null or holds Integer.MAX_VALUE falls back to the
 * incoming constraints. The child is measured once and reported at its own measured size.
 */
package app.lazylayout;


import androidx.compose.runtime.State;
import s2.e1_2;
import s2.o0_2;
import s2.q0_2;
import s2.r0_2;

public final class ConstrainedMeasurePolicy extends u1.q_2 implements u2.w_2 {
    public float scale;
    /**
     * Read as the source of the width, not of a minimum; see b.
     */
    public State minSizeState;
    public State maxSizeState;

    @Override
    public final q0_2 b(r0_2 scope, o0_2 measurable, long constraints) {
        State widthState = this.minSizeState;
        int width;
        if (widthState != null && ((Number) widthState.getValue()).intValue() != Integer.MAX_VALUE) {
            width = Math.round(((Number) widthState.getValue()).floatValue() * scale);
        } else {
            width = Integer.MAX_VALUE;
        }
        State heightState = this.maxSizeState;
        int height;
        if (heightState != null && ((Number) heightState.getValue()).intValue() != Integer.MAX_VALUE) {
            height = Math.round(((Number) heightState.getValue()).floatValue() * scale);
        } else {
            height = Integer.MAX_VALUE;
        }
        // A known size fixes both bounds on that axis. For example, a width state of 40 with scale
        // 2.5 rounds to 100, so the minimum and maximum width are both 100.
        int minWidth = width != Integer.MAX_VALUE ? width : r3.a_2.j(constraints);
        int minHeight = height != Integer.MAX_VALUE ? height : r3.a_2.i(constraints);
        long targetConstraints = r3.b_2.a(minWidth, width == Integer.MAX_VALUE ? r3.a_2.h(constraints) : width,
                minHeight, height == Integer.MAX_VALUE ? r3.a_2.g(constraints) : height);
        e1_2 placeable = measurable.H(targetConstraints);
        int placeableWidth = placeable.r_3;
        int placeableHeight = placeable.s;
        a9.a_2 placement = new a9.a_2(placeable, 6);
        return scope.S(placeableWidth, placeableHeight, zj.v_2.r, placement);
    }
}
