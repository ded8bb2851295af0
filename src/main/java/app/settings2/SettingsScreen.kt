/*
 * Renders an editor for the home screen's row layout. Each row gets a visibility switch, up and
 * down arrows and a drag handle, and the screen adds a reset confirmation and a save-error banner.
 * SettingsScreen keeps a local copy of the layout. It seeds the copy from the view model's state
 * and overwrites it whenever that state's homeLayout changes. Each row callback passes the current
 * copy to a view-model method and stores the layout it returns. LayoutRowItem holds only the
 * distance of the drag in progress and reports it once, when the gesture ends.
 */
package app.settings2

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import anime.ui.LocalAppStrings
import anime.ui.LocalizedStrings
import app.settings.SettingsViewModel
import app.theme.ThemeTokens as ColorTokens
import app.ui3.ConfirmDialog
import com.gallavex.belvirel.data.models.LayoutRow
import com.gallavex.belvirel.data.models.RowId

/**
 * Draws one layout row. index is the row's zero-based position and count is the list size.
 * Together they build the spoken position and decide which arrow buttons are enabled. Every change
 * is handed to the caller's callbacks, so the row never edits the layout itself.
 */
@Composable
fun LayoutRowItem(
    row: LayoutRow,
    index: Int,
    count: Int,
    onToggle: Function1<Boolean, Unit>,
    onMoveUp: Function0<Unit>,
    onMoveDown: Function0<Unit>,
    onDragEnd: Function1<Float, Unit>,
    modifier: Modifier = Modifier,
) {
    val strings: LocalizedStrings = LocalAppStrings.current
    // Falls back to the storage id when no localized title exists.
    val title = when (row.id) {
        RowId.CONTINUE_WATCHING -> strings.continueWatching
        RowId.LATEST_EPISODES -> strings.latestEpisodes
        RowId.TRENDING_WEEK -> strings.trendingWeek
        RowId.NEW_SEASONS -> strings.newSeasons
        RowId.NEW_ON_APP -> strings.newOnApp
        RowId.RECOMMENDED -> strings.recommended
        RowId.UPCOMING -> strings.upcoming
        RowId.HIDDEN_GEMS -> strings.hiddenGems
    } ?: row.id.storageId
    val subtitle = if (row.visible) strings.rowShown else strings.rowHidden
    // Vertical distance dragged on the handle during the current gesture.
    var dragOffset by remember { mutableStateOf(0f) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorTokens.card(), RoundedCornerShape(12.dp))
            .semantics {
                // Position is shown one-based, so the first of eight rows is announced as "title,
                // 1/8".
                contentDescription = "$title, ${index + 1}/$count"
                stateDescription = if (row.visible) strings.rowShown else strings.rowHidden
            }
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Default.DragHandle,
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .pointerInput(row.id, index) {
                    // Consuming each change keeps the parent verticalScroll from also scrolling
                    // while the handle is dragged. Downward movement is positive, so moves of 12,
                    // 30 and -5 px report 37 when the gesture ends. A cancelled drag resets to
                    // zero without reporting anything.
                    detectVerticalDragGestures(
                        onDragStart = { dragOffset = 0f },
                        onDragEnd = {
                            onDragEnd(dragOffset)
                            dragOffset = 0f
                        },
                        onDragCancel = { dragOffset = 0f },
                        onVerticalDrag = { change, amount ->
                            change.consume()
                            dragOffset += amount
                        },
                    )
                },
            tint = ColorTokens.textMuted(),
        )
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            Text(
                text = title,
                color = ColorTokens.text(),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = subtitle,
                color = ColorTokens.textMuted(),
                fontSize = 12.sp,
            )
        }
        // The switch passes the new checked value to onToggle. row.visible changes only after the
        // caller supplies an updated row.
        Switch(checked = row.visible, onCheckedChange = onToggle)
        // The first row's up arrow is disabled and marked disabled for accessibility. With a
        // single row, both arrows are off.
        IconButton(
            onClick = onMoveUp,
            modifier = Modifier
                .size(32.dp)
                .semantics { if (index == 0) disabled() },
            enabled = index > 0,
        ) {
            Icon(Icons.Default.KeyboardArrowUp, contentDescription = strings.moveUp)
        }
        // Mirrors the up arrow: the row at index count - 1 cannot move down.
        IconButton(
            onClick = onMoveDown,
            modifier = Modifier
                .size(32.dp)
                .semantics { if (index == count - 1) disabled() },
            enabled = index < count - 1,
        ) {
            Icon(Icons.Default.KeyboardArrowDown, contentDescription = strings.moveDown)
        }
    }
}

@Composable
fun SettingsScreen(
    settingsViewModel: SettingsViewModel,
    onBack: Function0<Unit>,
) {
    val strings: LocalizedStrings = LocalAppStrings.current
    // Recomposes the screen each time the view model's state flow emits.
    val uiState by settingsViewModel.state.collectAsState()
    // Local copy of the home layout that the list below edits.
    var layout by remember { mutableStateOf(uiState.homeLayout) }
    var showResetDialog by remember { mutableStateOf(false) }
    // Keyed on homeLayout, so a newly emitted layout replaces any local edits. A layout equal to
    // the current key does not rerun the effect.
    LaunchedEffect(uiState.homeLayout) {
        layout = uiState.homeLayout
    }
    // Both confirm and dismiss close the dialog. Only confirm asks the view model to reset, and
    // the list changes only when the state's homeLayout changes.
    if (showResetDialog) {
        ConfirmDialog(
            title = strings.resetLayoutTitle,
            message = strings.resetLayoutMessage,
            confirmText = strings.reset,
            onConfirm = {
                settingsViewModel.resetHomeLayout()
                showResetDialog = false
            },
            onDismiss = {
                showResetDialog = false
            },
        )
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.background())
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = ColorTokens.text())
            }
            Text(
                strings.homeLayoutTitle,
                modifier = Modifier.weight(1f),
                color = ColorTokens.text(),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            TextButton(onClick = { showResetDialog = true }) {
                Text(strings.reset, color = ColorTokens.accent())
            }
        }
        // The banner stays while layoutSaveError is non-null. Retry and close call the view model
        // directly, so the banner goes away only once the state clears the error.
        if (uiState.layoutSaveError != null) {
            Spacer(modifier = Modifier.height(18.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF3A1212))
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(strings.layoutSaveFailed, modifier = Modifier.weight(1f), color = ColorTokens.text())
                Button(
                    onClick = settingsViewModel::retrySaveHomeLayout,
                    colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.accent()),
                ) {
                    Text(strings.retry)
                }
                IconButton(onClick = settingsViewModel::dismissLayoutSaveError) {
                    Icon(Icons.Default.Close, contentDescription = null, tint = ColorTokens.text())
                }
            }
        }
        Spacer(modifier = Modifier.height(18.dp))
        // Rows sit in a plain Column inside the scrolling parent, not in a lazy list, so every row
        // composes at once.
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Each lambda reads layout when it runs, so it always works on the latest copy. The
            // drag callback passes its row's index and the raw pixel distance to endDrag, which
            // decides the new order.
            layout.rows.forEachIndexed { index, row ->
                LayoutRowItem(
                    row = row,
                    index = index,
                    count = layout.rows.size,
                    onToggle = { checked ->
                        layout = settingsViewModel.toggleRow(layout, row.id, checked)
                    },
                    onMoveUp = { layout = settingsViewModel.moveRowUp(layout, row.id) },
                    onMoveDown = { layout = settingsViewModel.moveRowDown(layout, row.id) },
                    onDragEnd = { value -> layout = settingsViewModel.endDrag(layout, index, value) },
                )
            }
        }
        // Leaves room below the last row so it can scroll clear of the bottom edge.
        Spacer(modifier = Modifier.height(40.dp))
    }
}
