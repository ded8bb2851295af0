/*
 * Holds every argument of HomeScreen and replays them, with the composer it receives, each time it
 * is invoked as a two-argument composable function. The constructor stores its arguments under
 * field names that differ from the parameter names, and invoke passes them back in the
 * constructor's order. Flags for HomeScreen are built by ComposerOps.updateChangedFlags from the
 * constant 1, independent of the changed value passed in.
 */
package app.home;

import androidx.compose.runtime.Composer;
import app.animelist.WatchlistViewModel;
import app.chat2.ChatViewModel;
import functions.Callback;
import functions.Function12;
import functions.ItemAction;
import functions.OnIndexChange;
import misc.Unit2;
import app.schedule.ScheduleViewModel;
import search.SearchViewModel;
import app.settings.ScreenBase;
import app.settings.SettingsViewModel;
import app.snapshot.ComposerOps;

import kotlin.jvm.functions.Function2;

// Thin delegation wrapper that forwards all parameters to HomeScreen.
public final class HomeScreenContentLambda implements Function2 {
    /**
     * Holds the constructor's watchlistViewModel; passed to HomeScreen as its third argument.
     */
    public final WatchlistViewModel dataSource;
    public final ItemAction onSearch;
    /**
     * Holds the constructor's searchViewModel; passed second.
     */
    public final SearchViewModel host;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final kotlin.jvm.functions.Function0 onFilter;
    public final kotlin.jvm.functions.Function0 onSort;
    public final kotlin.jvm.functions.Function0 onLoadMore;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onExpand;
    public final kotlin.jvm.functions.Function0 onCollapse;
    public final kotlin.jvm.functions.Function0 onClear;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onSelectTheme;
    /**
     * Holds the constructor's homeViewModel; passed first.
     */
    public final HomeViewModel screenState;
    public final kotlin.jvm.functions.Function4 itemBuilder;
    /**
     * Holds the constructor's scheduleViewModel; passed fourth.
     */
    public final ScheduleViewModel dependencies;
    /**
     * Passed fourteenth, between onSelect and onFilter, matching its place in the constructor.
     */
    public final ChatViewModel pageState;
    /**
     * Holds the constructor's settingsViewModel; passed fifth.
     */
    public final SettingsViewModel viewBindings;
    /**
     * A plain int argument of HomeScreen, passed between onItemClick and onClear; not a composer
     * flag.
     */
    public final int flags;
    public final boolean enabled;
    public final String query;
    public final ScreenBase theme;

    /**
     * Parameter order is the order HomeScreen expects, not the field declaration order; the final
     * int parameter is not stored in any field.
     */
    public HomeScreenContentLambda(HomeViewModel homeViewModel, SearchViewModel searchViewModel, WatchlistViewModel watchlistViewModel, ScheduleViewModel scheduleViewModel, SettingsViewModel settingsViewModel, kotlin.jvm.functions.Function1 onClick, ItemAction onSearch, kotlin.jvm.functions.Function4 itemBuilder, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onSelect, ChatViewModel pageState, kotlin.jvm.functions.Function0 onFilter, kotlin.jvm.functions.Function0 onSort, kotlin.jvm.functions.Function0 onLoadMore, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onExpand, kotlin.jvm.functions.Function0 onCollapse, kotlin.jvm.functions.Function1 onItemClick, int flags, kotlin.jvm.functions.Function0 onClear, boolean enabled, String query, ScreenBase theme, kotlin.jvm.functions.Function1 onSelectTheme, int changedBits) {
        this.screenState = homeViewModel;
        this.host = searchViewModel;
        this.dataSource = watchlistViewModel;
        this.dependencies = scheduleViewModel;
        this.viewBindings = settingsViewModel;
        this.onClick = onClick;
        this.onSearch = onSearch;
        this.itemBuilder = itemBuilder;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.pageState = pageState;
        this.onFilter = onFilter;
        this.onSort = onSort;
        this.onLoadMore = onLoadMore;
        this.onDismiss = onDismiss;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.onItemClick = onItemClick;
        this.flags = flags;
        this.onClear = onClear;
        this.enabled = enabled;
        this.query = query;
        this.theme = theme;
        this.onSelectTheme = onSelectTheme;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Composer flags for HomeScreen are derived from the constant 1, independent of
        // changedArg.
        int changedBits = ComposerOps.updateChangedFlags(1);
        // The argument order must match HomeScreen's parameter order exactly. Many neighbouring
        // parameters are all Function0 or Function1, so swapping two of them still compiles but
        // wires the wrong handler.
        HomeScreenKt.HomeScreen(this.screenState, this.host, this.dataSource, this.dependencies, this.viewBindings, this.onClick, this.onSearch, this.itemBuilder, this.onBack, this.onRefresh, this.onRetry, this.onCancel, this.onSelect, this.pageState, this.onFilter, this.onSort, this.onLoadMore, this.onDismiss, this.onExpand, this.onCollapse, this.onItemClick, this.flags, this.onClear, this.enabled, this.query, this.theme, this.onSelectTheme, composer, changedBits);
        return Unit2.INSTANCE;
    }
}
