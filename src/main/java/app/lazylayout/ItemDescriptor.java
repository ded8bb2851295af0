/*
 * Holds the three parts of one lazy-layout interval: a key function, a content-type function and
 * the composable content. getKey and getType return the first two, and content is read directly as
 * a field.
 */
package app.lazylayout;


import androidx.compose.runtime.internal.ComposableLambda;
public final class ItemDescriptor implements androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent.Interval {
    public final kotlin.jvm.functions.Function1 key;
    public final kotlin.jvm.functions.Function1 contentType;
    public final ComposableLambda content;

    /**
     * The arguments map in order: a to key, b to contentType and c to content. LazyBuilder passes
     * null as a when no key is wanted.
     */
    public ItemDescriptor(kotlin.jvm.functions.Function1 a, kotlin.jvm.functions.Function1 b, ComposableLambda c) {
        this.key = a;
        this.contentType = b;
        this.content = c;
    }

    @Override
    public final kotlin.jvm.functions.Function1 getKey() {
        return this.key;
    }

    @Override
    public final kotlin.jvm.functions.Function1 getType() {
        return this.contentType;
    }
}
