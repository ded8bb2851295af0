/*
 * Captures an icon, a flag, a millisecond timeout, an action and a changed mask, then replays
 * LogTag.applyTimedModifier with them when invoked as a two-argument composable function. The mask
 * sent is the stored flags with the lowest bit set.
 */
package app.comments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functions.Callback;
import app.ui.IconImage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final IconImage modifier;
    public final boolean enabled;
    public final long timeoutMillis;
    public final kotlin.jvm.functions.Function0 onAction;
    public final int flags;

    /**
     * Fields are filled by position: the long third argument becomes timeoutMillis, and the int
     * last argument becomes flags.
     */
    public ModifierLambda(IconImage indexState, boolean height, long onSortOptionSelected,
                   kotlin.jvm.functions.Function0 item, int y1) {
        this.modifier = indexState;
        this.enabled = height;
        this.timeoutMillis = onSortOptionSelected;
        this.onAction = item;
        this.flags = y1;
    }

    @Override
    public final Object invoke(Object composer, Object composer2) {
        Composer uc = (Composer)composer;
        ((Integer)composer2).intValue();

        LogTag.applyTimedModifier(
                this.modifier,
                this.enabled,
                this.timeoutMillis,
                this.onAction,
                uc,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)
        );

        return Unit.INSTANCE;
    }
}
