/*
 * Captures the whole argument list of ProfileScreenKt.RouteContent so the call can be replayed
 * later as a two-argument composable body. That list is a ProfileUiState, twelve Function0 or
 * Function1 callbacks and two flag ints. invoke takes the Composer from its first argument, sets
 * bit 0 of the stored $changed, passes both flag ints through g1.t_2.L and calls RouteContent with
 * the fields in constructor order. Both values of $r8$classId lead to the same call with the same
 * arguments.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class RouteContentLambda implements Function2 {
    public final int $r8$classId;
    public final ProfileUiState $state;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function1 $title;
    public final kotlin.jvm.functions.Function0 $onConfirm;
    public final kotlin.jvm.functions.Function1 $status;
    public final kotlin.jvm.functions.Function1 $onRetry;
    public final kotlin.jvm.functions.Function0 $onClose;
    public final kotlin.jvm.functions.Function1 body;
    public final kotlin.jvm.functions.Function1 $onToggle;
    public final kotlin.jvm.functions.Function1 $onChange;
    public final kotlin.jvm.functions.Function0 $onSave;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final kotlin.jvm.functions.Function1 $onInput;
    /**
     * Copied from the caller. Bit 0 is set in invoke before g1.t_2.L sees it: 4 becomes 5, and 5
     * stays 5.
     */
    public final int $changed;
    /**
     * Passed to g1.t_2.L as stored, with no bit added.
     */
    public final int $default;

    /**
     * The parameter order matches RouteContent's argument order, with classId last. Many
     * neighbours share a type (Function0 or Function1), so a swap here would compile and wire
     * callbacks to the wrong slots.
     */
    public RouteContentLambda(ProfileUiState state, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 title, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function1 status,
            kotlin.jvm.functions.Function1 onRetry, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function1 body, kotlin.jvm.functions.Function1 onToggle, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function0 onSave, kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function1 onInput, int changed, int defaultFlags, int classId) {
        this.$r8$classId = classId;
        this.$state = state;
        this.$onDismiss = onDismiss;
        this.$title = title;
        this.$onConfirm = onConfirm;
        this.$status = status;
        this.$onRetry = onRetry;
        this.$onClose = onClose;
        this.body = body;
        this.$onToggle = onToggle;
        this.$onChange = onChange;
        this.$onSave = onSave;
        this.$onSelect = onSelect;
        this.$onInput = onInput;
        this.$changed = changed;
        this.$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) obj;
        switch (classId) {
            case 0: {
                ((Integer) obj2).intValue();
                int changed = g1.t_2.L(this.$changed | 1);
                int defaultFlags = g1.t_2.L(this.$default);
                ProfileScreenKt.RouteContent(this.$state, this.$onDismiss, this.$title, this.$onConfirm, this.$status,
                        this.$onRetry, this.$onClose, this.body, this.$onToggle, this.$onChange, this.$onSave,
                        this.$onSelect, this.$onInput, composer, changed, defaultFlags);
                break;
            }
            default: {
                ((Integer) obj2).intValue();
                // Same computation and call as the case above.
                int changed = g1.t_2.L(this.$changed | 1);
                int defaultFlags = g1.t_2.L(this.$default);
                ProfileScreenKt.RouteContent(this.$state, this.$onDismiss, this.$title, this.$onConfirm, this.$status,
                        this.$onRetry, this.$onClose, this.body, this.$onToggle, this.$onChange, this.$onSave,
                        this.$onSelect, this.$onInput, composer, changed, defaultFlags);
                break;
            }
        }
        return yj.b0_2.a;
    }
}
