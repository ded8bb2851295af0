/*
 * Bridges caller-owned MutableState holders to EpisodeListBar.EpisodeToolbar. It reads their
 * current values and turns writes into callbacks. Filter and search visibility are flipped in
 * place, and the range callback stores both ends before closing the range dialog.
 */
package app.comments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.comments.EpisodeListBar.EpisodeToolbar

@Composable
fun LazyItemScope.EpisodeToolbarItem(
    searchQuery: MutableState<String>,
    searchVisible: MutableState<Boolean>,
    options: List<String>,
    modeIndex: Int,
    selectedIds: List<String>,
    onAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    rangeStartId: Float?,
    label: String,
    downloadLabel: String,
    uiState: WatchUiState,
    viewModel: WatchViewModel,
    statusText: String,
    onSelect: (String) -> Unit,
    isEnabled: Boolean,
    filtersExpanded: MutableState<Boolean>,
    selectedIndex: State<Int>,
    rangeStart: MutableState<Int>,
    rangeEnd: MutableState<Int>,
    rangeDialogVisible: MutableState<Boolean>
) {
    // Every argument is positional, so reordering must follow EpisodeToolbar's parameter order;
    // selectedIds is reduced to its count.
    EpisodeToolbar(
        searchQuery.value,
        { query -> searchQuery.value = query },
        searchVisible.value,
        { searchVisible.value = !searchVisible.value },
        options,
        selectedIndex.value,
        modeIndex,
        selectedIds.size,
        filtersExpanded.value,
        { filtersExpanded.value = !filtersExpanded.value },
        onAction,
        onSecondaryAction,
        rangeStartId,
        // The generic "Download" label is replaced by the caller's own download label.
        if (label == "Download") downloadLabel else label,
        uiState.reportSnackbar,
        viewModel::dismissReportSnackbar,
        { start: Int, end: Int ->
            rangeStart.value = start
            // All three writes run in one callback, so the next recomposition sees the new range
            // with the dialog already closed.
            rangeEnd.value = end
            rangeDialogVisible.value = false
        },
        statusText,
        onSelect,
        isEnabled
    )
}
