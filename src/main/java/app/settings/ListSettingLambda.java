/*
 * Holds the arguments for one StoreComponents.SessionList call and replays them each time it is
 * invoked with a Composer as arg1; arg2 is unused.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListSettingLambda implements Function2 {
    public final List items;
    public final boolean enabled;
    public final String title;
    public final boolean checked;
    public final kotlin.jvm.functions.Function0 onChange;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;

    /**
     * The trailing int is not stored.
     */
    public ListSettingLambda(List items, boolean enabled, String title, boolean checked, kotlin.jvm.functions.Function0 onChange, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function0 onLongClick, int i) {
        this.items = items;
        this.enabled = enabled;
        this.title = title;
        this.checked = checked;
        this.onChange = onChange;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // The changed value is built from the constant 1, not from arg2, so it is the same on
        // every call.
        int l = g1.t_2.L(1);
        // Two Function0 handlers flank the Function1 onClick, so swapping onChange and onLongClick
        // still compiles. Keep this order in step with SessionList.
        StoreComponents.SessionList(items, enabled, title, checked, onChange, onClick, onLongClick, composer, l);
        return yj.b0_2.a;
    }

}
