package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemeTokens

/** The catalog's composables that the first commit's restart lambdas (ContentLambda) run again. */
object PackCatalog {
    /** The catalog's [items], one line each in [contentModifier]; a tap on one runs [onAction] while [enabled]. */
    @JvmStatic
    @Composable
    fun content(items: List<*>, modifier: Modifier, contentModifier: Modifier, enabled: Boolean, onAction: () -> Unit) {
        Column(modifier) {
            items.forEach { item ->
                Text(item.toString(), contentModifier.clickable(enabled = enabled, onClick = onAction), color = ThemeTokens.text)
            }
        }
    }
}
