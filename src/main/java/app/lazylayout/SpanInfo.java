/*
 * Holds a few mutable span fields and static helpers that step one position past an element of a
 * visible list, either forward or backward. The forward case takes the element chosen by zj.n_2.V
 * and adds 1. The backward case takes the element chosen by zj.n_2.L and subtracts 1.
 */
package app.lazylayout;

import java.util.List;

import app.belvirel.jobs.q1_2;

public final class SpanInfo {
    public Object payload;
    public boolean expanded;
    public float weight;
    public int index;
    public int offset;

    public static int getAdjacentLineIndex(f0.o_2 result, boolean forward) {
        if (forward) {
            return ((f0.p_2) zj.n_2.V((List) result.m)).a + 1;
        } else {
            return ((f0.p_2) zj.n_2.L((List) result.m)).a - 1;
        }
    }

    public static int getAdjacentLineIndexInfo(LazyLayoutInfo info, boolean forward) {
        if (forward) {
            return ((LazyItem) zj.n_2.V((List) info.visibleItems)).index + 1;
        } else {
            return ((LazyItem) zj.n_2.L((List) info.visibleItems)).index - 1;
        }
    }

    public static int getAdjacentSlotOffset(f0.o_2 result, boolean forward) {
        if (forward) {
            f0.p_2 item = (f0.p_2) zj.n_2.V((List) result.m);
            // Vertical reads the item's u, and any other orientation reads its v. For example, a u
            // of 240 gives 241 going forward.
            int offset = result.q == q1_2.Vertical ? item.u : item.v;
            return offset + 1;
        } else {
            f0.p_2 item = (f0.p_2) zj.n_2.L((List) result.m);
            int offset = result.q == q1_2.Vertical ? item.u : item.v;
            return offset - 1;
        }
    }
}
