/*
 * Chooses which settings screen to draw for the current navigation state. The screen argument
 * selects one of three branches. Each branch reads the shared screenState and passes it, along
 * with callbacks bound to viewModel, to a screen composable. The callbacks are cached with
 * remember, so recomposition reuses the same instances until their keys change.
 */
package app.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class ScreenContentComposable(
    private val viewModel: SettingsViewModel,
    private val items: List<SettingsNavItem>,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
    private val isCompact: Boolean,
    private val uriOpener: v2.t0_2,
    private val screenState: MutableState<SettingsUiState>,
) {
    @Composable
    fun renderContent(animatedContent: AnimatedContentScope, screen: ChatState) {
        // DetailsUiState and ChatConstants are matched by equality, while TabDetail is matched by
        // type, so its tab can be read.
        when (screen) {
            DetailsUiState -> {
                // Reading the MutableState value during composition subscribes this branch, so
                // each new state recomposes it.
                val value = screenState.value
                val onAccount = remember(viewModel) { ViewModelActionCallback(viewModel, 5) }
                AccountSettings(value, viewModel, onAccount)
            }
            is TabDetail -> {
                val tabScreen = screen.tab
                val value = screenState.value
                val onTab = remember(viewModel) { ViewModelActionCallback(viewModel, 6) }
                Section(tabScreen, items, value, onTab, onBack, viewModel, onRetry)
            }
            ChatConstants -> {
                // The profile screen drops every item whose tab is ProfileTab. For example, three
                // items with one of them ProfileTab leave a list of two.
                val list = items.filter { it.tab != ProfileTab }
                val value = screenState.value
                val onState = remember(viewModel) { StateUpdateLambda(viewModel, 0) }
                val onAction = remember(viewModel) { ViewModelActionCallback(viewModel, 7) }
                // This callback is keyed on uriOpener as well, so a new opener rebuilds it instead
                // of keeping the old one.
                val onUri = remember(viewModel, uriOpener) { OpenUriCallback(viewModel, uriOpener, 3) }
                val onAction2 = remember(viewModel) { ViewModelActionCallback(viewModel, 8) }
                profileContent(list, value, onBack, onState, onAction, isCompact, onUri, onAction2)
            }
        }
    }
}
