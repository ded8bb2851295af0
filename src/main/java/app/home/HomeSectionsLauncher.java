/*
 * Composable lambda that calls one of two entry points with the same six captured values: kind 0
 * calls homeContent, and every other kind calls showWatchButton. HomeListContent uses these same
 * callees in its loading and showEmpty branches. Both paths only check that the incoming flags are
 * an Integer, then pass g1.t_2.L(1) as the change flags.
 */
package app.home;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class HomeSectionsLauncher implements Function2 {
    /**
     * Selects the callee; for example, 0 runs homeContent, while 1 or -1 run showWatchButton.
     */
    public final int $kind;
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function5 $onRowAction;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final kotlin.jvm.functions.Function1 $onToggle;
    public final boolean $isCompact;
    public final HomeUiState $uiState;

    public HomeSectionsLauncher(HomeUiState uiState, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function5 onRowAction, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onToggle, boolean isCompact, int changed, int kind) {
        this.$kind = kind;
        this.$uiState = uiState;
        this.$onSelect = onSelect;
        this.$onRowAction = onRowAction;
        this.$onBack = onBack;
        this.$onToggle = onToggle;
        this.$isCompact = isCompact;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both cases cast the composer identically; only the final call differs.
        switch (this.$kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changed = g1.t_2.L(1);
                    HomeScreenKt.homeContent(this.$uiState, this.$onSelect, this.$onRowAction, this.$onBack, this.$onToggle, this.$isCompact, composer, changed);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changed = g1.t_2.L(1);
                    HomeScreenKt.showWatchButton(this.$uiState, this.$onSelect, this.$onRowAction, this.$onBack, this.$onToggle, this.$isCompact, composer, changed);
                    break;
                }
        }
        return yj.b0_2.a;
    }
}
