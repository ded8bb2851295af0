package app.home;

import androidx.compose.runtime.MutableState;
import functions.Callback;
import app.ui.layout.BoxWithConstraintsScopeImpl;
import metrics.ConstraintMath;
import state.ScrollStateHolder;

// Computes an offset from the holder's current value times the scale;
// when not reversed the offset is measured back from the layout's max height.
public final class ProgressOffsetCalculator implements Callback {
    public final float scale;
    public final boolean reversed;
    public final BoxWithConstraintsScopeImpl layout;
    public final ScrollStateHolder scrollState;

    public ProgressOffsetCalculator(boolean reversed, float scale, BoxWithConstraintsScopeImpl layout, ScrollStateHolder scrollState) {
        this.reversed = reversed;
        this.scale = scale;
        this.layout = layout;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke() {
        MutableState offset = this.scrollState.offsetState;
        // offsetState must hold a Number. Reversed, a value of 3 with a scale of 10 gives 30.
        // Otherwise, with a maxHeight of 500, it gives 500 − (3 + 1) × 10 = 460.
        return this.reversed ? ((Number)offset.getValue()).floatValue() * this.scale : ConstraintMath.maxHeight(this.layout.constraints) - (((Number)offset.getValue()).floatValue() + 1F) * this.scale;
    }
}
