/*
 * Composable card that shows a "Notify me" heading above four delay chips laid out in two rows of
 * two. Tapping a chip reports its delay in minutes through `onSelect`; the chip whose minutes
 * equal `selectedDelay` is shown selected.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable fun NotifyDelayCard(
    selectedDelay: Int, onSelect: (Int) -> Unit, enabled: Boolean, notifyOn: Boolean) { Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) { Text("Notify me", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
        // Delays are in minutes. A `selectedDelay` outside 0, 10, 30 and 60 leaves no chip
        // selected.
        val delays = listOf(0 to "At release", 10 to "10 min", 30 to "30 min", 60 to "1 hour")
        // chunked(2) turns four entries into two rows; a fifth entry would form a third row
        // holding one chip, which would take the full width.
        delays.chunked(2).forEach { row -> Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            row.forEach { (minutes, label) ->
                val isSelected = selectedDelay == minutes; val rowEnabled = enabled && notifyOn
                // weight(1f) splits each row's width equally between its chips.
                FilterChip(selected = isSelected, onClick = { onSelect(minutes) }, label = { Text(label, maxLines = 1, overflow = TextOverflow.Ellipsis) }, modifier = Modifier.weight(1f), enabled = rowEnabled, colors = FilterChipDefaults.filterChipColors(selectedContainerColor = MaterialTheme.colorScheme.primary, selectedLabelColor = MaterialTheme.colorScheme.onPrimary)) } } } } }
