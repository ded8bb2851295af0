/*
 * Builds a lazy list from the constructor fields when invoked as a LazyListScope content lambda.
 * It emits a header item and a filter item, then a refreshing item if requested. For each date it
 * adds a date item followed by either an empty placeholder or one item per entry. A final
 * placeholder is added only when there are no dates at all.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.announcements.ScreenContent
import app.download.ExtensionRegistry
import app.home.HomeItemContent
import app.listitems.ListContentType
import app.listitems.ListItemContent
import app.ui3.ButtonContent2
import app.ui3.MultiCaseFunction

class LegacyScheduleContent(
    val refreshing: Boolean,
    val dates: List<String>,
    val settings: () -> Unit,
    val showFilter: Boolean,
    val canFilter: Boolean,
    val filterContent: (Any?) -> Unit,
    val itemsByDate: Map<String, List<Any?>>,
    val selectedDay: String,
    val dayContent: (Any?) -> Unit,
    val emptyContent: (Any?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(args: LazyListScope) {
        args.item(key = "legacy-header", content = composableLambdaInstance(-1910858735, true, HomeItemContent(2, settings)))
        args.item(key = "legacy-filter", content = composableLambdaInstance(-1960692998, true, NotificationSettingsContent(showFilter, canFilter, filterContent)))
        if (refreshing) args.item(key = "legacy-refreshing", content = AppScreens.legacyRefreshingItem)
        // Keys embed the day, so each date in dates must be unique: two equal dates would produce
        // the same "legacy-date-" key, and lazy list keys must not repeat.
        dates.forEach { day ->
            val items = itemsByDate[day] ?: emptyList()
            args.item(key = "legacy-date-$day", content = composableLambdaInstance(259648355, true, ScreenContent(4, day, selectedDay, items)))
            if (items.isEmpty()) args.item(key = "legacy-empty-$day", content = composableLambdaInstance(1907574910, true, ButtonContent2(showFilter, 3)))
            else args.items(items.size, MultiCaseFunction(23, ExtensionRegistry(day, 8), items), ListContentType(21, items), composableLambdaInstance(2039820996, true, ListItemContent(items, dayContent, emptyContent, 4)))
        }
        // This only fires for an empty dates list. For dates = ["Mon"] with no map entry, the list
        // gets "legacy-date-Mon" and "legacy-empty-Mon" but not "legacy-empty-all".
        if (dates.isEmpty()) args.item(key = "legacy-empty-all", content = composableLambdaInstance(-1707738625, true, ButtonContent2(showFilter, 4)))
    }
}
