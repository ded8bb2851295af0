/*
 * Compose content function that renders one list section. It hands its fourteen captured values,
 * in constructor order, to ActionConstants.listSection together with the current Composer.
 */
package app.chat3;

import androidx.compose.runtime.Composer;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListContent implements Function2 {
    public final List items;
    public final androidx.compose.foundation.lazy.LazyListState state;
    public final List choices;
    public final boolean selected;
    public final String query;
    public final int count;
    public final boolean enabled;
    public final String caption;
    public final kotlin.jvm.functions.Function0 onTap;
    public final kotlin.jvm.functions.Function0 onLongTap;
    public final kotlin.jvm.functions.Function0 onSwipe;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final Function2 content;
    public final kotlin.jvm.functions.Function1 onItem;

    public ListContent(List list, androidx.compose.foundation.lazy.LazyListState listState, List list2, boolean z, String str, int i, boolean z2, String str2, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2, kotlin.jvm.functions.Function0 callback3, kotlin.jvm.functions.Function1 onSelect, Function2 function2, kotlin.jvm.functions.Function1 onItem, int i2) {
        this.items = list;
        this.state = listState;
        this.choices = list2;
        this.selected = z;
        this.query = str;
        this.count = i;
        this.enabled = z2;
        this.caption = str2;
        this.onTap = callback;
        this.onLongTap = callback2;
        this.onSwipe = callback3;
        this.onSelect = onSelect;
        this.content = function2;
        this.onItem = onItem;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changedFlags is always g1.t_2.L(1), whatever the caller passed, and goes in as
        // listSection's final parameter.
        int changedFlags = g1.t_2.L(1);
        // Argument order must match listSection's parameter list exactly. Several neighbours share
        // a type (two Strings, two booleans, three Function0 and two Function1 callbacks), so a
        // swap would still compile.
        ActionConstants.listSection(this.items, this.state, this.choices, this.selected, this.query, this.count, this.enabled, this.caption, this.onTap, this.onLongTap, this.onSwipe, this.onSelect, this.content, this.onItem, composer, changedFlags);
        return yj.b0_2.a;
    }
}
