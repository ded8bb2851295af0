/*
 * Reports scroll figures for an EpisodeLoader: the viewport size along the main axis, a position
 * estimate, a content offset and a range built from the item count. It also starts a scroll to an
 * index. Each method reads the loader at call time. Only itemCountState is derived once, from
 * ValueSupplier kind 0, which yields totalItemsCount.
 */
package app.lazylayout;

import androidx.compose.runtime.State;
import app.fling.d1_2;


import w.j1_2;

import app.belvirel.jobs.q1_2;

public final class ScrollMetrics implements d1_2 {

    public final EpisodeLoader state;
    public final boolean reverseLayout;
    public final State itemCountState;

    public ScrollMetrics(EpisodeLoader state, boolean reverseLayout) {
        this.state = state;
        this.reverseLayout = reverseLayout;
        this.itemCountState = g1.t_2.t(new ValueSupplier(state, 0));
    }

    @Override
    public final int a() {
        EpisodeLoader b = state;
        return (int) (b.layoutInfo().orientation == q1_2.Vertical
                ? b.layoutInfo().viewportSize() & 0xffffffffL
                : b.layoutInfo().viewportSize() >> 32);
    }

    @Override
    public final Object b(int index, ScrollContinuation continuation) {
        m8.d1_2 saver = EpisodeLoader.saver;
        EpisodeLoader b = state;
        b.getClass();
        ScrollContinuation block = new ScrollContinuation(b, index, 0, null);
        // When the scroll suspends, the COROUTINE_SUSPENDED marker is passed up unchanged so the
        // caller suspends too. Otherwise yj.b0_2.a is returned.
        Object obj = b.scroll(j1_2.Default, block, continuation);
        if (obj == ek.a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return yj.b0_2.a;
    }

    @Override
    public final float c() {
        EpisodeLoader b = state;
        // Each index counts as 500, so index 3 with offset 120 gives 1620.
        return (float) (b.scrollPosition.scrollOffsetState.g() + (b.scrollPosition.indexState.g() * 500));
    }

    @Override
    public final int d() {
        EpisodeLoader b = state;
        return -b.layoutInfo().viewportStartOffset + b.layoutInfo().afterContentPadding;
    }

    @Override
    public final float e() {
        EpisodeLoader b = state;
        int index = b.scrollPosition.indexState.g();
        int offset = b.scrollPosition.scrollOffsetState.g();

        float value = (float) (offset + (index * 500));
        if (b.canScrollForward()) {
            // Adds 100 when canScrollForward is true, so the same position gives 1720 instead of
            // 1620.
            value += 100f;
        }
        return value;
    }

    @Override
    public final c3.c_2 f() {
        State countState = this.itemCountState;
        // With 20 items, reverseLayout gives (20, 1) and otherwise (1, 20).
        if (reverseLayout) {
            return new c3.c_2(((Number) countState.getValue()).intValue(), 1);
        } else {
            return new c3.c_2(1, ((Number) countState.getValue()).intValue());
        }
    }
}
