/*
 * One higher/lower round; guesses are taken only while state is playing.
 */
package app.games

import com.gallavex.belvirel.data.models.BffAnimeGameItem

data class HigherLowerGameState(
    val gameId: String,
    val current: BffAnimeGameItem,
    val next: BffAnimeGameItem,
    val streak: Int,
    val state: String,
)
