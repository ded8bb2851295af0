/*
 * Measures one lazy-layout item at a time and wraps the result in a LazyItem. z1 overrides the
 * superclass method and forwards to measureItem. measureItem gathers the item's key and content
 * type from itemProvider, its placeables from the inherited B1, and the layout direction and item
 * animator from measureScope and lazyState. The constructor also derives constraintsLong, which
 * leaves one axis unbounded.
 */
package app.lazylayout;

import app.fling.g0_2;
import app.fling.o0_2;
import app.fling.p0_2;

import java.util.List;

public final class LazyMeasure extends el.b_2 {
    public final boolean reverseLayout;
    public final o0_2 measureScope;
    public final int spanCount;
    public final int spacing;
    public final u1.d_2 itemPlacement;
    public final androidx.compose.ui.Alignment.Vertical slots;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final long constraints;
    public final EpisodeLoader lazyState;
    public final LazyItemProvider itemProvider;
    /**
     * Same object as measureScope; B1 is given this reference.
     */
    public final o0_2 scope;
    public final long constraintsLong;

    public LazyMeasure(long containerConstraints, boolean reverseLayout, LazyItemProvider itemProvider,
            o0_2 measureScope, int spanCount, int spacing, u1.d_2 itemPlacement, androidx.compose.ui.Alignment.Vertical slots,
            int beforeContentPadding, int afterContentPadding, long constraints, EpisodeLoader lazyState) {
        super(1);
        this.reverseLayout = reverseLayout;
        this.measureScope = measureScope;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.itemPlacement = itemPlacement;
        this.slots = slots;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.constraints = constraints;
        this.lazyState = lazyState;
        this.itemProvider = itemProvider;
        this.scope = measureScope;
        int maxHeight;
        int maxWidth;
        // reverseLayout chooses the axis here. True keeps the container bound from r3.a_2.h for
        // width and leaves height at Integer.MAX_VALUE. False does the reverse, using r3.a_2.g for
        // height.
        if (reverseLayout) {
            maxWidth = r3.a_2.h(containerConstraints);
            maxHeight = Integer.MAX_VALUE;
        } else {
            maxWidth = Integer.MAX_VALUE;
            maxHeight = r3.a_2.g(containerConstraints);
        }
        this.constraintsLong = r3.b_2.b(maxWidth, maxHeight, 5);
    }

    @Override
    public final p0_2 z1(int index, int p1, int span, long limits) {
        // p1 and span are ignored.
        return measureItem(index, limits);
    }

    public final LazyItem measureItem(int index, long limits) {
        LazyItemProvider provider = this.itemProvider;
        Object key = provider.getKey(index);
        Object type = provider.intervalContent.j(index);
        List placeables = B1(this.scope, index, limits);
        // Every item except the one at spanCount - 1 gets the spacing. With spanCount 5 and
        // spacing 8, indices 0 to 3 get 8 and index 4 gets 0.
        int spacing = index == this.spanCount - 1 ? 0 : this.spacing;
        androidx.compose.ui.unit.LayoutDirection layoutDirection = this.measureScope.s.getLayoutDirection();
        g0_2 animator = this.lazyState.itemAnimator;
        LazyItem item = new LazyItem(index, placeables, this.reverseLayout, this.itemPlacement, this.slots, layoutDirection, this.beforeContentPadding, this.afterContentPadding, spacing, this.constraints, key, type, animator, limits);
        return item;
    }
}
