/*
 * DSL receiver that collects item intervals. The constructor runs the init lambda against this
 * instance. That lambda calls addItem, addItems or addInterval, and each call appends a SlotKey to
 * the intervals builder under an item count. getIntervals hands that builder to the lazy layout.
 * hasContent records whether any single item was given its own span.
 */
package compose.lazy.layout;

import androidx.compose.runtime.internal.ComposableLambda;
import chat.ActionCallback2;
import download.SpanAdapter;
import functions.ItemLambda;
import functions.Lambda1;
import kotlin.jvm.functions.Function2;
import lazybase.SlotDescriptor;
import app.lazylayout.ItemContent;
import app.imageview.MetadataBuilder;
import anime.ui.SwitchLambda;

public final class LazyListScope extends SlotDescriptor {
    public static final ActionCallback2 defaultSpan = new ActionCallback2(16);
    public boolean hasContent;
    public final SlotPlacer scope = new SlotPlacer(this);
    public final MetadataBuilder intervals = new MetadataBuilder(5, (byte) 0);

    public LazyListScope(kotlin.jvm.functions.Function1 init) {
        // Field initializers run before this body, so intervals and scope already exist when init
        // adds items.
        init.invoke(this);
    }

    @Override
    public final MetadataBuilder getIntervals() {
        return this.intervals;
    }

    public static void addItem(LazyListScope scope, kotlin.jvm.functions.Function1 span, ItemLambda item, int i1) {
        // Bit 2 of i1 discards the given span, so defaultSpan is used and hasContent stays
        // unchanged.
        if ((i1 & 2) != 0) {
            span = null;
        }
        MetadataBuilder intervals = scope.intervals;
        Function2 spanFunction = span != null ? new SpanAdapter(span, 5) : defaultSpan;
        SwitchLambda lambda = new SwitchLambda(13);
        ItemContent itemContent = new ItemContent(item, 1);
        ComposableLambda composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-291643851, true, itemContent);
        // Adds a single-item interval with no key and a SwitchLambda as its content type.
        intervals.add(1, new SlotKey(null, spanFunction, lambda, composable));
        if (span != null) {
            scope.hasContent = true;
        }
    }

    public static void addItems(LazyListScope scope, int itemCount, ComposableLambda divider) {
        // Each of the itemCount items gets ItemInfo.INSTANCE as its type, no key and defaultSpan.
        scope.addInterval(itemCount, null, ItemInfo.INSTANCE, divider);
    }

    public final void addInterval(int itemCount, kotlin.jvm.functions.Function1 key, kotlin.jvm.functions.Function1 type, ComposableLambda content) {
        SlotKey slot = new SlotKey(key, defaultSpan, type, content);
        intervals.add(itemCount, slot);
    }
}
