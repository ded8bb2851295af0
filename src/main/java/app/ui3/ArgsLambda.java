/*
 * Captures the arguments for one of two composables and replays the call when invoked with a
 * Composer, so it can be re-run later with the same inputs.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 comes from the ImageVector constructor and renders LabeledIconChip. kind 1 comes from the
 * all-string constructor and renders ConfirmDialog, passing action before callback.
 */
public final class ArgsLambda implements Function2 {
    /**
     * Fixed by the constructor to 0 or 1; invoke treats any value other than 0 as the
     * ConfirmDialog branch.
     */
    public final int kind;
    public final String tag;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final kotlin.Function callback;
    public final kotlin.jvm.functions.Function0 action;
    /**
     * Passed on with its lowest bit set, as changed | 1 fed through g1.t_2.L; for example, a
     * stored 6 becomes 7 before that call.
     */
    public final int changed;
    /**
     * Handed to the target unchanged, after the Composer and the adjusted changed value.
     */
    public final int flags;

    public ArgsLambda(String tag, androidx.compose.ui.graphics.vector.ImageVector first, androidx.compose.ui.Modifier second, boolean flag, androidx.compose.ui.focus.FocusRequester third, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 action, int changed, int flags) {
        this.kind = 0;
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.callback = callback;
        this.action = action;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Takes action before callback, and callback here must be a Function0 because the
     * ConfirmDialog branch casts it to that type.
     */
    public ArgsLambda(String tag, String first, String second, String third, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 callback, boolean flag, int changed, int flags) {
        this.kind = 1;
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.action = action;
        this.callback = callback;
        this.flag = flag;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (kind) {
            case 0: {
                // callback is stored as kotlin.Function and cast to Function1 here and to
                // Function0 below. Each constructor must supply the type its branch expects.
                AnimeComposablesKt.LabeledIconChip(tag, (androidx.compose.ui.graphics.vector.ImageVector) first, (androidx.compose.ui.Modifier) second, flag, (androidx.compose.ui.focus.FocusRequester) third, (kotlin.jvm.functions.Function1) callback, action, (Composer) composer, g1.t_2.L(changed | 1), flags);
                return yj.b0_2.a;
            }
            default: {
                AnimeComposablesKt.ConfirmDialog(tag, (String) first, (String) second, (String) third, action, (kotlin.jvm.functions.Function0) callback, flag, (Composer) composer, g1.t_2.L(changed | 1), flags);
                return yj.b0_2.a;
            }
        }
    }
}
