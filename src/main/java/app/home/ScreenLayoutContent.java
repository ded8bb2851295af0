/*
 * Restart lambda for HomeScreenKt.ContentState. It stores the current tab, the home UI state, five
 * view models, eleven callbacks and a ScreenBase. On each invoke it calls ContentState again with
 * exactly those values and the given composer. The captured changed value, with bit 0 set and
 * passed through g1.t_2.L, replaces the incoming int, which is only checked to be a non-null
 * Integer.
 */
package app.home;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import app.settings.ScreenBase;
import app.settings.SettingsViewModel;
import app.animelist.WatchlistViewModel;
import app.schedule.ScheduleViewModel;
import search.SearchViewModel;

public final class ScreenLayoutContent implements Function2 {
    public final NavTab navigator;
    public final HomeUiState viewState;
    public final HomeViewModel repository;
    public final SearchViewModel scope;
    public final WatchlistViewModel listState;
    public final ScheduleViewModel actions;
    public final SettingsViewModel theme;
    public final kotlin.jvm.functions.Function1 onRefresh;
    public final kotlin.jvm.functions.Function5 onBack;
    public final kotlin.jvm.functions.Function4 onSearch;
    public final kotlin.jvm.functions.Function0 onHome;
    public final kotlin.jvm.functions.Function0 onCalendar;
    public final kotlin.jvm.functions.Function1 onItemSelect;
    public final kotlin.jvm.functions.Function0 onSettings;
    public final kotlin.jvm.functions.Function0 onDownloads;
    public final kotlin.jvm.functions.Function0 onBookmarks;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final ScreenBase scaffold;
    /**
     * Flags from the ContentState call being restarted; bit 0 is forced on before they are reused,
     * so any stored value is accepted.
     */
    public final int changed;

    public ScreenLayoutContent(NavTab navigator, HomeUiState viewState, HomeViewModel repository, SearchViewModel scope, WatchlistViewModel listState, ScheduleViewModel actions, SettingsViewModel theme, kotlin.jvm.functions.Function1 onRefresh, kotlin.jvm.functions.Function5 onBack, kotlin.jvm.functions.Function4 onSearch, kotlin.jvm.functions.Function0 onHome,
            kotlin.jvm.functions.Function0 onCalendar, kotlin.jvm.functions.Function1 onItemSelect, kotlin.jvm.functions.Function0 onSettings, kotlin.jvm.functions.Function0 onDownloads, kotlin.jvm.functions.Function0 onBookmarks, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onDismiss, ScreenBase scaffold, int changed) {
        this.navigator = navigator;
        this.viewState = viewState;
        this.repository = repository;
        this.scope = scope;
        this.listState = listState;
        this.actions = actions;
        this.theme = theme;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.onHome = onHome;
        this.onCalendar = onCalendar;
        this.onItemSelect = onItemSelect;
        this.onSettings = onSettings;
        this.onDownloads = onDownloads;
        this.onBookmarks = onBookmarks;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.scaffold = scaffold;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int i = g1.t_2.L(changed | 1);
        // Argument order must match ContentState's parameter list exactly. Many neighbouring
        // callbacks share the type Function0, so a swap here would compile and would send one
        // action to the wrong handler.
        HomeScreenKt.ContentState(navigator, viewState, repository, scope, listState, actions, theme, onRefresh, onBack, onSearch, onHome, onCalendar, onItemSelect, onSettings, onDownloads, onBookmarks, onRetry, onDismiss, scaffold, composer, i);
        return yj.b0_2.a;
    }
}
