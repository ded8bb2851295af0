package app.comments

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.layout.fillMaxWidth

/** The threshold holder Java callers name as ThresholdHolder's statics (its other members are in no file yet). */
object ThresholdHolder {
    /**
     * A number field for a threshold: [label] over the current [value]; an edit hands its digits on as a number
     * ([onValueChange]; an emptied field is 0). TextActionBlock's default case restarts it.
     */
    @JvmStatic
    @Composable
    fun ThresholdField(label: String, value: Int, onValueChange: (Int) -> Unit) {
        OutlinedTextField(
            value.toString(), { text -> onValueChange(text.filter { it.isDigit() }.take(9).toIntOrNull() ?: 0) },
            Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
    }

    /**
     * A switch row with a leading [content] (SectionLambda's default case): the [label], the switch [checked]; a flip goes
     * to [onCheckedChange].
     */
    @JvmStatic
    @Composable
    fun showThreshold(content: ComposableLambda, label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            content(currentComposer, 0)
            Text(label, Modifier.weight(1f).padding(horizontal = 8.dp))
            Switch(checked, onCheckedChange)
        }
    }
}
