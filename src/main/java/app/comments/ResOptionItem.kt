package app.comments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The rows of the player's option sheets (servers, sleep timer, quality, speed, audio, subtitles). */
object ResOptionItem {
    /**
     * One selectable row: [label], marked when [selected]; a tap runs [onClick]. The option lists
     * call it with their own composer.
     */
    @JvmStatic
    fun selectableOption(changed: Int, composer: Composer, label: String, onClick: () -> Unit, selected: Boolean) {
        val row: @Composable () -> Unit = {
            Row(
                Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = selected, onClick = onClick)
                Text(label, color = if (selected) Color.White else Color.LightGray)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (row as (Composer, Int) -> Unit)(composer, changed)
    }
}
