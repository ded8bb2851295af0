package app.comments

import app.chat.XpService
import app.settings.CoroutineScopes

/**
 * Reports watch progress to the XP service and publishes the new level after a level-up.
 * A failure is ignored.
 */
internal class ExperienceRewardJob(
    private val repository: XpService,
    private val animeId: String,
    private val episodeId: String,
    private val watchedSeconds: Double
) {
    suspend fun run() {
        repository.reportWatchXp(episodeId = episodeId, animeId = animeId, durationWatchedSeconds = watchedSeconds).onSuccess { result ->
            if (result.didLevelUp && result.level > 0) {
                CoroutineScopes.scope.value = result.level
            }
        }
    }
}
