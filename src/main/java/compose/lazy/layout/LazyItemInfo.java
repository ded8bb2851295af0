/*
 * Adapts a LayoutState to LaneProvider. The current index comes from the state's position, and the
 * other values come from the latest LazyMeasureResult. getEstimatedLineCount groups the visible
 * items into lines with LazyGroups.lineIndexOf and takes each line's largest main-axis size. It
 * averages those sizes, adds maxCrossSize, and divides the layout's main-axis extent by that
 * value, never returning less than 1 when items exist.
 */
package compose.lazy.layout;

import java.util.List;

import collections.ListUtils;
import lazybase.LaneProvider;
import lines.LazyGroups;
import app.belvirel.jobs.ScrollDirection;

public final class LazyItemInfo implements LaneProvider {
    public final LayoutState state;

    public LazyItemInfo(LayoutState state) {
        this.state = state;
    }

    @Override
    public final int getCurrentIndex() {
        return this.state.position.index.getValue();
    }

    @Override
    public int getViewportSize() {
        return this.state.getLayoutInfo().viewportSize;
    }

    @Override
    public final boolean hasVisibleItems() {
        return !this.state.getLayoutInfo().items.isEmpty();
    }

    @Override
    public int getVisibleItemIndex() {
        // Reads the first visible item, so it relies on the list being non-empty; hasVisibleItems
        // checks exactly that list.
        return ((MeasuredItem) ListUtils.first(this.state.getLayoutInfo().items)).index;
    }

    @Override
    public int getEstimatedLineCount() {
        LayoutState state = this.state;
        if (state.getLayoutInfo().items.isEmpty()) {
          return 0;
        } else {
            LazyMeasureResult info = state.getLayoutInfo();
            // Takes the main-axis extent from the packed size: the low 32 bits (height) when
            // vertical, the high 32 bits (width) otherwise.
            int firstVisibleScrollOffset = (int) (info.orientation == ScrollDirection.Vertical ? info.getPackedSize() & 4294967295L : info.getPackedSize() >> 32);
            LazyMeasureResult layoutInfo = state.getLayoutInfo();
            boolean isVertical = layoutInfo.orientation == ScrollDirection.Vertical;
            List items = layoutInfo.items;
            int averageLineMainAxisSize = 0;
            if (!items.isEmpty()) {
                int lineIndex = 0;
                int totalLineMainAxisSize = 0;
                int linesCount = 0;
                while (lineIndex < items.size()) {
                    int currentLineIndex = LazyGroups.lineIndexOf(isVertical, layoutInfo, lineIndex);
                    // An item with no line (-1) is skipped on its own, so the outer loop still
                    // advances.
                    if (currentLineIndex == -1) {
                        lineIndex++;
                        continue;
                    }
                    // Largest main axis size among the items of this line.
                    int lineMainAxisSize = 0;
                    // Consumes consecutive items that share the current line index, leaving
                    // lineIndex on the first item of the next line.
                    for (; lineIndex < items.size() && LazyGroups.lineIndexOf(isVertical, layoutInfo, lineIndex) == currentLineIndex; ++lineIndex) {
                        lineMainAxisSize = Math.max(lineMainAxisSize, (int) (isVertical ? ((MeasuredItem) items.get(lineIndex)).size & 4294967295L : ((MeasuredItem) items.get(lineIndex)).size >> 32));
                    }
                    totalLineMainAxisSize += lineMainAxisSize;
                    ++linesCount;
                }
                // For example, lines of 40 and 60 with maxCrossSize 8 give 100 / 2 + 8 = 58.
                averageLineMainAxisSize = totalLineMainAxisSize / linesCount + layoutInfo.maxCrossSize;
            }
            // For example, an extent of 300 and an average of 58 give 5. Quotients below 1, or a
            // zero average, fall back to 1.
            if (averageLineMainAxisSize != 0) {
                int estimatedProgression = firstVisibleScrollOffset / averageLineMainAxisSize;
                if (estimatedProgression >= 1) {
                    return estimatedProgression;
                }
            }
            return 1;
      }
    }
}
