package app.comments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The watch screen's composables that the restart lambdas reach in the order they call them (changed word first). */
object ComposeExtractionExample {
    /** The action button [label] ([EpisodeListBar.ActionPrompt]) under the composer it is handed. */
    @JvmStatic
    fun renderBranchAction(changed: Int, composer: Composer, label: String, onAction: () -> Unit, enabled: Boolean) {
        val content: @Composable () -> Unit = { EpisodeListBar.ActionPrompt(enabled, label, 0, onAction) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
