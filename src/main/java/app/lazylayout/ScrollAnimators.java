/*
 * Builds Modifiers from a ScrollAnimators. One method combines three u.c_2.q specs, and the other
 * two wrap the holder's int states in a SlideModifier.
 */
package app.lazylayout;


import androidx.compose.runtime.MutableIntState;
import u.z0_2;

public final class ScrollAnimators {
    public MutableIntState offsetState;
    public MutableIntState targetState;

    public static androidx.compose.ui.Modifier createTransitionSpec(ScrollAnimators scope) {
        z0_2 animationSpec = u.c_2.q(0.0f, 400.0f, null, 5);
        long unit = 1;
        // packs the same value into both 32-bit halves
        z0_2 animationSpec2 = u.c_2.q(0.0f, 400.0f, new androidx.compose.ui.unit.IntOffset(unit & 0xffffffffL | unit << 32), 1);
        z0_2 spec = u.c_2.q(0.0f, 400.0f, null, 5);
        // This is only a null check on scope; this method uses none of its state.
        scope.getClass();
        return new g0.k(animationSpec, animationSpec2, spec);
    }

    public static androidx.compose.ui.Modifier createSlideTransitionSpec(ScrollAnimators scope) {
        MutableIntState offset = scope.offsetState;
        MutableIntState target = scope.targetState;
        return new SlideModifier(offset, target);
    }

    public static androidx.compose.ui.Modifier createFadeTransitionSpec(ScrollAnimators scope) {
        MutableIntState offset = scope.offsetState;
        // Passes null in place of targetState, so only offsetState reaches the modifier.
        return new SlideModifier(offset, null);
    }
}
