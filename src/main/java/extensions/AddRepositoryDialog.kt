/*
 * Shows a dialog with one URL field held in remembered state; Add stays disabled while the text is
 * blank and passes the trimmed text to onAdd, while Cancel or a dismiss calls onDismiss.
 */
package extensions

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** Asks for a repository URL; [onAdd] gets it trimmed. */
@Composable
fun AddRepositoryDialog(onDismiss: () -> Unit, onAdd: (String) -> Unit) {
    // Remembered so the typed text survives recomposition; it starts empty each time the dialog
    // enters composition.
    val url = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add Repository") },
        text = { OutlinedTextField(value = url.value, onValueChange = { url.value = it }, label = { Text("Repository URL") }, singleLine = true) },
        confirmButton = { TextButton(onClick = { onAdd(url.value.trim()) }, enabled = url.value.isNotBlank()) { Text("Add") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
