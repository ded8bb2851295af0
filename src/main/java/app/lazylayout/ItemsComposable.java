/*
 * Captures every argument of one jn.f.h call so that the call can be repeated later with only a
 * Composer supplied. invoke takes the Composer as its first argument and ignores the second beyond
 * a check. It rebuilds two int arguments through g1.t_2.L and then forwards all captured values in
 * constructor order.
 */
package app.lazylayout;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.PaddingValues;

import kotlin.jvm.functions.Function2;

import app.belvirel.jobs.w0_2;

public final class ItemsComposable implements Function2 {
    public final androidx.compose.ui.Modifier measurePolicy;
    public final EpisodeLoader state;
    public final androidx.compose.foundation.layout.PaddingValues contentPadding;
    public final boolean reverseLayout;
    public final w0_2 verticalAlignment;
    public final boolean isVertical;
    public final w.g_2 flingBehavior;
    public final u1.d_2 overscroll;
    public final c0.h density;
    public final androidx.compose.ui.Alignment.Vertical itemSpacing;
    public final c0.f slots;
    public final kotlin.jvm.functions.Function1 beforeContentPadding;
    /**
     * Used as a bit word, not as a size: invoke sets its lowest bit and passes it through
     * g1.t_2.L.
     */
    public final int afterContentPadding;
    public final int constraintBits;
    /**
     * Forwarded unchanged as the last argument of jn.f.h.
     */
    public final int lazyState;

    public ItemsComposable(androidx.compose.ui.Modifier measurePolicy, EpisodeLoader state, androidx.compose.foundation.layout.PaddingValues contentPadding, boolean reverseLayout,
            w0_2 verticalAlignment, boolean isVertical, w.g_2 flingBehavior, u1.d_2 overscroll, c0.h density,
            androidx.compose.ui.Alignment.Vertical itemSpacing, c0.f slots, kotlin.jvm.functions.Function1 beforeContentPadding, int afterContentPadding, int constraintBits,
            int lazyState) {
        this.measurePolicy = measurePolicy;
        this.state = state;
        this.contentPadding = contentPadding;
        this.reverseLayout = reverseLayout;
        this.verticalAlignment = verticalAlignment;
        this.isVertical = isVertical;
        this.flingBehavior = flingBehavior;
        this.overscroll = overscroll;
        this.density = density;
        this.itemSpacing = itemSpacing;
        this.slots = slots;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.constraintBits = constraintBits;
        this.lazyState = lazyState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The cast of the second argument that follows only checks that it is a non-null Integer.
        // Its value is never used.
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Bit 0 is set before the transform, so for example an afterContentPadding of 6 enters
        // g1.t_2.L as 7.
        int newMask = g1.t_2.L(this.afterContentPadding | 1);
        int newConstraints = g1.t_2.L(this.constraintBits);
        // The argument order must match jn.f.h: first the fields, then the Composer, the two
        // rebuilt words and lazyState.
        jn.f.h(this.measurePolicy, this.state, this.contentPadding, this.reverseLayout, this.verticalAlignment, this.isVertical, this.flingBehavior, this.overscroll, this.density, this.itemSpacing, this.slots, this.beforeContentPadding, composer, newMask, newConstraints, this.lazyState);
        return yj.b0_2.a;
    }
}
