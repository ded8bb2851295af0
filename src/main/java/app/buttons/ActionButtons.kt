package app.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme.ThemeTokens

/** The header buttons of the home-screen pieces HomeItemContent draws. */
object ActionButtons {
    /** The schedule header's settings button (HomeItemContent kind 2 hands it the list's settings callback): a gear. */
    @JvmStatic
    fun actionButton(onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val button: @Composable () -> Unit = {
            IconButton(onClick = onClick, modifier = modifier ?: Modifier) {
                Icon(Icons.Filled.Settings, contentDescription = null, tint = ThemeTokens.textSecondary)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (button as (Composer, Int) -> Unit)(composer, changed)
    }
}
