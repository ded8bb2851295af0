/*
 * Wraps a ViewStyleLayout call as a composable lambda. The constructor captures the UI state,
 * callbacks, flags and title, and each invoke forwards all fourteen captured values with the
 * composer. The change flags handed to invoke are not forwarded; the flags come from g1.t_2.L(1)
 * instead.
 */
package app.home;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class HomeSectionsHost implements Function2 {
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function2 $onRowAction;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final kotlin.jvm.functions.Function0 $onEmptyClick;
    public final boolean $showEmpty;
    public final kotlin.jvm.functions.Function0 $onFilterClick;
    public final kotlin.jvm.functions.Function1 $onToggle;
    /**
     * A one-argument function here, not the LocalizedStrings that HomeListContent holds under a
     * similar name.
     */
    public final kotlin.jvm.functions.Function1 labels;
    public final boolean $isCompact;
    /**
     * A Function0 here, while HomeListContent takes a Function1 under the same name.
     */
    public final kotlin.jvm.functions.Function0 $onSortChange;
    public final String $title;
    public final HomeUiState $uiState;
    public final kotlin.jvm.functions.Function0 $onMoreClick;

    public HomeSectionsHost(HomeUiState uiState, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function2 onRowAction, kotlin.jvm.functions.Function1 onToggle, boolean isCompact, boolean showEmpty, String title, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onEmptyClick, kotlin.jvm.functions.Function0 onSortChange, kotlin.jvm.functions.Function0 onFilterClick, kotlin.jvm.functions.Function0 onMoreClick, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 labels, int changed) {
        this.$uiState = uiState;
        this.$onSelect = onSelect;
        this.$onRowAction = onRowAction;
        this.$onToggle = onToggle;
        this.$isCompact = isCompact;
        this.$showEmpty = showEmpty;
        this.$title = title;
        this.$onBack = onBack;
        this.$onEmptyClick = onEmptyClick;
        this.$onSortChange = onSortChange;
        this.$onFilterClick = onFilterClick;
        this.$onMoreClick = onMoreClick;
        this.$onDismiss = onDismiss;
        this.labels = labels;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = g1.t_2.L(1);
        // Arguments follow the constructor order from uiState to labels; the trailing 0 is a
        // separate int after the flags.
        HomeScreenKt.ViewStyleLayout(this.$uiState, this.$onSelect, this.$onRowAction, this.$onToggle, this.$isCompact, this.$showEmpty, this.$title, this.$onBack, this.$onEmptyClick, this.$onSortChange, this.$onFilterClick, this.$onMoreClick, this.$onDismiss, this.labels, composer, changed, 0);
        return yj.b0_2.a;
    }
}
