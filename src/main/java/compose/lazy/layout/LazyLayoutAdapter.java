/*
 * Exposes a LayoutState as an ItemAccessor using approximate, index-based positions. A position is
 * the first index times 500 plus the pixel offset. The maximum equals the current position, plus
 * 100 while forward scrolling is possible. Viewport values come from the latest measure result.
 * scrollToItem runs a LambdaContinuation inside state.scroll at default priority.
 */
package compose.lazy.layout;

import base.VoidValue;
import coroutine.Suspension;
import geometry.CollectionSize;
import lazybase.ItemAccessor;
import lazyscope.ScrollContinuation;
import mutation.ScrollPriority;
import app.belvirel.jobs.ScrollDirection;
import app.chat.LambdaContinuation;

public final class LazyLayoutAdapter implements ItemAccessor {
    public final LayoutState layoutState;

    public LazyLayoutAdapter(LayoutState layoutState) {
      this.layoutState = layoutState;
    }

    @Override
    public final float getCurrentPosition() {
        // For example, index 3 with offset 120 gives 3 * 500 + 120 = 1620.
        return (float) (this.layoutState.position.index.getValue() * 500 + this.layoutState.position.offset.getValue());
    }

    @Override
    public int getViewportSize() {
        LayoutState state = this.layoutState;
        return (int) (state.getLayoutInfo().orientation == ScrollDirection.Vertical
                ? state.getLayoutInfo().getPackedSize() & 4294967295L
                : state.getLayoutInfo().getPackedSize() >> 32);
    }

    @Override
    public float getMaxPosition() {
        LayoutState state = this.layoutState;
        int frontIndex = state.position.index.getValue();
        int backIndex = state.position.offset.getValue();
        // Only the +100 differs between the branches, so the maximum never falls below the current
        // position.
        return state.canScrollForward()
                ? (float) (frontIndex * 500 + backIndex) + 100.0F
                : (float) (frontIndex * 500 + backIndex);
    }

    @Override
    public int getViewportSpan() {
        LayoutState state = this.layoutState;
        // Distance from the before-content padding to viewportEnd, for example 1200 - 24 = 1176.
        return -state.getLayoutInfo().beforeContentPadding + state.getLayoutInfo().viewportEnd;
    }

    @Override
    public final Object scrollToItem(int index, ScrollContinuation scope) {
        LayoutState state = this.layoutState;
        state.getClass();
        Object result = state.scroll(ScrollPriority.Default, new LambdaContinuation(state, index, null, 4), scope);
        Object result2 = VoidValue.INSTANCE;
        // Passes the COROUTINE_SUSPENDED marker back so the caller suspends; any other result
        // completes as VoidValue.INSTANCE.
        if (result == Suspension.COROUTINE_SUSPENDED) {
            result2 = result;
        }
        return result2 == Suspension.COROUTINE_SUSPENDED ? result2 : VoidValue.INSTANCE;
    }

    @Override
    public final CollectionSize getCollectionSize() {
        return new CollectionSize(-1, -1);
    }
}
