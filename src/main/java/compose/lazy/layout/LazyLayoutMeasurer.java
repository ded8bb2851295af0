/*
 * Turns an item index into a MeasuredItem for the lazy layout. It takes the key and content type
 * from the items provider and the tracks from getCachedTracks. It derives the main-axis size from
 * the per-call constraints. It then combines these with the spacing, cross-axis size and
 * constraints captured at construction, plus the state's helpers. createMessageInternal is the
 * entry point the base class calls, and it forwards to measureItem with the stored span.
 */
package compose.lazy.layout;

import java.util.List;

import checks.Preconditions;
import lazybase.Episode2;
import lazybase.ExtensionHelpers;
import lazybase.ItemMeasureResult;
import annotations.BasePlayer;
import units.Constraints2;
import units.DirectionMode;

public final class LazyLayoutMeasurer extends BasePlayer {
    public final Episode2 measureScope;
    public final ItemsProvider2 itemsProvider;
    public final Episode2 scope;
    public final int span;
    public final LayoutState state;
    public final int spacing;
    public final int crossAxisSize;
    public final long constraints;

    public LazyLayoutMeasurer(ItemsProvider2 itemsProvider, Episode2 scope, int span, LayoutState state, int spacing, int crossAxisSize, long constraints) {
        super(1);
        // measureScope and scope receive the same Episode2; measureScope supplies the layout
        // direction and scope is passed to getCachedTracks.
        this.measureScope = scope;
        this.itemsProvider = itemsProvider;
        this.scope = scope;
        this.span = span;
        this.state = state;
        this.spacing = spacing;
        this.crossAxisSize = crossAxisSize;
        this.constraints = constraints;
    }

    @Override
    public final ItemMeasureResult createMessageInternal(int index, int mainAxisOffset, int indexFromMainAxisOffset, long constraints) {
        // The two offsets fill measureItem's mainAxisSpacing and crossAxisSpacing parameters in
        // order, and span becomes itemsInMainAxis.
        return this.measureItem(index, constraints, mainAxisOffset, indexFromMainAxisOffset, this.span);
    }

    public final MeasuredItem measureItem(int index, long constraints, int mainAxisSpacing, int crossAxisSpacing, int itemsInMainAxis) {
        ItemsProvider2 s = this.itemsProvider;
        Object key = s.getKey(index);
        Object type = s.itemProvider.getContentType(index);
        List codecTrack = getCachedTracks(scope, index, constraints);
        int height;
        // A fixed height is used directly. Otherwise the height must be bounded, or
        // Preconditions.fail runs, and the minimum height is used.
        if (Constraints2.hasFixedHeight(constraints)) {
            height = Constraints2.getFixedHeight(constraints);
        } else {
            if (!Constraints2.hasBoundedHeight(constraints)) {
                Preconditions.fail("does not have fixed height");
            }

            height = Constraints2.getMinHeight(constraints);
        }

        DirectionMode layoutDirection = this.measureScope.density.getLayoutDirection();
        ExtensionHelpers helpers = this.state.helpers;
        int crossAxisSize = this.crossAxisSize;
        long itemConstraints = this.constraints;
        int spacing = this.spacing;
        // Two constraints are passed: the measurer-wide value captured at construction and this
        // call's value.
        return new MeasuredItem(index, key, height, itemsInMainAxis, layoutDirection, spacing, crossAxisSize, codecTrack, itemConstraints, type, helpers, constraints, mainAxisSpacing, crossAxisSpacing);
    }
}
