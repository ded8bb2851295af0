/*
 * Fills a lazy vertical grid for a library screen from the current HomeUiState and five per-status
 * entry lists. An instance is the grid's content function: invoke casts its argument to
 * LazyGridScope and then adds, in order, an optional header, then either a loading item or the
 * entries for the selected status, and finally a footer item chosen from the refreshing and
 * loading flags. The status string picks uiState's own item list for "ALL" or one of the five
 * passed lists, each preceded by its own section header. A local hasItems flag carries whether any
 * entries were added into the footer decision.
 */
package app.animelist

import app.chat.JsonConfigurator
import app.lists.ListContentType

/**
 * Holds no mutable state of its own; each invoke call rebuilds the grid content from the
 * constructor values and from uiState.value.
 */
class LibraryGridContent(
    val hideHeader: Boolean,
    val status: String,
    val watchingItems: ArrayList<*>,
    val pausedItems: ArrayList<*>,
    val planningItems: ArrayList<*>,
    val droppedItems: ArrayList<*>,
    val completedItems: ArrayList<*>,
    val headerContent: o1.e_2,
    val uiState: g1.z0_2<HomeUiState>,
    val onEntryClick: (String) -> Unit,
    val listState: g1.w2<*>
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The caller must pass a LazyGridScope; any other argument makes this cast throw
        // ClassCastException.
        val `$this$LazyVerticalGrid` = p1 as androidx.compose.foundation.lazy.grid.LazyGridScope
        // Cleared when the grid ends up without any entries, so the empty state can be shown.
        var hasItems = true
        // With hideHeader set, no header item is added, and the grid starts directly with the
        // loading item or the entries.
        if (!hideHeader) {
            val span = JsonConfigurator(29)
            val header = HeaderLambda(headerContent, 0)
            f0.i_2.p(`$this$LazyVerticalGrid`, span, o1.e_2(1477442617, header, true), 5)
        }
        // The loading item replaces all entries only while a load runs and no items are present
        // yet; a load that already has items falls through and keeps them visible.
        if (uiState.value.isLoading && uiState.value.items.isEmpty()) {
            f0.i_2.p(`$this$LazyVerticalGrid`, SectionHeaderLambda(3), ComposableSingletons.ComposableLambda3, 5)
        } else {
            var sectionHasItems = false
            // The status checks compare against distinct literals, so at most one branch adds
            // entries; an unrecognised status adds none and leaves hasItems false through the
            // final else.
            if (status == "ALL") {
                // ALL lists uiState's own items with no section header, unlike the per-status
                // lists passed in.
                val list = uiState.value.items
                val size = list.size
                val keyFn = ListContentType(0, list)
                val itemFn = AnimeListItemContent(list, onEntryClick, listState, 0)
                `$this$LazyVerticalGrid`.q(size, null, keyFn, o1.e_2(-1117249557, itemFn, true))
                // An empty ALL list clears hasItems so the empty-state footer can appear.
                if (uiState.value.items.isEmpty()) {
                    hasItems = sectionHasItems
                }
            } else {
                if (status == "WATCHING") {
                    // An empty status list adds neither a section header nor items, which leaves
                    // sectionHasItems false.
                    if (watchingItems.isNotEmpty()) {
                        val header = SectionHeaderLambda(4)
                        val section = WatchlistSectionContent(2, watchingItems)
                        f0.i_2.p(`$this$LazyVerticalGrid`, header, o1.e_2(1856363000, section, true), 5)
                        val size = watchingItems.size
                        // The key function and the item factory receive the same list that
                        // supplies the size, so the count and the per-index lookups stay in step.
                        val keyFn = ListContentType(4, watchingItems)
                        val itemFn = AnimeListItemContent(watchingItems, onEntryClick, listState, 0)
                        `$this$LazyVerticalGrid`.q(size, null, keyFn, o1.e_2(-1117249557, itemFn, true))
                        if (watchingItems.isNotEmpty()) {
                            sectionHasItems = true
                        }
                    }
                }
                if (status == "PAUSED") {
                    if (pausedItems.isNotEmpty()) {
                        val header = SectionHeaderLambda(5)
                        val section = WatchlistSectionContent(3, pausedItems)
                        f0.i_2.p(`$this$LazyVerticalGrid`, header, o1.e_2(-1238027601, section, true), 5)
                        val size = pausedItems.size
                        val keyFn = ListContentType(0, pausedItems)
                        val itemFn = AnimeListItemContent(pausedItems, onEntryClick, listState, 1)
                        `$this$LazyVerticalGrid`.q(size, null, keyFn, o1.e_2(-1117249557, itemFn, true))
                        if (pausedItems.isNotEmpty()) {
                            sectionHasItems = true
                        }
                    }
                }
                if (status == "PLANNING") {
                    if (planningItems.isNotEmpty()) {
                        val header = SectionHeaderLambda(6)
                        val section = WatchlistSectionContent(4, planningItems)
                        f0.i_2.p(`$this$LazyVerticalGrid`, header, o1.e_2(-2061838416, section, true), 5)
                        val size = planningItems.size
                        val keyFn = ListContentType(1, planningItems)
                        val itemFn = AnimeListItemContent(planningItems, onEntryClick, listState, 2)
                        `$this$LazyVerticalGrid`.q(size, null, keyFn, o1.e_2(-1117249557, itemFn, true))
                        if (planningItems.isNotEmpty()) {
                            sectionHasItems = true
                        }
                    }
                }
                if (status == "DROPPED") {
                    if (droppedItems.isNotEmpty()) {
                        val header = SectionHeaderLambda(7)
                        val section = WatchlistSectionContent(0, droppedItems)
                        f0.i_2.p(`$this$LazyVerticalGrid`, header, o1.e_2(1409318065, section, true), 5)
                        val size = droppedItems.size
                        val keyFn = ListContentType(2, droppedItems)
                        val itemFn = AnimeListItemContent(droppedItems, onEntryClick, listState, 3)
                        `$this$LazyVerticalGrid`.q(size, null, keyFn, o1.e_2(-1117249557, itemFn, true))
                        if (droppedItems.isNotEmpty()) {
                            sectionHasItems = true
                        }
                    }
                }
                // This if/else also ends the chain: for every status other than COMPLETED, the
                // else below copies sectionHasItems into hasItems, which is how the WATCHING,
                // PAUSED, PLANNING and DROPPED branches report. For example, status PAUSED with an
                // empty pausedItems leaves sectionHasItems false, so hasItems becomes false.
                if (status == "COMPLETED") {
                    if (completedItems.isNotEmpty()) {
                        val header = SectionHeaderLambda(0)
                        val section = WatchlistSectionContent(1, completedItems)
                        f0.i_2.p(`$this$LazyVerticalGrid`, header, o1.e_2(585507250, section, true), 5)
                        val size = completedItems.size
                        val keyFn = ListContentType(3, completedItems)
                        val itemFn = AnimeListItemContent(completedItems, onEntryClick, listState, 4)
                        `$this$LazyVerticalGrid`.q(size, null, keyFn, o1.e_2(-1117249557, itemFn, true))
                        if (completedItems.isEmpty()) {
                            hasItems = sectionHasItems
                        }
                    } else {
                        // COMPLETED with an empty list reports no entries.
                        hasItems = sectionHasItems
                    }
                } else {
                    hasItems = sectionHasItems
                }
            }
            // The outer else already excludes loading with no items, so this holds only when the
            // screen is neither refreshing nor loading; the empty-state item is then added only
            // after loading ends with nothing shown.
            if (!uiState.value.isRefreshing && (!uiState.value.isLoading || uiState.value.items.isEmpty())) {
                if (!hasItems && !uiState.value.isLoading) {
                    f0.i_2.p(`$this$LazyVerticalGrid`, SectionHeaderLambda(2), ComposableSingletons.ComposableLambda5, 5)
                }
            } else {
                // Refreshing, or loading while items are already shown, adds this item after the
                // entries instead of the empty state.
                f0.i_2.p(`$this$LazyVerticalGrid`, SectionHeaderLambda(1), ComposableSingletons.ComposableLambda4, 5)
            }
        }
    }
}
