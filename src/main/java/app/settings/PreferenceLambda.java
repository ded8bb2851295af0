/*
 * Stores a Modifier, three nullable Boolean flags, three Function1 handlers, a Function4 and two
 * ints. All of them are forwarded without change on each call, and the Composer is taken from
 * arg1.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs ExtensionsScreen with the captured arguments. arg2 is ignored.
 */
public final class PreferenceLambda implements Function2 {
    public final androidx.compose.ui.Modifier state;
    /**
     * enabled, checked and visible are boxed Boolean fields, so null can be held and passed on as
     * null.
     */
    public final Boolean enabled;
    public final kotlin.jvm.functions.Function1 onChange;
    public final Boolean checked;
    public final kotlin.jvm.functions.Function1 onClick;
    public final Boolean visible;
    public final kotlin.jvm.functions.Function1 onLongClick;
    public final kotlin.jvm.functions.Function4 icon;
    /**
     * Used only in invoke, where bit 0 is set before it goes through g1.t_2.L.
     */
    public final int titleRes;
    /**
     * Passed to ExtensionsScreen unchanged as the last int.
     */
    public final int flags;

    /**
     * Boolean and Function1 parameters alternate three times, so a swap of two same-typed ones
     * compiles silently. Keep this order in step with ExtensionsScreen.
     */
    public PreferenceLambda(androidx.compose.ui.Modifier state, Boolean enabled, kotlin.jvm.functions.Function1 onChange, Boolean checked, kotlin.jvm.functions.Function1 onClick, Boolean visible, kotlin.jvm.functions.Function1 onLongClick, kotlin.jvm.functions.Function4 icon, int titleRes, int flags) {
        this.state = state;
        this.enabled = enabled;
        this.onChange = onChange;
        this.checked = checked;
        this.onClick = onClick;
        this.visible = visible;
        this.onLongClick = onLongClick;
        this.icon = icon;
        this.titleRes = titleRes;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer obj = (Composer) arg1;
        // Example: a titleRes of 6 becomes 7 here, and 7 stays 7.
        int title = g1.t_2.L(titleRes | 1);
        // The composer goes before the two ints, following ExtensionsScreen's parameter order.
        ExtensionsScreens.ExtensionsScreen(state, enabled, onChange, checked, onClick, visible, onLongClick, icon, obj, title, flags);
        return yj.b0_2.a;
    }

}
