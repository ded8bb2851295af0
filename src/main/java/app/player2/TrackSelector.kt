/*
 * Applies a track choice queued in PlayerState on the IO dispatcher, then clears the queue entry.
 * Kind 0 takes pendingTrackCode and runs DownloadTaskLambda when the code is "NONE", or
 * TrackSelectionJob with the code otherwise. Any other kind passes pendingTracks and the config's
 * optionMap to StatsData.
 */
package app.player2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.chat.DownloadTaskLambda
import media.TrackSelectionJob

class TrackSelector(
    private val viewModel: PlayerState,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // A null code returns at once, leaving nothing to clear.
                val code = viewModel.pendingTrackCode.value as String? ?: return
                if (code == "NONE") {
                    withContext(
                        Dispatchers.IO,
                        DownloadTaskLambda(2, null, 6)
                    )
                } else {
                    withContext(
                        Dispatchers.IO,
                        TrackSelectionJob(this.viewModel, code, null, 11)
                    )
                }
                // This runs only if the IO call returns normally. An exception leaves the code in
                // place.
                viewModel.pendingTrackCode.value = null
            }

            else -> {
                val tracks = viewModel.pendingTracks.value as List<*>? ?: return
                // A missing optionMap becomes an empty map, so StatsData always receives a map.
                val map = viewModel.config().optionMap ?: emptyMap()
                withContext(
                    Dispatchers.IO,
                    StatsData(viewModel, tracks, map, null, 0)
                )
                // The tracks are cleared through updatePendingTracks rather than by assigning the
                // value directly, as kind 0 does.
                viewModel.updatePendingTracks(null)
            }
        } // when
    } // invoke
}
