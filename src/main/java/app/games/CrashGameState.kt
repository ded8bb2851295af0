/*
 * Holds one crash round, copied field by field from the start reply.
 */
package app.games

data class CrashGameState(
    val gameId: String,
    val bet: Int,
    val startedAt: String,
    val growthPerSecond: Double,
    val currentMultiplier: Double,
    val state: String,
)
