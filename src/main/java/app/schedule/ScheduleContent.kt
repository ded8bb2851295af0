/*
 * Builds one of two lazy list layouts for a schedule screen. Each secondary constructor fixes mode
 * and stores its arguments in shared untyped fields, and invoke casts those fields back according
 * to mode. Mode 0 emits a header, filter, day strip and section title, then rows grouped by
 * visibleRows or an empty-day item, plus a trailing refreshing item driven by the NoticeState in
 * filterState. Mode 1 emits either just an episodes header or a list header followed by an empty
 * item or one item per row.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.download.DayHeaderContent
import app.episodes.EpisodesHeader
import app.episodes.EpisodesListHeader
import app.episodes.EpisodesModel
import app.episodes.EpisodesSingletons
import app.episodes.EpisodesState
import app.keys.ItemKeys
import app.lazyindex.IndexedKey
import app.lazytypes.IndexedContentType
import app.listitems.EmptyDayItem
import app.listitems.FilterItemContent
import app.listitems.ListItemContent
import kotlinx.coroutines.CoroutineScope

// mode selects which of the two list layouts invoke builds; the untyped fields hold different values per mode
class ScheduleContent private constructor(
    val mode: Int,
    val visibleRows: Int,
    val rows: List<*>,
    val header: Any,
    val days: List<*>,
    val dayState: State<*>,
    val filterState: State<*>,
    val state: State<*>,
    val dayItems: Any,
    val controller: Any,
    val showFilter: Boolean,
    val selectedDay: String,
    val scope: Any,
    val listState: Any,
    val onItemClick: Any,
) : (LazyListScope) -> Unit {
    /**
     * Sets mode 1. The episodes model goes into header and the EpisodesState into scope, while
     * dayItems, controller, listState and onItemClick are stored as State objects, which is
     * exactly how the else branch of invoke reads them back.
     */
    constructor(
        visibleRows: Int,
        rows: List<*>,
        model: EpisodesModel,
        days: List<*>,
        dayState: State<*>,
        filterState: State<*>,
        state: State<*>,
        dayItems: State<*>,
        controller: State<*>,
        showFilter: Boolean,
        selectedDay: String,
        episodesState: EpisodesState,
        listState: State<*>,
        onItemClick: State<*>,
    ) : this(
        mode = 1,
        visibleRows = visibleRows,
        rows = rows,
        header = model,
        days = days,
        dayState = dayState,
        filterState = filterState,
        state = state,
        dayItems = dayItems,
        controller = controller,
        showFilter = showFilter,
        selectedDay = selectedDay,
        scope = episodesState,
        listState = listState,
        onItemClick = onItemClick,
    )

    /**
     * Sets mode 0. onRefresh is stored in header, the view model in controller, the coroutine
     * scope in scope, and the plain map in dayItems; branch 0 of invoke casts each field back to
     * these exact types.
     */
    constructor(
        rows: List<*>,
        visibleRows: Int,
        selectedDay: String,
        days: List<*>,
        onRefresh: () -> Unit,
        dayState: State<*>,
        dayItems: Map<*, *>,
        filterState: State<*>,
        viewModel: ScheduleViewModel,
        scope: CoroutineScope,
        listState: LazyListState,
        showFilter: Boolean,
        onItemClick: (Any?) -> Unit,
        state: State<*>,
    ) : this(
        mode = 0,
        visibleRows = visibleRows,
        rows = rows,
        header = onRefresh,
        days = days,
        dayState = dayState,
        filterState = filterState,
        state = state,
        dayItems = dayItems,
        controller = viewModel,
        showFilter = showFilter,
        selectedDay = selectedDay,
        scope = scope,
        listState = listState,
        onItemClick = onItemClick,
    )

    /**
     * Because the primary constructor is private, mode can only be 0 or 1; every value other than
     * 0 takes the episodes branch.
     */
    override fun invoke(builder: LazyListScope) {
        when (mode) {
            0 -> {
                // These unchecked casts hold only because the mode 0 constructor stored these
                // types; reusing a field for a different type in one constructor would fail here
                // with a ClassCastException at list build time.
                val onRefresh = header as () -> Unit
                val map = dayItems as Map<*, *>
                val viewModel = controller as ScheduleViewModel
                val coroutineScope = scope as CoroutineScope
                val lazyListState = listState as LazyListState
                val onClick = onItemClick as (Any?) -> Unit
                builder.item(key = "header", content = composableLambdaInstance(-1463870423, true, DayHeaderContent(selectedDay, days, onRefresh, dayState, map, filterState)))
                builder.item(key = "filter", content = composableLambdaInstance(-290242414, true, FilterItemContent(12, viewModel, filterState)))
                builder.item(key = "day-strip", content = composableLambdaInstance(-1210020367, true, DayHeaderContent(days, selectedDay, map, dayState, coroutineScope, lazyListState)))
                builder.item(key = "section-title", content = composableLambdaInstance(-2129798320, true, SectionTitleContent(selectedDay, showFilter, rows, dayState, 0)))
                // With no rows, a single empty-day item replaces all row items.
                if (rows.isEmpty()) {
                    builder.item(key = "empty-day", content = composableLambdaInstance(-1561675794, true, EmptyDayItem(filterState, 6)))
                } else {
                    // Rows are grouped into chunks of visibleRows. For example, 5 rows with
                    // visibleRows = 2 give chunks of 2, 2 and 1, keyed "row-<day>-0" to
                    // "row-<day>-2". chunked throws for a size of zero or less, so visibleRows
                    // must be positive whenever rows is non-empty. dayState must hold a String
                    // here, and including it in the key separates rows of different days.
                    rows.chunked(visibleRows).forEachIndexed { index, row ->
                        builder.item(key = "row-" + (dayState.value as String) + "-" + index, content = composableLambdaInstance(1696482476, true, RowContent(row, visibleRows, onClick, showFilter, state)))
                    }
                }
                // filterState must hold a NoticeState in mode 0. The refreshing item is added
                // after the rows, so it appears at the end of the list while loadingForward is
                // true.
                if ((filterState.value as NoticeState).loadingForward) {
                    builder.item(key = "refreshing", content = AppScreens.refreshingItem)
                }
            }
            else -> {
                val model = header as EpisodesModel
                val dayItemsState = dayItems as State<*>
                val controllerState = controller as State<*>
                val episodesState = scope as EpisodesState
                val listScrollState = listState as State<*>
                val itemClickState = onItemClick as State<*>
                // A visibleRows of zero means header-only in mode 1, with no list header, rows or
                // empty item.
                if (visibleRows == 0) {
                    builder.item(content = composableLambdaInstance(1674976110, true, EpisodesHeader(model, 0)))
                } else {
                    // The items in this branch are given no keys, so the lazy list identifies them
                    // by position.
                    builder.item(content = composableLambdaInstance(-157038409, true, EpisodesListHeader(days, dayState, filterState, state, dayItemsState, controllerState, showFilter, selectedDay, episodesState, visibleRows, rows, listScrollState, itemClickState)))
                    if (rows.isEmpty()) {
                        builder.item(content = EpisodesSingletons.emptyItem)
                    } else {
                        // Unlike mode 0, each row becomes its own item here, with no chunking by
                        // visibleRows.
                        builder.items(rows.size, IndexedKey(12, ItemKeys(16), rows), IndexedContentType(19, rows), composableLambdaInstance(802480018, true, ListItemContent(rows, model, episodesState, 9)))
                    }
                }
            }
        }
    }
}
