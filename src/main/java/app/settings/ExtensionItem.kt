package app.settings

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.extensions.ExtensionSource

/**
 * One extension's row as AnimatedTabBarContent draws it with the composer it is handed: ExtensionRow (ExtensionsScreens)
 * under the name that lambda calls, with the same parameters (source, enabled, scroll state, five row actions, long click).
 */
@Suppress("UNCHECKED_CAST")
internal fun ExtensionItem(
    source: ExtensionSource,
    enabled: Boolean,
    scrollState: ScrollState,
    onClick: () -> Unit,
    onToggle: () -> Unit,
    onRepair: () -> Unit,
    onUninstall: () -> Unit,
    onTest: () -> Unit,
    onLongClick: (ExtensionSource) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val body: @Composable () -> Unit = {
        ExtensionRow(source, enabled, scrollState, onClick, onToggle, onRepair, onUninstall, onTest, onLongClick)
    }
    (body as (Composer, Int) -> Unit)(composer, changed and 1)
}
