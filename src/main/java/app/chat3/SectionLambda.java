/*
 * Compose content function that shows one section. It hands title, index, key, tag, description,
 * items and four callbacks, in constructor order, to ActionConstants.show with the current
 * Composer.
 */
package app.chat3;

import androidx.compose.runtime.Composer;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final String title;
    public final int index;
    public final String key;
    public final String tag;
    public final String description;
    public final List items;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function5 onLongClick;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function1 onSelected;

    public SectionLambda(String title, int index, String key, String tag, String description, List items, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function5 onLongClick, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function1 onSelected, int i2) {
        this.title = title;
        this.index = index;
        this.key = key;
        this.tag = tag;
        this.description = description;
        this.items = items;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onChange = onChange;
        this.onSelected = onSelected;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Always g1.t_2.L(1), whatever flags the caller passed; ListContent uses the same
        // constant.
        int changedFlags = g1.t_2.L(1);
        // title, key, tag and description are all Strings, and onChange and onSelected are both
        // Function1. Their relative order must therefore match show's parameters, since a mix-up
        // still compiles.
        ActionConstants.show(this.title, this.index, this.key, this.tag, this.description, this.items, this.onClick, this.onLongClick, this.onChange, this.onSelected, composer, changedFlags);
        return yj.b0_2.a;
    }
}
