package app.games

import com.gallavex.belvirel.data.models.BffAnimeGuessChoice

/**
 * An anime-guess round: the picture (image mode), the titles to choose from and the hints bought
 * so far. state is "playing" until the answer comes back; the screen reads it as status.
 */
data class AnimeGuessState(
    val gameId: String,
    val mode: String?,
    val imageUrl: String?,
    val choices: List<BffAnimeGuessChoice>,
    val hints: List<String>,
    val state: String,
) {
    @JvmField val status: String = state
}
