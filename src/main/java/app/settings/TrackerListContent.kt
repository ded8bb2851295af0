/*
 * Fills a lazy list of extensions in three optional parts: an updates banner, the installed
 * section and the available section. Each part is added only when its data is present. Both
 * sections go through ExtensionsContent.extensionItems with the same selection, loading flag, tab
 * state and onSelect, but they receive different action objects.
 */
package app.settings

import app.extensions.ExtensionManager
import app.shared.SimpleCallback
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope

internal class TrackerListContent(
    val phase: Int,
    val items: List<Any?>,
    val tabState: w.a2_2,
    val onSelect: Function1<Any?, Unit>,
    val availableItems: List<Any?>,
    val scope: CoroutineScope,
    val viewModel: ExtensionManager,
    val isLoading: g1.z0_2<Any?>,
    val expandedInstalled: g1.z0_2<Any?>,
    val expandedAvailable: g1.z0_2<Any?>,
    val selectedIds: g1.z0_2<Any?>
) : Function1<Any?, Unit> {
    override fun invoke(scopeReceiver: Any?) {
        val lazyColumn = scopeReceiver as androidx.compose.foundation.lazy.LazyListScope
        val update = phase
        // The banner is added only when phase is positive, and that phase value is passed on to
        // UpdatesBannerContent.
        if (update > 0) {
            val banner = UpdatesBannerContent(update, viewModel, isLoading, expandedInstalled, expandedAvailable, scope)
            // Fixed keys such as "updates_banner" and "header_installed" keep each header's list
            // identity unique and separate from the item rows.
            e0.i_2.p(lazyColumn, "updates_banner", o1.e_2(-281012132, banner, true), 2)
        }

        if (items.isNotEmpty()) {
            val header = SectionHeader(0, items)
            e0.i_2.p(lazyColumn, "header_installed", o1.e_2(952508691, header, true), 2)
            // selectedIds and isLoading are read once here, so the rows get the values current at
            // the time this list is built.
            ExtensionsContent.extensionItems(
                lazyColumn, items, selectedIds.value as Set<*>, isLoading.value as Boolean, tabState,
                ExtensionRowAction(viewModel, scope, expandedAvailable, expandedInstalled, 0),
                ExtensionRowAction(viewModel, expandedInstalled, scope, expandedAvailable, 1),
                ExtensionInstallAction(1, viewModel, expandedAvailable, expandedInstalled, selectedIds, scope),
                ExtensionRowAction(viewModel, expandedInstalled, scope, expandedAvailable, 2),
                ExtensionBulkAction(scope, expandedAvailable, expandedInstalled, 1),
                onSelect
            )
        }
        if (availableItems.isNotEmpty()) {
            val header = SectionHeader(1, availableItems)
            e0.i_2.p(lazyColumn, "header_available", o1.e_2(2047335124, header, true), 2)
            // Compared with the installed section, the second and fourth action slots get
            // SimpleCallback(1) and SimpleCallback(2) instead of row actions. The install and bulk
            // actions receive mode 0 here, where the installed section passes 1.
            ExtensionsContent.extensionItems(
                lazyColumn, availableItems, selectedIds.value as Set<*>, isLoading.value as Boolean, tabState,
                ExtensionRowAction(viewModel, scope, expandedAvailable, expandedInstalled, 3),
                SimpleCallback(1),
                ExtensionInstallAction(0, viewModel, expandedAvailable, expandedInstalled, selectedIds, scope),
                SimpleCallback(2),
                ExtensionBulkAction(scope, expandedAvailable, expandedInstalled, 0),
                onSelect
            )
        }
    }
}
