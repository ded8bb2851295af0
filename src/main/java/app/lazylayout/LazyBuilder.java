/*
 * Collects lazy-layout intervals into a be.b_2 list by running a builder block against itself.
 * Each interval is stored as an ItemDescriptor together with a count. addItem wraps a
 * three-argument content function with an optional fixed key. addItemNoKey stores ready-made
 * composable content without a key.
 */
package app.lazylayout;


import androidx.compose.runtime.internal.ComposableLambda;
public final class LazyBuilder extends g0.p_2 {
    /**
     * Field initializers run before the constructor body, so items already exists when block calls
     * back into this builder.
     */
    public final be.b_2 items = new be.b_2(5, (byte) 0);

    public LazyBuilder(kotlin.jvm.functions.Function1 block) {
        block.invoke(this);
    }

    @Override
    public final be.b_2 k() {
        return this.items;
    }

    public final void addItemInternal(int count, kotlin.jvm.functions.Function1 key, kotlin.jvm.functions.Function1 block, ComposableLambda c) {
        ItemDescriptor d = new ItemDescriptor(key, block, c);
        this.items.b(count, d);
    }

    public static void addItem(LazyBuilder builder, String key, kotlin.jvm.functions.Function3 content, int mask) {
        // Bit 0 of mask drops any key passed in, so addItem(b, "id", c, 1) stores an entry without
        // a key function.
        if ((mask & 1) != 0) {
            key = null;
        }
        be.b_2 meta = builder.items;
        IndexToText function;
        if (key != null) {
            function = new IndexToText(0, key);
        } else {
            function = null;
        }
        dg.c_2 type = new dg.c_2(13);
        ItemContent itemContent = new ItemContent(content, 0);
        ComposableLambda c = new androidx.compose.runtime.internal.ComposableLambdaImpl(-857469575, true, itemContent);
        ItemDescriptor d = new ItemDescriptor(function, type, c);
        meta.b(1, d);
    }

    public static void addItemNoKey(LazyBuilder builder, int count, ComposableLambda c) {
        IndexToText noKey;
        FontStyleSpec fontStyleSpec = FontStyleSpec.INSTANCE;
        noKey = null;
        builder.addItemInternal(count, noKey, fontStyleSpec, c);
    }
}
