/*
 * Draws the anchor field and item list of an exposed dropdown from options given as (value, label)
 * pairs. The field shows the label of the first option whose value equals selectedValue, and the
 * caller-owned expanded state drives both the trailing arrow and whether the menu is open. Picking
 * an item reports its value through onOptionSelected and then closes the menu; dismissing closes
 * it without reporting anything.
 */
package app.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.theme.ThemeTokens as ColorTokens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.DropdownMenuContent(
    options: List<Pair<String, String>>,
    selectedValue: String,
    onOptionSelected: (String) -> Unit,
    expanded: MutableState<Boolean>,
    label: @Composable () -> Unit,
) {
    // Falls back to "Classic" when the selected value has no matching option.
    val selectedLabel = options.firstOrNull { it.first == selectedValue }?.second ?: "Classic"
    // The field is read-only and ignores edits, so its text changes only when the caller passes a
    // new selectedValue. menuAnchor ties this field to the menu, and it is reachable here only
    // because the function extends ExposedDropdownMenuBoxScope.
    OutlinedTextField(
        value = selectedLabel,
        onValueChange = {},
        modifier = Modifier.menuAnchor().fillMaxWidth(),
        readOnly = true,
        label = label,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
        colors =
            OutlinedTextFieldDefaults.colors(
                focusedBorderColor = ColorTokens.focusedBorder,
                unfocusedBorderColor = ColorTokens.unfocusedBorder,
            ),
    )
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
    ) {
        // Every option whose value equals selectedValue gets the check icon, so duplicate values
        // would show more than one check.
        options.forEach { (value, ls) ->
            DropdownMenuItem(
                text = { Text(ls) },
                onClick = {
                    onOptionSelected(value)
                    expanded.value = false
                },
                leadingIcon =
                    if (selectedValue == value) {
                        { Icon(Icons.Filled.Check, contentDescription = null) }
                    } else {
                        null
                    },
            )
        }
    }
}
