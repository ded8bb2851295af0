package app.settings

import app.navigation2.AnimePrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * The settings view model's account suspend bodies; [kind] picks one.
 * 4: claims the day's Berries (the Berries tab's "Claim daily"); the server refuses a second claim the same day.
 * 7, 9, 21: disconnectDiscord, disconnectLunar, resetServerPriority (ViewModelActionReference's name table, where this
 * class is named SuspendTaskRunner and its kinds stand in the same order as SettingsActionAdapter's).
 */
class AccountRefreshCoroutine(
    val viewModel: SettingsViewModel,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uiState = viewModel.uiState
        when (kind) {
            7 -> viewModel.disconnectDiscord()
            9 -> viewModel.disconnectLunar()
            21 -> viewModel.resetServerPriority()
            4 -> {
                uiState.update { it.copy(isClaimingDaily = true, errorMessage = null, successMessage = null) } // the notice before goes too
                AnimePrefs.gamesService.value.claimDailyReward().fold(
                    { r ->
                        uiState.update {
                            if (r.granted) it.copy(isClaimingDaily = false, rewardsCanClaimDaily = false, coins = r.coins, successMessage = r.message)
                            else it.copy(isClaimingDaily = false, rewardsCanClaimDaily = false, errorMessage = r.message ?: "Already claimed today")
                        }
                        // the claim's XP (Daily Login) may reach a level: the root's level-up dialog, as the chat and watch XP show it
                        r.xp?.takeIf { it.didLevelUp && it.level > 0 }?.let { CoroutineScopes.scope.value = it.level }
                    },
                    { e -> uiState.update { it.copy(isClaimingDaily = false, errorMessage = e.message ?: "Could not claim the daily reward") } },
                )
            }
        }
    }
}
