/*
 * One trivia round; selectedIndex is null when the round starts.
 */
package app.games

data class TriviaGameState(
    val gameId: String,
    val question: String,
    val choices: List<String>,
    val state: String,
    val selectedIndex: Int?,
)
