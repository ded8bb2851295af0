package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeTokens

/** The info rows Java callers name as InfoComponents' statics (ThemeLambda's restart lambdas). */
object InfoComponents {
    /** One line of information: the [label] at the start, muted, and its [value] at the end. */
    @JvmStatic
    @Composable
    fun InfoRow(label: String, value: String) {
        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, color = ThemeTokens.textSecondary, fontSize = 13.sp)
            Text(value, color = ThemeTokens.text, fontSize = 13.sp)
        }
    }

    /** A stat on a card: its [value] large, its [label] under it and a [caption] below, muted (ScreenContentLambda's case 2). */
    @JvmStatic
    @Composable
    fun StatsCard(value: String, label: String, caption: String, modifier: Modifier = Modifier) {
        Card(modifier, colors = CardDefaults.cardColors(containerColor = ThemeTokens.surface)) {
            Column(Modifier.padding(12.dp)) {
                Text(value, color = ThemeTokens.text, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text(label, color = ThemeTokens.text, fontSize = 13.sp)
                Text(caption, color = ThemeTokens.textSecondary, fontSize = 12.sp)
            }
        }
    }

    /** A switch row (SectionLambda's case 2): [title] over [subtitle], the switch [checked]; a flip goes to [onCheckedChange]. */
    @JvmStatic
    @Composable
    fun InfoToggleRow(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, color = ThemeTokens.text, fontSize = 14.sp)
                Text(subtitle, color = ThemeTokens.textSecondary, fontSize = 12.sp)
            }
            Switch(checked, onCheckedChange)
        }
    }
}
