/*
 * One mines round. The mine tiles, their visibility and the pending tiles default to empty or off
 * unless given.
 */
package app.games

data class MinesGameState(
    val gameId: String,
    val bet: Int,
    val mineCount: Int,
    val gridSize: Int,
    val currentMultiplier: Double,
    val nextMultiplier: Double,
    val state: String,
    val revealedTiles: Set<Int>,
    val mineTiles: Set<Int> = emptySet(),
    val showMines: Boolean = false,
    val pendingTiles: Set<Int> = emptySet(),
    val remotePending: Boolean = false,
)
