/*
 * Defines the fixed watchlist choices, which are five statuses plus a removal entry, and a bottom
 * sheet that shows them. The sheet passes the current status and the selection callback to
 * WatchlistOptionList and calls onDismiss when it is dismissed.
 */
@file:JvmName("WatchlistOptions")

package app.ui3

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.ThemeTokens as ColorTokens

internal val watchlistOptions: List<WatchlistOption> =
    listOf(
        WatchlistOption("WATCHING", z0.e_2.b()),
        WatchlistOption("PAUSED", z0.b_2.c()),
        WatchlistOption("PLANNING", Icons.Filled.Schedule),
        WatchlistOption("DROPPED", uk.g0_2.s()),
        WatchlistOption("COMPLETED", qc.e_2.w()),
        WatchlistOption("Remove", a.a_2.u())
    )

/**
 * The opt-in is needed because ModalBottomSheet and its state are experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WatchlistMenu(
    currentStatus: String?,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Remembered so the sheet's expansion state survives recomposition.
    val sheetState = rememberModalBottomSheetState()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = ColorTokens.sheetBackground(),
        dragHandle = { SheetDragHandle() }
    ) {
        WatchlistOptionList(currentStatus, onSelect)
    }
}
