/*
 * Builds pieces of an anime list screen in Compose: a dropdown selector, a row of status tabs
 * driven by statusFilters, a header that shows a title beside a count, and the screen composable
 * itself. AnimeListScreen reads the view model's state and a search-visibility preference. It
 * normalizes the folder string to one of the tab keys, keeps its own query and search-mode state,
 * and splits items into per-status lists before handing everything to ResponsiveContent. Query
 * edits go back to the view model through a LaunchedEffect, and the back button undoes search
 * mode, then the query, then the folder. OptionSelector reports picks through callbacks and holds
 * only its open flag and measured width.
 */
package app.animelist

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeTokens as ColorTokens
import com.gallavex.belvirel.data.models.AnimeItem

/**
 * Tab order on screen follows this list; each key is compared with the normalized folder string,
 * and each label is the text shown on the tab.
 */
val statusFilters = listOf(
    LibraryFolderTab("ALL", "All"),
    LibraryFolderTab("WATCHING", "Watching"),
    LibraryFolderTab("PLANNING", "Plan to Watch"),
    LibraryFolderTab("COMPLETED", "Completed"),
    LibraryFolderTab("PAUSED", "On Hold"),
    LibraryFolderTab("DROPPED", "Dropped")
)

@Composable
fun OptionSelector(
    title: String,
    selectedValues: String?,
    defaultLabel: String,
    options: List<String>,
    onOptionSelected: (String) -> Unit,
    icon: ImageVector,
    modifier: Modifier,
    multiSelect: Boolean = false,
    onClear: (() -> Unit)?
) {
    // Local open/closed state of the dropdown; the caller never sees it and only receives picks
    // and clear requests.
    var expanded by remember { mutableStateOf(false) }
    // Width of the anchor box in pixels, written on every layout pass by onGloballyPositioned; it
    // starts at 0, so before the first measure the menu falls back to its 160dp floor.
    var anchorWidthPx by remember { mutableStateOf(0) }
    val anchorWidth = with(LocalDensity.current) { anchorWidthPx.toDp() }

    // The selection arrives as one comma-separated string
    val selectedList = selectedValues?.split(", ")?.filter { it.isNotBlank() } ?: emptyList()

    Box(
        modifier = modifier
            .height(40.dp)
            .onGloballyPositioned { anchorWidthPx = it.size.width }
            .clip(RoundedCornerShape(10.dp))
            .background(ColorTokens.surface, RectangleShape)
            .border(1.dp, ColorTokens.border, RoundedCornerShape(10.dp))
            .clickable { expanded = true },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.Gray
            )
            Spacer(Modifier.width(8.dp))
            // With no selection the default label is shown in gray; otherwise the raw joined
            // string is shown on one line and ellipsized if it is too long.
            Text(
                text = selectedValues ?: defaultLabel,
                modifier = Modifier.weight(1f),
                color = if (selectedValues == null) Color.Gray else ColorTokens.text,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Clear action only while something is selected and onClear was passed
            if (selectedValues != null && onClear != null) {
                IconButton(
                    onClick = {
                        onClear()
                        expanded = false
                    },
                    modifier = Modifier.size(24.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = Color.Gray
                    )
                }
                Spacer(Modifier.width(4.dp))
            }
            Icon(
                imageVector = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.Gray
            )
        }

        // The menu is at least as wide as the anchor, and never narrower than 160dp
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .width(anchorWidth.coerceAtLeast(160.dp))
                .heightIn(max = 280.dp),
            offset = DpOffset(0.dp, 6.dp),
            shape = RoundedCornerShape(10.dp),
            containerColor = ColorTokens.surface,
            tonalElevation = 0.dp,
            shadowElevation = 8.dp,
            border = BorderStroke(1.dp, ColorTokens.border)
        ) {
            options.forEach { option ->
                val isSelected = if (multiSelect) option in selectedList else option == (selectedValues ?: defaultLabel)
                DropdownMenuItem(
                    text = {
                        Text(
                            text = option,
                            color = if (isSelected) ColorTokens.accent else ColorTokens.text,
                            fontSize = 13.sp
                        )
                    },
                    onClick = {
                        onOptionSelected(option)
                        if (!multiSelect) expanded = false
                    }
                )
            }
        }
    }
}

@Composable
fun StatusChipRow(
    selectedFolder: String,
    fillWidth: Boolean,
    onClick: (LibraryFolderTab) -> Unit,
    modifier: Modifier
) {
    // Scroll position is remembered even in fillWidth mode, where it goes unused.
    val scrollState = rememberScrollState()

    Column(modifier = modifier) {
        // fillWidth spreads all six tabs across the width with SpaceBetween and slightly smaller
        // text; otherwise the row scrolls horizontally with fixed 30dp gaps.
        Row(
            modifier = (
                if (fillWidth) Modifier.fillMaxWidth().padding(horizontal = 24.dp)
                else Modifier.horizontalScroll(scrollState).padding(horizontal = 24.dp)
                ).height(48.dp),
            horizontalArrangement = if (fillWidth) Arrangement.SpaceBetween else Arrangement.spacedBy(30.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            statusFilters.forEach { tab ->
                val selected = selectedFolder == tab.key
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable { onClick(tab) }
                        .padding(vertical = 2.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = tab.label,
                        color = if (selected) ColorTokens.text else ColorTokens.textMuted,
                        fontSize = if (fillWidth) 15.sp else 16.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Underline indicator under the selected tab
                    Box(
                        modifier = Modifier
                            .width(if (selected) 30.dp else 1.dp)
                            .height(2.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(if (selected) ColorTokens.accent else Color.Transparent, RectangleShape)
                    )
                }
            }
        }
        // The divider spans the full column width beneath the padded tab row.
        HorizontalDivider(
            thickness = 1.dp,
            color = ColorTokens.border.copy(alpha = 0.75f)
        )
    }
}

@Composable
fun CountLabel(title: String, count: Int) {
    Row(
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = ColorTokens.text,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.width(12.dp))
        Text(
            text = "$count",
            color = Color.Gray,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/** CountLabel in the composer form the section lambdas call it (WatchlistSectionContent): [count] beside [title]. */
@Suppress("UNCHECKED_CAST")
fun CountLabel(count: Int, changed: Int, composer: androidx.compose.runtime.Composer, title: String) {
    // Wraps the composable overload in a lambda, casts it to a function of a composer and an int,
    // and calls it with the given composer, passing on only the lowest bit of changed.
    val body: @Composable () -> Unit = { CountLabel(title, count) }
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed and 1)
}

@Composable
fun AnimeListScreen(
    viewModel: WatchlistViewModel,
    onAnimeClick: (AnimeItem) -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()
    // Until the preference flow emits, search is treated as hidden.
    val showSearch by AnimePrefs.getInstance().showSearch.collectAsState(initial = false)

    // Normalize the folder: alternative spellings are mapped onto the tab keys,
    // any other value is only trimmed and upper-cased.
    val raw = uiState.folder.trim().uppercase()
        .replace('-', '_')
        .replace(' ', '_')
    // Worked example: "plan-to-watch" becomes "PLAN_TO_WATCH" and maps to "PLANNING", and "On
    // Hold" becomes "ON_HOLD" and maps to "PAUSED". "Dropped" matches no alias and falls to the
    // else branch as "DROPPED". An empty or blank folder counts as "ALL".
    val folder = when (raw) {
        "ALL", "ALL_LISTS", "" -> "ALL"
        "CURRENT" -> "WATCHING"
        "ON_HOLD" -> "PAUSED"
        "PLAN_TO_WATCH", "PLAN_TO_WATCHING" -> "PLANNING"
        else -> uiState.folder.trim().uppercase()
    }

    // Seeded from the view model only on first composition; later changes to uiState.query do not
    // overwrite what the user has typed.
    var searchQuery by remember { mutableStateOf(uiState.query) }
    var isFilteringOrSearching by remember { mutableStateOf(false) }

    // Back is intercepted while searching, while a query is typed or while a folder other than ALL is selected.
    val hasActiveFilters = isFilteringOrSearching || searchQuery.isNotEmpty() || folder != "ALL"

    BackHandler(enabled = hasActiveFilters) {
        // Each back press undoes one layer in a fixed order: leave search mode first, then clear
        // the query, then return to the All folder.
        when {
            isFilteringOrSearching -> isFilteringOrSearching = false
            searchQuery.isNotEmpty() -> searchQuery = ""
            folder != "ALL" -> viewModel.selectFolder("All")
        }
    }

    // Runs again on each change of the local query and forwards it only when it differs from the
    // view model's query, so the initial value copied from uiState is not sent back.
    LaunchedEffect(searchQuery) {
        if (searchQuery != uiState.query) {
            viewModel.updateSearchQuery(searchQuery)
        }
    }

    val items = uiState.items
    // Matching is exact and case-sensitive, so only these spellings land in each list. An item
    // whose folder is, for example, "Watching" or "Dropped" is in none of these lists, though it
    // still remains in items.
    val watching = items.filter { it.folder == "WATCHING" || it.folder == "Current" }
    val paused = items.filter { it.folder == "PAUSED" || it.folder == "On Hold" }
    val planning = items.filter { it.folder == "PLANNING" || it.folder == "Plan To Watch" }
    val dropped = items.filter { it.folder == "DROPPED" }
    val completed = items.filter { it.folder == "COMPLETED" }

    // BoxWithConstraints supplies the available width to ResponsiveContent; the query and
    // search-mode state stay owned here, and the lambdas write back to them.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        ResponsiveContent(
            maxWidth = maxWidth,
            folder = folder,
            viewModel = viewModel,
            uiState = uiState,
            showSearch = showSearch,
            onAnimeClick = onAnimeClick,
            watching = watching,
            paused = paused,
            planning = planning,
            dropped = dropped,
            completed = completed,
            searchQuery = searchQuery,
            onSearchQueryChange = { searchQuery = it },
            isFilteringOrSearching = isFilteringOrSearching,
            onFilteringOrSearchingChange = { isFilteringOrSearching = it }
        )
    }
}
