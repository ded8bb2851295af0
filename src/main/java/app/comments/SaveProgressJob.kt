/*
 * Saves one episode's watch position to the server and then acts on the reply. A non-null reply
 * drops the local copy of that progress, and a granted positive reward becomes a message in the
 * view model's UI state.
 */
package app.comments

import app.chat.LocalProgressStore
import kotlinx.coroutines.flow.update

class SaveProgressJob(private val repository: WatchViewModel, private val animeId: String, private val viewState: WatchUiState, private val episodeNumber: String, private val positionSeconds: Double, private val durationSeconds: Double, private val animeTitle: String, private val episodeTitle: String) {
    suspend fun run() {
        val watchInfo = viewState.episodeData
        // Each id takes the nested anime record first and the top-level field second, and both are
        // null when episodeData is null.
        val response = repository.animeRepository.saveWatchProgress(animeId = animeId, anilistId = (watchInfo?.anime?.anilistId ?: watchInfo?.anilistId), malId = (watchInfo?.anime?.malId ?: watchInfo?.malId), episode = episodeNumber, watchTime = positionSeconds, duration = durationSeconds, title = animeTitle, episodeTitle = episodeTitle)
        println("[WatchVM] saveProgress server done anime=" + animeId + " ep=" + episodeNumber + " time=" + positionSeconds.toInt() + " ok=" + (response != null))
        if (response != null) LocalProgressStore.remove(animeId, episodeNumber)
        val reward = response?.reward
        if (reward != null && reward.granted && reward.amount > 0) {
            repository.uiState.update { it.copy(rewardMessage = "+" + reward.amount + " Berries — episode complete") }
        }
    }
}
