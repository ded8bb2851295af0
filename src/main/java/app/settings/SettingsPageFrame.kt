package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.extensions.ExtensionSource
import app.theme.Theme
import app.theme.ThemeTokens
import core.AppServices
import kotlinx.coroutines.flow.update

// The names the settings page frame (ExtensionsScreenContent) reads.

/** A settings destination is the tab it shows (renderPerk takes it as ChatComposables hands on a ScreenBase). */
typealias SettingsDestination = ScreenBase

/** A destination whose page fills the height and scrolls its own list, so the frame puts it in no scrolling container. */
interface FullHeightDestination

/** The page the small-screen settings show. */
sealed class MobileSettingsPage
object RootPage : MobileSettingsPage()
object OverlayPage : MobileSettingsPage()
data class DestinationPage(val destination: SettingsDestination) : MobileSettingsPage()

val SettingsUiState.openedDestination: SettingsDestination? get() = selectedTab

/** The profile account opened over the settings (SettingsViewModel.openProfileAccount). */
val SettingsUiState.isOverlayOpen: Boolean get() = showProfileAccount

val SettingsSearchEntry.destination: SettingsDestination get() = tab

/** The app's NavController, for the settings tab that home shows without handing it one. */
val LocalNavController = staticCompositionLocalOf<NavController> { error("No NavController") }

/** Leaves the settings: back to home's first tab. */
fun SettingsViewModel.exitSettings(navController: NavController) {
    selectTab(null)
    navController.navigate("home?tab=Home") { launchSingleTop = true }
}

/**
 * The settings tab's page: the frame (ExtensionsScreenContent) sized to the space it gets. [initialTab] is the deep link's
 * tab; the refresh reloads the settings unless the caller hands its own.
 */
@Composable
fun SettingsPage(
    viewModel: SettingsViewModel, initialTab: ScreenBase?, onOpenBrowser: () -> Unit = {},
    onRefresh: () -> Unit = viewModel::reloadSettings, refreshing: Boolean = viewModel.uiState.collectAsState().value.isRefreshing,
) {
    remember(initialTab) { if (initialTab != null) viewModel.openTab(initialTab) }
    val collected = viewModel.uiState.collectAsState()
    val settingsState = remember(viewModel) { FlowBackedState(collected, viewModel) }
    val extensions = AppServices.extensionManager().extensions.collectAsState()
    val installedState = remember { mutableStateOf<SettingsDestination>(viewModel.uiState.value.selectedTab ?: ProfileTab) }
    val selectedState = remember { mutableStateOf<SettingsSearchEntry?>(null) }
    val pendingState = remember { mutableStateOf<SettingsSearchEntry?>(null) }
    val navController = LocalNavController.current
    Theme.applyTheme(collected.value.themeId) {
        BoxWithConstraints(Modifier.fillMaxSize().background(ThemeTokens.background)) {
            ExtensionsScreenContent(extensions.value, onOpenBrowser, refreshing, viewModel, navController, installedState,
                settingsState, { viewModel.selectTab(null) }, onRefresh, selectedState, pendingState)(this)
        }
    }
}

/** The model's state as the frame reads it; a write goes to the model. */
private class FlowBackedState(private val collected: State<SettingsUiState>, private val viewModel: SettingsViewModel) : MutableState<SettingsUiState> {
    override var value: SettingsUiState
        get() = collected.value
        set(v) { viewModel.uiState.value = v }
    override fun component1() = value
    override fun component2(): (SettingsUiState) -> Unit = { value = it }
}

/** The large-screen side list of the settings destinations; [selected] is marked, [onExit] leaves the settings. */
@Composable
fun ExtensionList(
    extensions: List<ExtensionSource>, selected: SettingsDestination, onSelect: (SettingsDestination) -> Unit, state: SettingsUiState,
    onOpenBrowser: () -> Unit, refreshing: Boolean, onExit: () -> Unit, modifier: Modifier,
) {
    Column(modifier.fillMaxHeight().verticalScroll(rememberScrollState()).padding(vertical = 8.dp)) {
        Row {
            IconButton(onClick = onExit) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
            Text("Settings", Modifier.padding(top = 12.dp), color = ThemeTokens.text, fontSize = 18.sp)
        }
        if (refreshing) LinearProgressIndicator(Modifier.fillMaxWidth())
        for ((title, tab) in SETTINGS_TABS) {
            // The extensions entry counts the installed sources.
            val label = if (tab == ExtensionsTab) "$title (${extensions.count { it.installed }})" else title
            Text(label, Modifier.fillMaxWidth().clickable { onSelect(tab) }.padding(horizontal = 16.dp, vertical = 10.dp),
                color = if (tab == selected) ThemeTokens.accent else ThemeTokens.text, fontSize = 16.sp)
        }
    }
}

/** The content of destination [screen] in [modifier]; [onBack] returns to the settings list. */
@Composable
fun renderPerk(
    screen: ScreenBase, state: SettingsUiState, extensions: List<*>, onOpenBrowser: () -> Unit, viewModel: SettingsViewModel,
    onBack: () -> Unit, modifier: Modifier,
) {
    if (screen == ExtensionsTab) {
        ExtensionsPage(modifier)
    } else {
        // A failure or a notice shows above the tab, as the small screens' settings page (SettingsScreenContent) shows it.
        Column(modifier) {
            state.error?.let { Text(it, color = ThemeTokens.error) }
            state.successMessage?.let { Text(it, color = ThemeTokens.accent) }
            state.message?.let { Text(it, color = ThemeTokens.accent) }
            SettingsTabContent(state.copy(selectedTab = screen), viewModel, onBack)
        }
    }
}

/**
 * The extensions page: its bar opens the repositories (where a repository is added), the runtime and the filters dialogs
 * that ExtensionsScreen shows for its caller.
 */
@Composable
private fun ExtensionsPage(modifier: Modifier) {
    val showRepositories = remember { mutableStateOf(false) }
    val showRuntime = remember { mutableStateOf(false) }
    val showFilters = remember { mutableStateOf(false) }
    Column(modifier) {
        Row(Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
            OutlinedButton(onClick = { showRepositories.value = true }) { Text("Repositories") }
            TextButton(onClick = { showRuntime.value = true }) { Text("Runtime") }
            TextButton(onClick = { showFilters.value = true }) { Text("Filters") }
        }
        ExtensionsScreen(
            Modifier.weight(1f), showFilters.value, { showFilters.value = it }, showRuntime.value, { showRuntime.value = it },
            showRepositories.value, { showRepositories.value = it },
        )
    }
}

/**
 * One small-screen page: the root list and the ordinary destinations are the settings screen (search, list, open tab);
 * a full-height destination gets the whole page, the overlay the profile account.
 */
@Composable
fun MobileSettingsPageContent(
    page: MobileSettingsPage, viewModel: SettingsViewModel, extensions: List<ExtensionSource>, onOpenBrowser: () -> Unit,
    onBack: () -> Unit, refreshing: Boolean, navController: NavController, settingsState: MutableState<SettingsUiState>,
) {
    val state = settingsState.value
    val title = { tab: ScreenBase? -> SETTINGS_TABS.firstOrNull { it.second == tab }?.first ?: "Settings" }
    when {
        page is OverlayPage -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            TextButton(onClick = { viewModel.uiState.update { it.copy(showProfileAccount = false, selectedTab = null) } }) { Text("‹ Account") }
            SettingsTabContent(state.copy(selectedTab = ProfileTab), viewModel, onBack)
        }
        page is DestinationPage && page.destination is FullHeightDestination -> Column(Modifier.fillMaxSize().padding(16.dp)) {
            TextButton(onClick = onBack) { Text("‹ " + title(page.destination)) }
            if (refreshing) LinearProgressIndicator(Modifier.fillMaxWidth())
            renderPerk(page.destination, state, extensions, onOpenBrowser, viewModel, onBack, Modifier.weight(1f).fillMaxWidth())
        }
        else -> SettingsScreenContent(viewModel, null)
    }
}
