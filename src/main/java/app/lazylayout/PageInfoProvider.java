/*
 * Answers page questions for an EpisodeLoader by reading its current layout info and scroll
 * position on each call. It holds no state of its own.
 */
package app.lazylayout;

import java.util.Collection;
import java.util.List;

import app.belvirel.jobs.q1_2;

public final class PageInfoProvider implements g0.t_2 {
    public final EpisodeLoader state;

    public PageInfoProvider(EpisodeLoader loader) {
        this.state = loader;
    }

    @Override
    public final int a() {
        return state.layoutInfo().totalItemsCount;
    }

    @Override
    public final int b() {
        // The index is capped at a() - 1. With 10 items and a picked index of 12, the result is 9.
        return Math.min(a() - 1, ((LazyItem) zj.n_2.V((List) state.layoutInfo().visibleItems)).index);
    }

    @Override
    public final int c() {
        EpisodeLoader loader = this.state;
        int result = 0;
        if (!((List) loader.layoutInfo().visibleItems).isEmpty()) {
            LazyLayoutInfo info = loader.layoutInfo();
            // Uses the low 32 bits of viewportSize for Vertical and the high 32 bits otherwise.
            int pageSize = (int) (info.orientation == q1_2.Vertical
                    ? info.viewportSize() & 0xffffffffL
                    : info.viewportSize() >> 32);

            LazyLayoutInfo info2 = loader.layoutInfo();
            int columns = k9.g_2.N(info2);
            // A zero from k9.g_2.N sets the size to 1 instead of dividing. Otherwise, for example,
            // 900 divided by 3 gives 300. The result is never below 1.
            if (columns != 0) {
                pageSize /= columns;
            } else {
                pageSize = 1;
            }
            result = Math.max(1, pageSize);
        }
        return result;
    }

    @Override
    public final boolean d() {
        return !((Collection) state.layoutInfo().visibleItems).isEmpty();
    }

    @Override
    public final int e() {
        return Math.max(0, state.scrollPosition.indexState.g());
    }
}
