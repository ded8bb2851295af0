package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The root's level-up overlay: LevelUpDialogContent, which closes itself about 2.95 s after it shows. */
object LevelUpDialog {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun show(level: Int, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { LevelUpDialogContent(level, onDismiss) }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
