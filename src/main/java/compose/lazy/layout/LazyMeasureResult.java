/*
 * Snapshot of one measure pass. It wraps a LayoutOutcome, to which height, width, entries, place
 * and callback are delegated, and adds the visible items plus the paddings and viewport geometry.
 * getPackedSize packs width and height into one long, which the adapters unpack by orientation.
 * copyShifted tries to apply a small scroll delta without re-measuring. It returns null when
 * lookahead is active, there are no items, layoutInfo is null, the new first index is out of
 * range, an edge item is non-scrollable, or the delta exceeds the edge bounds. Otherwise it moves
 * the items' main-axis offsets in place and returns a new result that shares the same list.
 */
package compose.lazy.layout;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import collections.ListUtils;
import reflect.FrameFactory;
import functions.Lambda1;
import lazybase.SlotEntry;
import results.LayoutOutcome;
import app.belvirel.jobs.ScrollDirection;
import units.DensityScope;

/**
 * The result of measuring and laying out the currently used items.
 */
public final class LazyMeasureResult implements LayoutOutcome {
    /**
     * When null, copyShifted cannot shift; otherwise its itemCount bounds the new first index.
     */
    public final FontStyleSpec layoutInfo;
    public final int firstIndex;
    public final boolean canScrollBackward;
    /**
     * Amount this result was shifted by; copyShifted stores its delta here.
     */
    public final float delta;
    public final LayoutOutcome layoutResult;
    public final float spacing;
    /**
     * When true, copyShifted always returns null.
     */
    public final boolean hasLookahead;
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final DensityScope density;
    public final int beforeContentPadding;
    public final int spanCount;
    public final kotlin.jvm.functions.Function1 measurePlacement;
    /**
     * MeasuredItem entries; copyShifted reads the first and last, mutates offsets in place and
     * passes the same list to the new result.
     */
    public final List items;
    public final int viewportSize;
    /**
     * Added to the average line size in LazyItemInfo's line-count estimate.
     */
    public final int maxCrossSize;
    public final int afterContentPadding;
    public final ScrollDirection orientation;

    public final kotlin.jvm.functions.Function1 placementBlock;
    public final int viewportEnd;

    public LazyMeasureResult(FontStyleSpec layoutInfo, int firstIndex, boolean canScrollBackward, float delta, LayoutOutcome layoutResult,
                             float spacing, boolean hasLookahead, kotlinx.coroutines.CoroutineScope coroutineScope,
                             DensityScope density, int spanCount, kotlin.jvm.functions.Function1 measurePlacement,
                             kotlin.jvm.functions.Function1 placementBlock, List items,
                             int beforeContentPadding, int afterContentPadding, int viewportSize,
                             ScrollDirection orientation, int viewportEnd, int maxCrossSize) {
        this.layoutInfo = layoutInfo;
        this.firstIndex = firstIndex;
        this.canScrollBackward = canScrollBackward;
        this.delta = delta;
        this.layoutResult = layoutResult;
        this.spacing = spacing;
        this.hasLookahead = hasLookahead;
        this.coroutineScope = coroutineScope;
        this.density = density;
        this.spanCount = spanCount;
        this.measurePlacement = measurePlacement;
        this.placementBlock = placementBlock;
        this.items = items;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.viewportSize = viewportSize;
        this.orientation = orientation;
        this.viewportEnd = viewportEnd;
        this.maxCrossSize = maxCrossSize;
    }

    @Override
    public final int getHeight() {
        return this.layoutResult.getHeight();
    }

    @Override
    public final int getWidth() {
        return this.layoutResult.getWidth();
    }

    // Width in the high 32 bits, height in the low 32 bits.
    public final long getPackedSize() {
        LayoutOutcome info = this.layoutResult;
        // The height is masked to 32 bits so a negative value cannot overwrite the width; for
        // example, width 1080 and height 1920 give (1080 << 32) | 1920.
        return (long) info.getWidth() << 32 | info.getHeight() & 4294967295L;
    }

    @Override
    public final Map getEntries() {
        return this.layoutResult.getEntries();
    }

    @Override
    public final void place() {
        this.layoutResult.place();
    }

    @Override
    public kotlin.jvm.functions.Function1 getCallback() {
        return this.layoutResult.getCallback();
    }

    public final LazyMeasureResult copyShifted(int delta, boolean includeSiblings) {
        if (!this.hasLookahead) {
            List items = this.items;
            if (!items.isEmpty() && this.layoutInfo != null) {
                int itemsCount = this.layoutInfo.itemCount;
                // For example, firstIndex 5 and delta 2 give 3; anything outside 0 to itemCount -
                // 1 returns null.
                int newFirstIndex = this.firstIndex - delta;
                if (newFirstIndex < 0 || newFirstIndex >= itemsCount) {
                    return null;
                }

                MeasuredItem lastItem = (MeasuredItem) ListUtils.last(items);
                MeasuredItem firstItem = (MeasuredItem) ListUtils.first(items);
                // A non-scrollable item at either end blocks the shortcut entirely.
                if (!lastItem.nonScrollable && !firstItem.nonScrollable) {
                    int afterContentPadding = this.afterContentPadding;
                    int beforeContentPadding = this.beforeContentPadding;
                    ScrollDirection orientation = this.orientation;
                    if (delta < 0) {
                        // The negative shift must stay under the smaller edge bound. With sizes
                        // 100, spacing 8 and paddings 0 both bounds are 108, so a delta of -108 or
                        // less returns null.
                        int minOffset0 = FrameFactory.mainAxisSize(lastItem, orientation) + lastItem.mainAxisSpacing - beforeContentPadding;
                        int minOffset1 = FrameFactory.mainAxisSize(firstItem, orientation) + firstItem.mainAxisSpacing - afterContentPadding;
                        if (Math.min(minOffset0, minOffset1) <= -delta) {
                            return null;
                        }
                    } else {
                        // A delta of zero also takes this branch. With paddings 0 and sizes 100
                        // the bound is -100, so any delta of zero or more returns null.
                        int maxOffset0 = beforeContentPadding - FrameFactory.mainAxisSize(lastItem, orientation);
                        int maxOffset1 = afterContentPadding - FrameFactory.mainAxisSize(firstItem, orientation);
                        if (Math.min(maxOffset0, maxOffset1) <= delta) {
                            return null;
                        }
                    }

                    int size = items.size();
                    for (int index = 0; index < size; ++index) {
                        MeasuredItem item = (MeasuredItem) items.get(index);
                        item.getClass();
                        // Items between the edges may still be non-scrollable; those keep their
                        // offsets.
                        if (!item.nonScrollable) {
                            // Only the low 32 bits (the main axis offset) are shifted.
                            long offset = item.offset;
                            // For example, x 10, y 50 and delta -20 give x 10, y 30. Masking the
                            // sum to 32 bits stops a negative y from overwriting x.
                            item.offset = (long) (int) (offset >> 32) << 32 | (int) (offset & 4294967295L) + delta & 4294967295L;
                            // Also moves each placeable's running animation offset by delta; the
                            // animation is looked up by placeable index and the item's key.
                            if (includeSiblings) {
                                int count = item.placeables.size();
                                for (int placeableIndex = 0; placeableIndex < count; ++placeableIndex) {
                                    SlotEntry animation = item.animator.getAnimation(placeableIndex, item.key);
                                    if (animation != null) {
                                        long animationOffset = animation.offset;
                                        animation.offset = (int) (animationOffset & 4294967295L) + delta & 4294967295L
                                                | (long) (int) (animationOffset >> 32) << 32;
                                    }
                                }
                            }
                        }
                    }

                    boolean canScroll = false;
                    // Backward scrolling stays possible if it already was or if this shift is
                    // positive.
                    if (this.canScrollBackward || delta > 0) {
                        canScroll = true;
                    }

                    float shift = (float) delta;
                    // Nothing is copied: both results share the mutated items list and the same
                    // layoutResult.
                    return new LazyMeasureResult(this.layoutInfo, newFirstIndex, canScroll, shift, this.layoutResult, this.spacing, this.hasLookahead, this.coroutineScope, this.density, this.spanCount, this.measurePlacement, this.placementBlock, items, this.beforeContentPadding, this.afterContentPadding, this.viewportSize, orientation, this.viewportEnd, this.maxCrossSize);
                }
            }
        }

        // Reached whenever a precondition fails; null is the only failure signal.
        return null;
    }
}
