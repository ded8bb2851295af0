package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Deferred call of ProfileScreenKt.RouteContent with every argument captured. invoke supplies only
 * the composer; the second argument is cast and otherwise ignored.
 */
public final class RouteContentLambda implements Function2 {
    public final int $r8$classId;
    public final ProfileUiState $state;
    public final ok.a_2 $onDismiss;
    public final ok.k $title;
    public final ok.a_2 $onConfirm;
    public final ok.k $status;
    public final ok.k $onRetry;
    public final ok.a_2 $onClose;
    public final ok.k body;
    public final ok.k $onToggle;
    public final ok.k $onChange;
    public final ok.a_2 $onSave;
    public final ok.k $onSelect;
    public final ok.k $onInput;
    public final int $changed;
    public final int $default;

    public RouteContentLambda(ProfileUiState state, ok.a_2 onDismiss, ok.k title, ok.a_2 onConfirm, ok.k status,
            ok.k onRetry, ok.a_2 onClose, ok.k body, ok.k onToggle, ok.k onChange, ok.a_2 onSave, ok.k onSelect,
            ok.k onInput, int changed, int defaultFlags, int classId) {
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
        // Both branches make the same call, so any classId gives the same result. An edit to one
        // branch must be copied to the other to keep them alike.
        int classId = this.$r8$classId;
        Composer composer = (Composer) obj;
        switch (classId) {
            case 0: {
                ((Integer) obj2).intValue();
                // Bit 0 of $changed is forced on before g1.t_2.L, while $default is passed through
                // unmodified.
                int changed = g1.t_2.L(this.$changed | 1);
                int defaultFlags = g1.t_2.L(this.$default);
                ProfileScreenKt.RouteContent(this.$state, this.$onDismiss, this.$title, this.$onConfirm, this.$status,
                        this.$onRetry, this.$onClose, this.body, this.$onToggle, this.$onChange, this.$onSave,
                        this.$onSelect, this.$onInput, composer, changed, defaultFlags);
                break;
            }
            default: {
                ((Integer) obj2).intValue();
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
