/*
 * Draws a batch download button for the given episodes and starts batchDownload in a coroutine on
 * the first server of the user's server list. The status and error states are handed to that call,
 * and whichever is set is shown under the button, status first.
 */
package app.ui5

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp
import anime.ui.displayTitle
import app.navigation2.AnimePrefs
import app.theme.T
import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.EpisodeItem
import kotlinx.coroutines.launch

/**
 * The details screen's batch download of the shown episode range (premium only, as the batch button's
 * "Premium Batch" label has it): [batchDownload] on the user's first server, with its check status and error.
 */
@Composable
internal fun BatchDownloadRow(details: AnimeDetails, episodes: List<EpisodeItem>, isPremium: Boolean) {
    val scope = rememberCoroutineScope()
    // While this holds any value the button stays disabled, so a second batch cannot start from
    // here.
    val status = remember { mutableStateOf<Any?>(null) }
    val error = remember { mutableStateOf<Any?>(null) }
    val title = details.title.displayTitle()
    // With an empty server list the composable returns early and draws nothing, not even the
    // button.
    val server = AnimePrefs.serverList().listValues.collectAsState().value.firstOrNull()?.id ?: return
    Column {
        Button(
            {
                // Clears the last run's error so only the new run's message can show.
                error.value = null
                scope.launch {
                    // A null anilistId is passed as 0.
                    batchDownload(episodes, false, details, details.anilistId ?: 0, server, {}, status, error, title, details.id)
                }
            },
            Modifier.testTag("batch-download"),
            enabled = isPremium && episodes.isNotEmpty() && status.value == null,
        ) { Text(if (isPremium) "Download Batch (${episodes.size})" else "Premium Batch") }
        (status.value ?: error.value)?.let { Text(it.toString(), Modifier.testTag("batch-status"), color = T.textMuted, fontSize = 12.sp) }
    }
}
