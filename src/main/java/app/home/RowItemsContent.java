/*
 * Emits one layout node that holds a row of download entries followed by filler. Each DownloadTask
 * in items is drawn by HomeScreenKt.DownloadItem with weight 1. Then count minus items.size()
 * empty elements, each with the same weight, are added, so every row is divided into count equal
 * shares.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import app.download.DownloadTask;

public final class RowItemsContent implements Function2 {
    public final List items;
    /**
     * Slots per row; if it is not larger than items.size(), no filler is added.
     */
    public final int count;
    public final kotlin.jvm.functions.Function4 content;

    public RowItemsContent(List items, int count, kotlin.jvm.functions.Function4 content) {
        this.items = items;
        this.count = count;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The row body runs only when this check passes; otherwise composer.skipToGroupEnd() is called and
        // nothing in the row is emitted.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Node setup follows the order the composer needs. First startReusableNode, then
            // createNode when inserting or useNode when reusing. The measure policy, locals, key
            // hash and modifier are applied before any children, and endNode closes the node after
            // the spacers.
            androidx.compose.ui.Modifier modifier = c0.j2_2.g(u1.o_2.b, 1.0F);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = c0.d2_2.a(c0.i_2.h(14), u1.c_2.A, composer, 6);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifier2 = u1.a_2.c(composer, modifier);
            u2.h.o.getClass();
            kotlin.jvm.functions.Function0 style = u2.g_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(style);
            } else {
                composer.useNode();
            }
            g1.t_2.H(composer, measurePolicy, u2.g_2.f_2);
            g1.t_2.H(composer, compositionLocalMap, u2.g_2.e);
            g1.t_2.y(composer, hashCode, u2.g_2.g);
            g1.t_2.D(composer, u2.g_2.h);
            g1.t_2.H(composer, modifier2, u2.g_2.d);
            // Tasks and spacers sit in two separate replace groups, and each is closed before the
            // next one opens.
            composer.startReplaceGroup(654531926);
            List items = this.items;
            Iterator iterator = items.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                float weight = Float.MAX_VALUE;
                if (!hasNext) {
                    break;
                }
                // Every element is cast to DownloadTask, so a list holding any other type throws
                // ClassCastException here.
                DownloadTask download = (DownloadTask) iterator.next();
                if (!(1.0F > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero");
                }
                // The Float.MAX_VALUE start and the comparison reduce to a weight of 1.0, the same
                // value the spacers get below.
                androidx.compose.foundation.layout.LayoutWeightElement weightModifier = new androidx.compose.foundation.layout.LayoutWeightElement(weight = !(1.0F > Float.MAX_VALUE) ? 1.0F : weight, true);
                HomeScreenKt.DownloadItem(download, content, weightModifier, composer, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(654543650);
            // Example: count 4 with 3 tasks gives one spacer, so the four entries share the row
            // equally. Count 4 with 5 tasks gives a negative remainder and no spacers.
            int size = items.size();
            // fill the rest of the row with empty weighted spacers
            int remaining = count - size;
            for (int i = 0; i < remaining; i++) {
                if (!(1.0F > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero");
                }
                c0.c_2.h(composer, new androidx.compose.foundation.layout.LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true));
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return yj.b0_2.a;
    }
}
