/*
 * Renders the extension manager screen in Compose: a searchable, filterable list of extension
 * sources split into installed and available sections, plus dialogs for repositories, the runtime,
 * filters, a shared extension or repository, and per-extension details. ExtensionsScreen collects
 * the manager's state flows, then filters and sorts them on each recomposition. Row and dialog
 * actions go to manager calls through launchAction, which runs them in a coroutine and puts a
 * returned string or a failure message into two states that feed one snackbar host. Keys built by
 * extensionKey mark a row as busy so it is disabled while its own action runs, and isLoading
 * disables every row. Dialog visibility is either driven by the caller or kept locally. The
 * pending share lives in AppServices and is cleared there once it has been handled.
 */
@file:JvmName("ExtensionsScreens")

package app.settings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.gallavex.belvirel.data.models.ChatExtensionShare
import core.AppServices
import extensions.AddRepositoryDialog
import app.extensions.ExtensionEngine
import app.extensions.ExtensionManager
import app.extensions.ExtensionRepository
import app.extensions.ExtensionSource
import extensions.RuntimeStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.theme.ThemeTokens as ColorTokens
import java.util.Locale

// Accent color shown for each extension engine.
val engineColors = mapOf(
    ExtensionEngine.ANIYOMI to Color(0xFF3F51B5),
    ExtensionEngine.CLOUDSTREAM to Color(0xFF42A5F5),
    ExtensionEngine.MANGAYOMI to Color(0xFFE53935),
    ExtensionEngine.SORA to Color(0xFF8D6E63),
    ExtensionEngine.ANISURGE to Color(0xFF7C3AED),
    ExtensionEngine.BUILTIN to Color(0xFF14B8A6),
)

/**
 * Icon button on a rounded tile. The clip comes before the background, so the fill takes the 8dp
 * rounded shape. The label doubles as the icon's content description. With enabled false the
 * button ignores taps, which is how ExtensionRow locks its menu button while the row is busy or
 * loading.
 */
@Composable
fun ActionCard(
    icon: ImageVector,
    background: Color,
    tint: Color,
    label: String,
    onClick: () -> Unit,
    enabled: Boolean,
    size: Dp = 36.dp,
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(background)
    ) {
        // size sets the button's touch target, which is 36dp unless the caller passes another
        // size.
        IconButton(
            onClick = onClick,
            modifier = Modifier.size(size),
            enabled = enabled,
        ) {
            Icon(icon, contentDescription = label, tint = tint)
        }
    }
}

/**
 * Square badge for a source. A 48dp tile, tinted with the engine color at 30% alpha, frames a 44dp
 * inner tile, leaving a 2dp colored rim on each side ((48 - 44) / 2). The caller's modifier comes
 * first in the chain, ahead of the size and clip.
 */
@Composable
fun ExtensionIcon(source: ExtensionSource, color: Color, modifier: Modifier) {
    Box(
        modifier = modifier
            .size(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(color.copy(alpha = 0.3f)),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(ColorTokens.surfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            // A null or blank icon URL skips AsyncImage entirely and shows the generic extension
            // glyph instead.
            if (!source.iconUrl.isNullOrBlank()) {
                // Crop fills the 44dp tile and cuts off any overflow, and the second clip keeps
                // the image inside the rounded corners.
                AsyncImage(
                    model = source.iconUrl,
                    contentDescription = source.name,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop
                )
            } else {
                Icon(
                    Icons.Default.Extension,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = ColorTokens.textSecondary
                )
            }
            // Engine status dot in the corner
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(2.dp, (-2).dp)
                    .size(14.dp)
                    .clip(CircleShape)
                    .background(color.copy(alpha = 0.7f)),
                contentAlignment = Alignment.Center
            ) {
                // The 8dp surface-colored center inside the 14dp dot leaves a 3dp ring of engine
                // color ((14 - 8) / 2). The dot is drawn after the image, so it sits on top, and
                // its offset pushes it 2dp right and 2dp up past the tile's corner.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(ColorTokens.surface)
                )
            }
        }
    }
}

/**
 * Confirmation dialog for a share received from chat. share.type decides whether it offers to add
 * a repository or to install an extension, and the engine string picks the accent color. While
 * installing is true both buttons are disabled and the confirm button shows a spinner, so the
 * caller controls when the dialog can close.
 */
@Composable
fun ChatExtensionShareDialog(
    share: ChatExtensionShare,
    installing: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Any type other than "repo", compared without regard to case, is treated as an extension
    // install, including an unrecognised type.
    val isRepo = share.type.equals("repo", ignoreCase = true)
    val actionLabel = if (isRepo) "Add Repository" else "Install Extension"
    // Engine names are uppercased with the root locale before matching, so lowercase input matches
    // and locale-specific casing rules cannot change the result; for example "sora" becomes
    // "SORA". These branches give the same colors as engineColors, and a null or unrecognised
    // engine falls back to the theme accent.
    val accentColor = when (share.engine?.uppercase(Locale.ROOT)) {
        "MANGAYOMI" -> Color(0xFFE53935)
        "ANIYOMI" -> Color(0xFF3F51B5)
        "ANISURGE" -> Color(0xFF7C3AED)
        "SORA" -> Color(0xFF8D6E63)
        "BUILTIN" -> Color(0xFF14B8A6)
        "CLOUDSTREAM" -> Color(0xFF42A5F5)
        else -> ColorTokens.accent
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = onConfirm,
                enabled = !installing,
                colors = ButtonDefaults.buttonColors(containerColor = accentColor)
            ) {
                if (installing) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = ColorTokens.textPrimary,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(actionLabel)
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !installing) {
                Text("Cancel", color = ColorTokens.textSecondary)
            }
        },
        title = {
            Text(
                if (isRepo) "Shared repository" else "Shared extension",
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The engine badge appears only when the share names an engine, and it is shown
                // uppercased whatever case it arrived in.
                share.engine?.let { InfoText(it.uppercase(Locale.ROOT), accentColor) }
                Text(
                    if (isRepo) "Add this repository to your sources?" else "Install this extension?",
                    color = ColorTokens.textSecondary
                )
            }
        },
    )
}

/**
 * Section title followed by its item count in smaller secondary text, for example "Installed 5".
 */
@Composable
fun SectionHeader(label: String, count: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            label,
            color = ColorTokens.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(count.toString(), color = ColorTokens.textSecondary, fontSize = 12.sp)
    }
}

/**
 * One list row for a source; combinedClickable supplies the long press and needs the opt-in above.
 * The trailing button opens a menu, and each menu item closes the menu before calling its handler.
 * enabled means the row can be used (false while loading or while this source is busy); it is
 * separate from source.isEnabled, which is the extension's own state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ExtensionRow(
    source: ExtensionSource,
    enabled: Boolean,
    scrollState: ScrollState,
    onClick: () -> Unit,
    onToggle: () -> Unit,
    onRepair: () -> Unit,
    onUninstall: () -> Unit,
    onTest: () -> Unit,
    onLongClick: (ExtensionSource) -> Unit,
) {
    val engine = source.engine
    // An engine missing from engineColors falls back to the theme accent.
    val engineColor = engineColors[engine] ?: ColorTokens.accent
    val engineLabel = engine.displayName
    // The menu flag is remembered per row, so it survives recomposition but is lost when the row
    // leaves composition, for example when it scrolls out of the lazy list.
    val menuExpanded = remember { mutableStateOf(false) }
    // When the row becomes disabled the stored flag is reset, so the menu does not pop back open
    // once the row is enabled again.
    LaunchedEffect(enabled) {
        if (!enabled) setFlag(menuExpanded, false)
    }
    // The flag is ANDed with enabled so the menu hides in the same frame the row is disabled,
    // before the effect above has had a chance to run.
    val showMenu = menuExpanded.value && enabled
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = ColorTokens.surface)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(enabled = enabled, onClick = onClick, onLongClick = { onLongClick(source) })
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ExtensionIcon(source, engineColor, Modifier)
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text column the width left between the icon and the menu
            // button, so a long name ellipsizes instead of pushing the button off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    source.name,
                    color = ColorTokens.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The badges scroll sideways in the given scroll state when they don't fit the
                // column's width.
                Row(
                    modifier = Modifier.horizontalScroll(scrollState),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    InfoText(engineLabel, engineColor)
                    // The update badge appears only when source.hasUpdate is set.
                    if (source.hasUpdate) {
                        InfoText("Update", ColorTokens.accent)
                    }
                }
            }
            Box {
                ActionCard(
                    icon = Icons.Default.MoreVert,
                    background = Color.Transparent,
                    tint = ColorTokens.textSecondary,
                    label = "More",
                    onClick = { setFlag(menuExpanded, true) },
                    enabled = enabled
                )
                // The menu sits in the same Box as the button, so it opens anchored next to it.
                DropdownMenu(
                    expanded = showMenu,
                    onDismissRequest = { setFlag(menuExpanded, false) }
                ) {
                    // The label follows source.isEnabled, so this one item reads Enable or
                    // Disable, and onToggle carries out the switch.
                    DropdownMenuItem(
                        text = { Text(if (source.isEnabled) "Disable" else "Enable") },
                        onClick = {
                            setFlag(menuExpanded, false)
                            onToggle()
                        }
                    )
                    DropdownMenuItem(
                        text = { Text("Repair") },
                        onClick = {
                            setFlag(menuExpanded, false)
                            onRepair()
                        }
                    )
                    DropdownMenuItem(
                        text = { Text("Test") },
                        onClick = {
                            setFlag(menuExpanded, false)
                            onTest()
                        }
                    )
                    DropdownMenuItem(
                        text = { Text("Uninstall") },
                        onClick = {
                            setFlag(menuExpanded, false)
                            onUninstall()
                        }
                    )
                }
            }
        }
    }
}

/**
 * Main screen. Each show/onShowChange pair acts as an optional controlled value: when the show
 * argument is non-null it decides visibility and dismissal is reported through its callback; when
 * it is null a local remembered state is used instead.
 */
@Composable
fun ExtensionsScreen(
    modifier: Modifier = Modifier,
    showFilters: Boolean? = null,
    onShowFiltersChange: ((Boolean) -> Unit)? = null,
    showRuntime: Boolean? = null,
    onShowRuntimeChange: ((Boolean) -> Unit)? = null,
    showRepositories: Boolean? = null,
    onShowRepositoriesChange: ((Boolean) -> Unit)? = null,
    onNavigate: (Any?, Any?, Any?, Any?) -> Unit = { _, _, _, _ -> },
) {
    // The manager is looked up in the composable body. Every flow below is collected from it, so a
    // change to extensions, repositories, runtime states, runtime status or loading recomposes the
    // screen.
    val manager = AppServices.extensionManager()
    val runtime = manager.runtime
    val repositoryState = manager.repositoryState.collectAsState()
    val extensions = manager.extensions.collectAsState()
    val runtimeStates = manager.runtimeStates.collectAsState()
    val runtimeStatus = runtime.status.collectAsState()
    val isLoading = manager.isLoading.collectAsState()
    manager.events.collectAsState()
    val scope = rememberCoroutineScope()
    val query = remember { mutableStateOf("") }
    val localShowRepositories = remember { mutableStateOf(false) }
    val localShowRuntime = remember { mutableStateOf(false) }
    val localShowFilters = remember { mutableStateOf(false) }
    val showAddRepository = remember { mutableStateOf(false) }
    val engineFilter = remember { mutableStateOf<ExtensionEngine?>(null) }
    val installedFilter = remember { mutableStateOf<Boolean?>(null) }
    val enabledOnly = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val infoMessage = remember { mutableStateOf<String?>(null) }
    // Holds the extensionKey values of sources whose action is running. A new set is assigned on
    // each change so that Compose sees the update; a set changed in place would not notify it.
    val busyKeys = remember { mutableStateOf(emptySet<String>()) }
    val installingShare = remember { mutableStateOf(false) }
    // Key of the source shown in the details dialog; null means the dialog is closed.
    val selectedKey = remember { mutableStateOf<String?>(null) }
    val listState = rememberLazyListState()
    val onSelect: (String) -> Unit = { selectedKey.value = it }
    val snackbarHostState = remember { SnackbarHostState() }
    val scrollState = rememberScrollState()

    // The key never changes, so this refresh runs once when the screen first composes and not on
    // recompositions.
    LaunchedEffect(Unit) {
        manager.refresh()
    }
    // The effect is keyed on the message. showSnackbar suspends until the snackbar goes away, and
    // then the state is cleared so the same text can be shown again later. A new message changes
    // the key, which cancels this run along with its snackbar and shows the new one.
    LaunchedEffect(infoMessage.value) {
        val message = infoMessage.value ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        infoMessage.value = null
    }
    // Errors use the same host as info messages, so the two queue behind each other. Clearing to
    // null afterwards lets a repeated error appear again.
    LaunchedEffect(errorMessage.value) {
        val message = errorMessage.value ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        errorMessage.value = null
    }
    // The pending share is app-wide state, so a share set elsewhere opens its dialog here as soon
    // as this screen is composed.
    val pendingShareState = AppServices.pendingShare.collectAsState()

    // Externally controlled visibility wins over the local state
    val repositoriesVisible = showRepositories ?: localShowRepositories.value
    val runtimeVisible = showRuntime ?: localShowRuntime.value
    val filtersVisible = showFilters ?: localShowFilters.value

    // Runtime install and update share one handler. It reads runtimeStatus when the coroutine runs
    // and updates if the runtime is already installed, installing otherwise.
    if (repositoriesVisible) {
        RepositoriesDialog(
            repositories = repositoryState.value.repositories,
            status = runtimeStatus.value,
            manager = manager,
            onDismiss = {
                if (onShowRepositoriesChange != null) {
                    onShowRepositoriesChange(false)
                } else {
                    localShowRepositories.value = false
                }
            },
            onRefresh = { manager.refreshRepositories() },
            onInstallRuntime = {
                launchAction(scope, errorMessage, infoMessage) {
                    if (runtimeStatus.value.isInstalled) manager.updateRuntime() else manager.installRuntime()
                }
            },
            onRemoveRuntime = {
                launchAction(scope, errorMessage, infoMessage) { manager.removeRuntime() }
            },
        )
    }

    // Components are listed only when the runtime is installed; otherwise the dialog receives an
    // empty list.
    if (runtimeVisible) {
        RuntimeDialog(
            status = runtimeStatus.value,
            onDismiss = {
                if (onShowRuntimeChange != null) {
                    onShowRuntimeChange(false)
                } else {
                    localShowRuntime.value = false
                }
            },
            onInstall = {
                launchAction(scope, errorMessage, infoMessage) {
                    if (runtimeStatus.value.isInstalled) manager.updateRuntime() else manager.installRuntime()
                }
            },
            onRemove = {
                launchAction(scope, errorMessage, infoMessage) { manager.removeRuntime() }
            },
            onAddRepository = { showAddRepository.value = true },
            components = if (runtimeStatus.value.isInstalled) runtime.components.toList() else emptyList(),
        )
    }

    // The add dialog closes before the add starts, so progress and errors reach the user only as
    // snackbar messages.
    if (showAddRepository.value) {
        AddRepositoryDialog(
            onDismiss = { showAddRepository.value = false },
            onAdd = { url ->
                showAddRepository.value = false
                launchAction(scope, errorMessage, infoMessage) { manager.addRepository(url) }
            },
        )
    }

    // Apply writes all three filters together and closes the dialog the same way a dismiss does. A
    // dismiss leaves the filters unchanged.
    if (filtersVisible) {
        ExtensionFilterDialog(
            engine = engineFilter.value,
            installed = installedFilter.value,
            enabledOnly = enabledOnly.value,
            onDismiss = {
                if (onShowFiltersChange != null) {
                    onShowFiltersChange(false)
                } else {
                    localShowFilters.value = false
                }
            },
            onApply = { engine, installed, onlyEnabled ->
                engineFilter.value = engine
                installedFilter.value = installed
                enabledOnly.value = onlyEnabled
                if (onShowFiltersChange != null) {
                    onShowFiltersChange(false)
                } else {
                    localShowFilters.value = false
                }
            },
        )
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // The clear button is passed only while the query is non-empty; passing null removes the
        // trailing slot entirely.
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp),
            placeholder = { Text("Search extensions", color = ColorTokens.textSecondary) },
            leadingIcon = {
                Icon(Icons.Default.Search, contentDescription = null, tint = ColorTokens.textSecondary)
            },
            trailingIcon = if (query.value.isNotEmpty()) {
                {
                    IconButton(onClick = { query.value = "" }) {
                        Icon(Icons.Default.Close, contentDescription = "Clear", tint = ColorTokens.textSecondary)
                    }
                }
            } else {
                null
            },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = ColorTokens.textPrimary,
                unfocusedTextColor = ColorTokens.textPrimary,
                cursorColor = ColorTokens.accent,
                focusedBorderColor = ColorTokens.accent,
                unfocusedBorderColor = ColorTokens.outline,
                focusedPlaceholderColor = ColorTokens.textSecondary,
                unfocusedPlaceholderColor = ColorTokens.textSecondary,
            ),
        )
        Spacer(modifier = Modifier.height(8.dp))

        // Filtering and sorting run in the composable body, so they are recomputed over the full
        // extension list on every recomposition of this screen.
        val queryText = query.value
        // A blank query matches every source. Otherwise the text must appear, ignoring case, in
        // the name, the package name or the engine display name; for example "ani" matches a
        // package name that contains "Ani". All four conditions must hold, and null filters or
        // enabledOnly false accept every source.
        val filtered = extensions.value.filter { source ->
            val matchesQuery = queryText.isBlank() ||
                source.name.contains(queryText, ignoreCase = true) ||
                source.packageName.contains(queryText, ignoreCase = true) ||
                source.engine.displayName.contains(queryText, ignoreCase = true)
            val matchesEngine = engineFilter.value == null || source.engine == engineFilter.value
            val matchesInstalled = installedFilter.value == null || source.installed == installedFilter.value
            val matchesEnabled = !enabledOnly.value || source.isEnabled
            matchesQuery && matchesEngine && matchesInstalled && matchesEnabled
        }
        // Installed sources with an update come first, then each group is ordered by name ignoring
        // case; for example [b, A (update), c (update)] becomes [A, c, b].
        val installed = filtered.filter { it.installed }
            .sortedWith(compareByDescending<ExtensionSource> { it.hasUpdate }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.name })
        // Available sources are sorted by name only, ignoring case.
        val available = filtered.filter { !it.installed }
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
        val updateCount = installed.count { it.hasUpdate }

        // The spinner shows only while loading with nothing to list. Once either list has items
        // they are shown even during a refresh, with their rows disabled.
        if (isLoading.value && installed.isEmpty() && available.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 48.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = ColorTokens.accent)
                // Each branch composes its own SnackbarHost, so messages still appear in the
                // loading and empty states.
                SnackbarHost(
                    snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        } else if (installed.isEmpty() && available.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 48.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(
                        Icons.Default.Extension,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = ColorTokens.textSecondary
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // With no repositories the text points the user to add one. With repositories
                    // present, the query or the filters may have emptied both lists, and the
                    // generic text covers that case.
                    Text(
                        if (repositoryState.value.repositories.isEmpty()) "Add a repository to discover extensions."
                        else "No extensions found.",
                        color = ColorTokens.textSecondary
                    )
                }
                SnackbarHost(
                    snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        } else {
            // weight(1f) gives the list all the height left below the search field.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 12.dp, top = 4.dp, end = 12.dp),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Marks the extension as busy while its action runs
                    val runFor: (ExtensionSource, suspend () -> String?) -> Unit = { source, action ->
                        val key = extensionKey(source)
                        busyKeys.value = busyKeys.value + key
                        launchAction(scope, errorMessage, infoMessage) {
                            // runFor adds the key before launching, so the row is disabled at once
                            // and cannot start a second action. finally removes the key whether
                            // the action succeeds, fails or is cancelled.
                            try {
                                // The string the action returns becomes the info snackbar through
                                // launchAction.
                                action()
                            } finally {
                                busyKeys.value = busyKeys.value - key
                            }
                        }
                    }
                    // The banner appears only when at least one listed installed source has an
                    // update, so the query and filters can hide it.
                    if (updateCount > 0) {
                        item {
                            UpdatesBanner(
                                count = updateCount,
                                updating = isLoading.value,
                                onUpdateAll = {
                                    launchAction(scope, errorMessage, infoMessage) { manager.updateAll() }
                                }
                            )
                        }
                    }
                    // Tapping an installed row opens the details dialog. The other handlers run
                    // their manager call with the row marked busy.
                    if (installed.isNotEmpty()) {
                        item { SectionHeader("Installed", installed.size) }
                        extensionItems(
                            sources = installed,
                            busyKeys = busyKeys.value,
                            loading = isLoading.value,
                            scrollState = scrollState,
                            onClick = { onSelect(extensionKey(it)) },
                            onToggle = { source -> runFor(source) { manager.toggle(source) } },
                            onRepair = { source -> runFor(source) { manager.repair(source) } },
                            onUninstall = { source -> runFor(source) { manager.uninstall(source) } },
                            onTest = { source -> runFor(source) { manager.test(source) } },
                            onLongClick = { onSelect(extensionKey(it)) },
                        )
                    }
                    // Tapping an available row installs the source instead of opening details; a
                    // long press still opens the details dialog.
                    if (available.isNotEmpty()) {
                        item { SectionHeader("Available", available.size) }
                        extensionItems(
                            sources = available,
                            busyKeys = busyKeys.value,
                            loading = isLoading.value,
                            scrollState = scrollState,
                            onClick = { source -> runFor(source) { manager.install(source) } },
                            onToggle = { source -> runFor(source) { manager.toggle(source) } },
                            onRepair = { source -> runFor(source) { manager.repair(source) } },
                            onUninstall = { source -> runFor(source) { manager.uninstall(source) } },
                            onTest = { source -> runFor(source) { manager.test(source) } },
                            onLongClick = { onSelect(extensionKey(it)) },
                        )
                    }
                }
                // The padding keeps the snackbar clear of the screen edges where it overlays the
                // list.
                SnackbarHost(
                    snackbarHostState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(12.dp)
                )
            }
        }
    }

    val pendingShare = pendingShareState.value
    if (pendingShare != null) {
        // Dismissal is ignored while an import runs, so the dialog cannot disappear mid-import.
        // The dialog closes once AppServices.pendingShare is set to null.
        ChatExtensionShareDialog(
            share = pendingShare,
            installing = installingShare.value,
            onDismiss = {
                if (!installingShare.value) AppServices.pendingShare.value = null
            },
            onConfirm = {
                installingShare.value = true
                launchAction(scope, errorMessage, infoMessage) {
                    // finally clears the installing flag and the pending share whether the import
                    // succeeds or fails, so the dialog closes after one attempt. The message
                    // importShare returns goes to the info snackbar.
                    try {
                        manager.importShare(pendingShare)
                    } finally {
                        installingShare.value = false
                        AppServices.pendingShare.value = null
                    }
                }
            },
        )
    }

    // The details dialog looks the source up by key in the current list on each recomposition, so
    // it shows later changes. If the source has disappeared, the title falls back to the key
    // itself.
    if (selectedKey.value != null) {
        Dialog(onDismissRequest = { selectedKey.value = null }) {
            val key = selectedKey.value
            val source = extensions.value.firstOrNull { extensionKey(it) == key }
            Surface(shape = RoundedCornerShape(16.dp), color = ColorTokens.surface) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        source?.name ?: key.orEmpty(),
                        color = ColorTokens.textPrimary,
                        fontWeight = FontWeight.Bold
                    )
                    if (source != null) {
                        InfoText(source.engine.displayName, engineColors[source.engine] ?: ColorTokens.accent)
                    }
                    // Runtime states are keyed by the same extensionKey string and are shown
                    // through toString. A key with no entry shows a placeholder instead.
                    Text(
                        runtimeStates.value[key]?.toString() ?: "No runtime information.",
                        color = ColorTokens.textSecondary,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

// Runs an action in the given scope and reports its result or failure.
fun launchAction(
    scope: CoroutineScope,
    errorMessage: MutableState<String?>,
    infoMessage: MutableState<String?>,
    action: suspend () -> String?,
) {
    // launch returns at once, so callers learn that the action finished only through these states.
    // Cleanup that must follow the action, as in runFor and the share confirm, belongs in a
    // finally block inside the action.
    scope.launch {
        try {
            // A null result clears infoMessage, so an action that returns null shows no snackbar.
            infoMessage.value = action()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Cancellation is passed on above. A failure without a message falls back to the
            // exception's description, so a snackbar still appears.
            errorMessage.value = e.message ?: e.toString()
        }
    }
}

/** [launchAction] for the row handlers of SourceHandler: a message the block returns goes to [infoMessage], a failure's to [errorMessage]. */
fun launchWithStates(scope: CoroutineScope, errorMessage: MutableState<String?>, infoMessage: MutableState<String?>, block: suspend () -> Any?) =
    launchAction(scope, errorMessage, infoMessage) { block() as? String }

/**
 * Small badge: the text in the given color over a 12% tint of that color, limited to one line.
 */
@Composable
fun InfoText(text: String, variant: Color) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(variant.copy(alpha = 0.12f))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        Text(
            text,
            color = variant,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

/**
 * Lists repositories with remove buttons and adds new ones in two steps: Add stores the trimmed
 * URL and opens a confirmation, and only that confirmation calls manager.addRepository. A
 * successful add clears the field and dismisses the whole dialog, while a failure shows its
 * message below the field.
 */
@Composable
fun RepositoriesDialog(
    repositories: List<ExtensionRepository>,
    status: RuntimeStatus,
    manager: ExtensionManager,
    onDismiss: () -> Unit,
    onRefresh: suspend CoroutineScope.() -> Unit,
    onInstallRuntime: () -> Unit,
    onRemoveRuntime: () -> Unit,
) {
    val repositoryUrl = remember { mutableStateOf("") }
    val adding = remember { mutableStateOf(false) }
    val addError = remember { mutableStateOf<String?>(null) }
    val showConfirm = remember { mutableStateOf(false) }
    // Holds the URL captured when Add was pressed, separate from the text field.
    val pendingUrl = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()

    if (showConfirm.value) {
        AlertDialog(
            onDismissRequest = { showConfirm.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showConfirm.value = false
                    adding.value = true
                    addError.value = null
                    scope.launch {
                        // While adding is true the field and the Add button are disabled; finally
                        // resets the flag after both success and failure.
                        try {
                            manager.addRepository(pendingUrl.value)
                            // The field is cleared only after a successful add, so a URL that
                            // failed stays in the field for editing.
                            repositoryUrl.value = ""
                            onDismiss()
                        } catch (e: Exception) {
                            addError.value = e.message ?: e.toString()
                        } finally {
                            adding.value = false
                        }
                    }
                }) {
                    Text("Add")
                }
            },
            dismissButton = {
                TextButton(onClick = { showConfirm.value = false }) {
                    Text("Cancel")
                }
            },
            title = { Text("Add repository?") },
            text = { Text("Only add repositories from sources you trust.") },
        )
    }

    Dialog(onDismissRequest = onDismiss) {
        // The effect sits inside the Dialog content, so onRefresh runs when that content first
        // composes, not on every recomposition.
        LaunchedEffect(Unit, block = onRefresh)
        Surface(shape = RoundedCornerShape(16.dp), color = ColorTokens.surface) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text("Repositories", color = ColorTokens.textPrimary, fontWeight = FontWeight.Bold)
                RuntimeStatusCard(status, onInstallRuntime, onRemoveRuntime)
                repositories.forEach { repository ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            repository.url,
                            modifier = Modifier.weight(1f),
                            color = ColorTokens.textSecondary,
                            fontSize = 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        TextButton(onClick = {
                            scope.launch {
                                try {
                                    manager.removeRepository(repository)
                                } catch (e: Exception) {
                                    // Removal errors reuse the add error line, since the dialog
                                    // has only one place to show messages.
                                    addError.value = e.message ?: e.toString()
                                }
                            }
                        }) {
                            Text("Remove")
                        }
                    }
                }
                OutlinedTextField(
                    value = repositoryUrl.value,
                    onValueChange = { repositoryUrl.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !adding.value,
                    placeholder = { Text("Repository URL") },
                    singleLine = true,
                )
                addError.value?.let {
                    Text(it, color = ColorTokens.accent, fontSize = 12.sp)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = onDismiss) {
                        Text("Close")
                    }
                    // Add is enabled only for non-blank input while no add is running. The URL is
                    // trimmed before confirmation, so "  repo  " becomes "repo".
                    TextButton(
                        onClick = {
                            pendingUrl.value = repositoryUrl.value.trim()
                            showConfirm.value = true
                        },
                        enabled = repositoryUrl.value.isNotBlank() && !adding.value
                    ) {
                        Text("Add")
                    }
                }
            }
        }
    }
}

fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/**
 * Runtime details: the status card without its own button, the component list, and a button row.
 * That row offers Add repository, then Remove or Install depending on the status, then Close. Add
 * repository only calls onAddRepository and leaves this dialog open.
 */
@Composable
fun RuntimeDialog(
    status: RuntimeStatus,
    onDismiss: () -> Unit,
    onInstall: () -> Unit,
    onRemove: () -> Unit,
    onAddRepository: () -> Unit,
    components: List<String>,
) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(16.dp), color = ColorTokens.surface) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                RuntimeStatusCard(status, onInstall, onRemove, withActions = false) // the row below holds them
                components.forEach { component ->
                    Text(component, color = ColorTokens.textSecondary, fontSize = 12.sp)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = onAddRepository) {
                        Text("Add repository")
                    }
                    if (status.isInstalled) {
                        TextButton(onClick = onRemove) {
                            Text("Remove")
                        }
                    } else {
                        TextButton(onClick = onInstall) {
                            Text("Install")
                        }
                    }
                    TextButton(onClick = onDismiss) {
                        Text("Close")
                    }
                }
            }
        }
    }
}

/**
 * Dot and label for the runtime status; the dot uses the accent color when installed and the
 * secondary text color otherwise. With withActions true a single button shows Remove when the
 * runtime is installed and Install when it is not.
 */
@Composable
fun RuntimeStatusCard(status: RuntimeStatus, onInstall: () -> Unit, onRemove: () -> Unit, withActions: Boolean = true) {
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = ColorTokens.surface)
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .clip(CircleShape)
                    .background(if (status.isInstalled) ColorTokens.accent else ColorTokens.textSecondary)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                if (status.isInstalled) "Runtime installed" else "Runtime not installed",
                color = ColorTokens.textPrimary
            )
            if (withActions) {
                Spacer(modifier = Modifier.width(10.dp))
                TextButton(onClick = if (status.isInstalled) onRemove else onInstall) {
                    Text(if (status.isInstalled) "Remove" else "Install")
                }
            }
        }
    }
}

/**
 * Edits copies of the current filters and passes them back only on Apply; Cancel or a dismiss
 * drops the edits. remember seeds the copies only once, so if the parent changes the filters while
 * the dialog is open the copies are not reset.
 */
@Composable
fun ExtensionFilterDialog(
    engine: ExtensionEngine?,
    installed: Boolean?,
    enabledOnly: Boolean,
    onDismiss: () -> Unit,
    onApply: (ExtensionEngine?, Boolean?, Boolean) -> Unit,
) {
    val selectedEngine = remember { mutableStateOf(engine) }
    val selectedInstalled = remember { mutableStateOf(installed) }
    val onlyEnabled = remember { mutableStateOf(enabledOnly) }
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(16.dp), color = ColorTokens.surface) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text("Filters", color = ColorTokens.textPrimary, fontWeight = FontWeight.Bold)
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Tapping the selected engine chip clears the choice back to null, which means
                    // any engine. Tapping another chip selects only that engine.
                    ExtensionEngine.entries.forEach { option ->
                        FilterChip(
                            selected = selectedEngine.value == option,
                            onClick = {
                                selectedEngine.value = if (selectedEngine.value == option) null else option
                            },
                            label = { Text(option.displayName) }
                        )
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The three chips set the installed filter: null shows all sources, true only
                    // installed ones, and false only available ones.
                    listOf(null, true, false).forEach { option ->
                        FilterChip(
                            selected = selectedInstalled.value == option,
                            onClick = { selectedInstalled.value = option },
                            label = {
                                Text(
                                    when (option) {
                                        null -> "All"
                                        true -> "Installed"
                                        false -> "Available"
                                    }
                                )
                            }
                        )
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = onlyEnabled.value,
                        onCheckedChange = { onlyEnabled.value = it }
                    )
                    Text("Enabled only", color = ColorTokens.textPrimary)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = onDismiss) {
                        Text("Cancel")
                    }
                    TextButton(onClick = {
                        onApply(selectedEngine.value, selectedInstalled.value, onlyEnabled.value)
                    }) {
                        Text("Apply")
                    }
                }
            }
        }
    }
}

/**
 * Banner showing the update count. The word is singular only for exactly one, so 1 gives "1 update
 * available" and 3 gives "3 updates available". Update all is disabled while updating is true,
 * which the screen ties to isLoading.
 */
@Composable
fun UpdatesBanner(count: Int, updating: Boolean, onUpdateAll: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ColorTokens.accent.copy(alpha = 0.12f))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.Default.SystemUpdate,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = ColorTokens.accent
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            "$count update${if (count == 1) "" else "s"} available",
            modifier = Modifier.weight(1f),
            color = ColorTokens.textPrimary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
        TextButton(onClick = onUpdateAll, enabled = !updating) {
            Text("Update all", color = ColorTokens.accent)
        }
    }
}

/**
 * One key identifies a source across the screen: the busy set, the list item key, the details
 * selection and the runtime state lookup. It uses the enum name rather than the display name, so
 * engine ANIYOMI with id 7 gives "ANIYOMI:7", and equal ids under different engines stay distinct.
 */
fun extensionKey(source: ExtensionSource): String = "${source.engine.name}:${source.id}"

fun LazyListScope.extensionItems(
    sources: List<ExtensionSource>,
    busyKeys: Set<String>,
    loading: Boolean,
    scrollState: ScrollState,
    onClick: (ExtensionSource) -> Unit,
    onToggle: (ExtensionSource) -> Unit,
    onRepair: (ExtensionSource) -> Unit,
    onUninstall: (ExtensionSource) -> Unit,
    onTest: (ExtensionSource) -> Unit,
    onLongClick: (ExtensionSource) -> Unit,
) {
    // Each item is keyed by extensionKey, so a row's remembered state, such as its menu flag,
    // stays with the right source when the list reorders; Compose requires these keys to be unique
    // within the list. A row is interactive only when nothing is loading and its key is not in
    // busyKeys, and each row gets its own remembered scroll state for its badge strip.
    items(sources, key = { extensionKey(it) }) { source ->
        ExtensionRow(
            source = source,
            enabled = !loading && extensionKey(source) !in busyKeys,
            scrollState = rememberScrollState(),
            onClick = { onClick(source) },
            onToggle = { onToggle(source) },
            onRepair = { onRepair(source) },
            onUninstall = { onUninstall(source) },
            onTest = { onTest(source) },
            onLongClick = onLongClick,
        )
    }
}

/** SectionHeader in the composer form its restart lambda (ComposeUpdateWrapper 2) calls: [label] with its [count]. */
@Suppress("UNCHECKED_CAST")
fun SectionHeader(count: Int, changed: Int, composer: androidx.compose.runtime.Composer, label: String) {
    // Wraps the two-argument SectionHeader in a composable lambda and calls it with the given
    // composer. "changed and 1" keeps only the lowest bit, so 6 gives 0 and 7 gives 1.
    val body: @Composable () -> Unit = { SectionHeader(label, count) }
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed and 1)
}
