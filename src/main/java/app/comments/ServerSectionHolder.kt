package app.comments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.gallavex.belvirel.data.models.SkipData

/** The watch screen's helpers under the holder name the key handler and the server sheet call (R8 merged them); they hand on to [EpisodeListBar]. */
object ServerSectionHolder {
    @JvmStatic
    fun computeSkipTarget(intro: SkipData?, outro: SkipData?, position: Double, duration: Double): Double? =
        EpisodeListBar.computeSkipTarget(intro, outro, position, duration)

    /**
     * The server sheet's list under [title]: the episode's servers and SUB/DUB of the screen's model
     * ([LocalWatchViewModel]); picking a server closes the sheet ([onDismiss]).
     */
    @JvmStatic
    fun serverSection(title: String, index: Int, onDismiss: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = content@{
            val viewModel = LocalWatchViewModel.current ?: return@content
            val state = viewModel.uiState.collectAsState().value
            Column(modifier) {
                Text(title, color = Color.White, modifier = Modifier.padding(16.dp, 8.dp))
                EpisodeListBar.ServerSection(state.servers, state.currentServer, state.currentLanguage,
                    { viewModel.selectServer(it); onDismiss() }, { viewModel.selectLanguage(it) })
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
