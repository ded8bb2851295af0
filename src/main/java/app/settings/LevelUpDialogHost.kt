package app.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ThemeTokens
import kotlinx.coroutines.delay

/**
 * The root's level-up overlay: "LEVEL UP!" with the level, closing itself about 2.95 s after it shows. The
 * animated LevelUpDialogContent (LevelUpDialog.kt, pending on the rank badge) is meant to be drawn here once it builds.
 */
object LevelUpDialog {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun show(level: Int, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            LaunchedEffect(level) {
                delay(2950)
                onDismiss()
            }
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("LEVEL UP!\nLevel $level", color = ThemeTokens.textPrimary())
            }
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
