/*
 * Immutable bundle of one interval's item callbacks: key and content-type functions, a span
 * function and the composable content. getKey and getType expose two of them through SlotContent.
 * The key may be null, as LazyListScope passes it.
 */
package compose.lazy.layout;

import androidx.compose.runtime.internal.ComposableLambda;
import functions.Lambda1;
import kotlin.jvm.functions.Function2;
import lazybase.SlotContent;

public final class SlotKey implements SlotContent {
    public final kotlin.jvm.functions.Function1 key;
    public final Function2 span;
    public final kotlin.jvm.functions.Function1 type;
    public final ComposableLambda content;

    public SlotKey(kotlin.jvm.functions.Function1 key, Function2 span, kotlin.jvm.functions.Function1 type, ComposableLambda content) {
        this.key = key;
        this.span = span;
        this.type = type;
        this.content = content;
    }

    @Override
    public final kotlin.jvm.functions.Function1 getKey() {
        return key;
    }

    @Override
    public final kotlin.jvm.functions.Function1 getType() {
        return type;
    }
}
